/*
 * Shows a paged, searchable, sortable grid of brands and opens a product list for the one tapped.
 * requestBrands builds a BrandListRequest from the search field, the selected sort code and
 * pageNumber, then enqueues it with a callback that is given the view model. Results come back
 * through onBrandList or one of the four error methods. pageNumber, hasMorePages and isLoadingPage
 * are shared by the scroll listener, requestBrands and those callbacks: the listener advances the
 * page, onBrandList decides whether more pages exist, and each error handler steps the page back.
 * The sort spinner is built from a response that carries sort types, and each later choice
 * restarts at page 1.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.BaseRecyclerAdapter;
import app.ui.adapter.RecommendedBrandAdapter;
import app.ui.adapter.SortTypeSpinnerAdapter;
import app.base.BaseActivity;
import app.ui.listeners.BrandListBackClickListener;
import app.ui.listeners.BrandSearchEditorActionListener;
import app.ecommerce.listener.BrandSelectListener;
import app.ui.LoadingDialog;
import app.ui.ScrollPositionFinder;
import app.network.callback.BrandListRequestCallback;
import app.network.callback.EcommerceClientViewModel;
import app.ecommerce.callback.BrandListCallback;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.BrandVO;
import com.pelnolia.ecommerce.models.ecommerce.SortTypeVO;
import com.pelnolia.ecommerce.network.request.ecommerce.BrandListRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.BrandListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.BrandListResponseBody;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class BrandListActivity extends BaseActivity implements BrandListCallback, BrandSelectListener {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final int defaultSortCode;

    /**
     * One-based page index; page 1 replaces the grid's contents, and higher pages append to it.
     */
    public int pageNumber = 1;

    /**
     * Empty until a response with a non-empty sort list arrives; onBrandList builds the spinner
     * only while this is empty.
     */
    public List<SortTypeVO> sortTypes = new ArrayList<>();

    public RecommendedBrandAdapter adapter;
    public SortTypeSpinnerAdapter sortTypeAdapter;

    public final LoadingDialog progressHelper = new LoadingDialog();

    /**
     * Track if there are more number of list pages
     */
    public boolean hasMorePages;
    /**
     * True from requestBrands until dismissProgress, which onBrandList and every error method
     * call; it stops the scroll listener from sending a second request for the same page.
     */
    private boolean isLoadingPage;
    public ScrollPositionFinder positionHelper;

    /**
     * RecyclerView loading more data scroll listener
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            int firstVisibleItem = positionHelper.findFirstCompletelyVisibleItemPosition();
            int firstPartlyVisibleItem = positionHelper.findFirstVisibleItemPosition();
            // Only load more once the list has been scrolled away from its very top
            boolean updating = !(firstVisibleItem == 0 && firstPartlyVisibleItem == 0);
            int firstLastVisibleItem = positionHelper.findLastVisibleItemPosition();
            int lastCompletelyVisibleItem = positionHelper.findLastCompletelyVisibleItemPosition();
            // Taken from the adapter's current count, so each appended page moves the trigger
            // point further down.
            int lastItemIndex = ((RecyclerView) _$_findCachedViewById(R.id.rv_brand)).getAdapter().getItemCount() - 1;
            // Example: with 20 brands lastItemIndex is 19. Paging starts once item 19 is both the
            // last visible and the last fully visible item, the list is not at its top, a
            // non-empty page has set hasMorePages, and no request is pending; pageNumber then goes
            // from 1 to 2. onScrolled fires many times during a fling, and isLoadingPage keeps
            // this to one request. hasMorePages starts false, so nothing pages before the first
            // list arrives.
            if (lastCompletelyVisibleItem == lastItemIndex && firstLastVisibleItem == lastItemIndex
                    && updating && hasMorePages && !isLoadingPage) {
                pageNumber++;
                requestBrands();
            }
        }
    };

    public EcommerceClientViewModel viewModel;

    public SortTypeVO selectedSortType;

    //  use this boolean variable to avoid the first time selection
    public boolean initialSortSelection = true;

    static {
        defaultSortCode = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_brand);
        ((AppCompatTextView) _$_findCachedViewById(R.id.tv_toolbarTitle))
                .setText(getString(R.string.lb_recommended_brand));
        ((Toolbar) _$_findCachedViewById(R.id.toolbar))
                .setNavigationOnClickListener(new BrandListBackClickListener(this));

        // Initialize the view model
        viewModel = new ViewModelProvider(this).get(EcommerceClientViewModel.class);
        // The view model keeps this activity as its view; requestBrands hands that view model to
        // each BrandListRequestCallback.
        viewModel.view = this;
        adapter = new RecommendedBrandAdapter(this, this);
        RecyclerView brandRecyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_brand);
        brandRecyclerView.setAdapter(adapter);
        // Four columns. This is set before the layout manager is read back below, so
        // ScrollPositionFinder works on this grid manager.
        brandRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ((RecyclerView) _$_findCachedViewById(R.id.rv_brand)).addOnScrollListener(scrollListener);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_brand);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_brand");
        RecyclerView.LayoutManager layoutManager =
                ((RecyclerView) _$_findCachedViewById(R.id.rv_brand)).getLayoutManager();
        Objects.requireNonNull(recyclerView, "Recycler View is null");
        ScrollPositionFinder scrollPositionFinder = new ScrollPositionFinder(recyclerView, layoutManager);
        positionHelper = scrollPositionFinder;
        // Paging restarts at the first page before the initial request.
        pageNumber = 1;
        ((AppCompatEditText) _$_findCachedViewById(R.id.et_search_brand))
                .setOnEditorActionListener(new BrandSearchEditorActionListener(this));

        // Launch the API Requests
        requestBrands();

        logScreenView("Brand List", this);
    }

    /**
     * Caches each view found by id so repeated lookups skip findViewById. A miss is not cached, so
     * a later call searches again, and null is returned for it.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view == null) {
                view = null;
            } else {
                map.put(id, view);
            }
        }
        return view;
    }

    public void dismissProgress() {
        // Cleared first so the scroll listener may request the next page once this response or
        // error has been handled.
        isLoadingPage = false;
        Dialog dialog = progressHelper.dialog;
        Boolean showing;
        if (dialog == null) {
            showing = null;
        } else {
            showing = dialog.isShowing();
        }
        // Needs progressHelper.dialog to exist; requestBrands calls progressHelper.getDialog
        // before each request, and checkNotNull throws when showing is null.
        Intrinsics.checkNotNull(showing);
        if (showing) {
            Dialog shownDialog = progressHelper.dialog;
            Intrinsics.checkNotNull(shownDialog);
            shownDialog.dismiss();
        }
    }

    public final void requestBrands() {
        progressHelper.getDialog(this);
        isLoadingPage = true;
        String searchText = String.valueOf(((AppCompatEditText) _$_findCachedViewById(R.id.et_search_brand)).getText());
        // Used when no sort type is selected yet or the selected one has no code, so such requests
        // go out with sort code 1.
        int sortCode = 1;
        if (selectedSortType != null) {
            Integer code = selectedSortType.getCode();
            if (code != null) {
                sortCode = code;
            }
        }
        // The search text is read at request time, so paging and re-sorting use whatever the field
        // holds now.
        BrandListRequest request = new BrandListRequest(searchText, sortCode, pageNumber);
        viewModel.apiService.getBrandList(request).enqueue(new BrandListRequestCallback(viewModel));
    }

    /**
     * Open the product list of the selected brand
     *
     * @param item brand
     */
    @Override
    public void onBrandSelected(BrandVO item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the brand carries data here; the other arguments are zeros, empty strings and
        // false.
        startActivity(ProductListActivity.Companion.createIntent(this, 0L, "",
                0L, 0L, item, "", false, false));
    }

    @Override
    public void onBrandList(String message, BrandListResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
        // Runs before any check, so isLoadingPage is cleared even when the response has no data.
        dismissProgress();
        // A response without data leaves the grid, hasMorePages and the spinner as they were.
        if (response.getData() != null) {
            if (pageNumber > 1) {
                BrandListResponseBody data = response.getData();
                List<BrandVO> brandList;
                // Appends unless the page's brand list is present and empty; a null list is
                // appended as an empty list and still keeps hasMorePages true. Example: page 3
                // returning 0 brands sets hasMorePages false, and the scroll listener stops
                // requesting.
                if (data == null || (brandList = data.getBrandList()) == null || brandList.size() != 0) {
                    hasMorePages = true;
                    BaseRecyclerAdapter baseRecyclerAdapter = adapter;
                    if (baseRecyclerAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    BrandListResponseBody data2 = response.getData();
                    List<BrandVO> brandList2 = data2 != null ? data2.getBrandList() : null;
                    if (brandList2 == null) {
                        brandList2 = new ArrayList<>();
                    }
                    baseRecyclerAdapter.addItems(brandList2);
                } else {
                    hasMorePages = false;
                }
            } else {
                dismissProgress();
                BrandListResponseBody data3 = response.getData();
                List<BrandVO> brandList3;
                // Page 1 replaces the whole grid, so a new search or sort shows only fresh
                // results; an empty first page clears the grid and stops paging.
                if (data3 == null || (brandList3 = data3.getBrandList()) == null || brandList3.size() != 0) {
                    hasMorePages = true;
                    BaseRecyclerAdapter baseAdapter = adapter;
                    if (baseAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    BrandListResponseBody data4 = response.getData();
                    List<BrandVO> brandList4 = data4 != null ? data4.getBrandList() : null;
                    if (brandList4 == null) {
                        brandList4 = new ArrayList<>();
                    }
                    baseAdapter.setItems(brandList4);
                } else {
                    hasMorePages = false;
                    adapter.clear();
                }
            }

            if (sortTypes.size() <= 0) {
                BrandListResponseBody data5 = response.getData();
                List<SortTypeVO> sortTypeList = data5 != null ? data5.getSortByList() : null;
                if (sortTypeList == null) {
                    sortTypeList = new ArrayList<>();
                }
                // Built from this response's list. If that list is empty, sortTypes stays empty
                // below and the spinner is set up again on the next response.
                sortTypeAdapter = new SortTypeSpinnerAdapter(this, sortTypeList);
                ((AppCompatSpinner) _$_findCachedViewById(R.id.spSort)).setAdapter(sortTypeAdapter);
                ((AppCompatSpinner) _$_findCachedViewById(R.id.spSort))
                        .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view2, int position, long id) {
                        // A new sort restarts at page 1, so its response goes through the
                        // replacing branch.
                        pageNumber = 1;
                        SortTypeVO sortTypeVo = (SortTypeVO) sortTypeAdapter.getItem(position);
                        if (sortTypeVo != null)
                            selectedSortType = sortTypeVo;
                        // A Spinner reports its first item once after the adapter is set; that
                        // call is skipped here so page 1 is not loaded twice. The type is still
                        // stored, so later page requests use the initially shown sort type's code
                        // rather than the default 1.
                        if (!initialSortSelection)
                            requestBrands();
                        initialSortSelection = false;
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
            }
            BrandListResponseBody data6 = response.getData();
            List<SortTypeVO> sortTypeList2 = data6 != null ? data6.getSortByList() : null;
            if (sortTypeList2 == null) {
                sortTypeList2 = new ArrayList<>();
            }
            // Overwritten on every response with data; a null sort list resets it to empty.
            sortTypes = sortTypeList2;
        }
    }

    @Override
    public void showNetworkError() {
        dismissProgress();
        // Steps back past the failed page so the next scroll to the end asks for it again.
        // Example: if page 3 fails, pageNumber drops to 2 and the listener raises it back to 3.
        // Page 1 is never decremented.
        if (pageNumber > 1) {
            pageNumber--;
        }
        String string = getString(R.string.no_active_connection);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_active_connection)");
        String string2 = getString(R.string.no_internet);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.no_internet)");
        showAlertDialog(string, string2);
    }

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        dismissProgress();
        // Same page rollback as showNetworkError.
        if (pageNumber > 1) {
            pageNumber--;
        }
        showMessageDialog(message);
    }

    @Override
    public void onRequestFailed(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        dismissProgress();
        // Same page rollback as showNetworkError.
        if (pageNumber > 1) {
            pageNumber--;
        }
        showMessageDialog(message);
    }

    @Override
    public void showError(String message, int code) {
        Intrinsics.checkNotNullParameter(message, "message");
        dismissProgress();
        // Same page rollback as showNetworkError.
        if (pageNumber > 1) {
            pageNumber--;
        }
        showAlertDialog(message);
    }
}
