/*
 * Lists in-store promotions in a vertically paged RecyclerView. onCreate sets the adapter, the
 * layout manager and the ScrollPositionFinder, makes this activity the CartViewModel listener, and
 * loads page 1. loadPromotions shows the loading dialog, marks a load in flight and enqueues a
 * request for the current page. The reply reaches onInStorePromotionList, which replaces the list
 * on page 1 or appends on later pages, and updates hasMore and the empty-state view. The scroll
 * listener requests the next page when the last row is fully visible; failure callbacks step the
 * page back so a later scroll asks for the same page again. Tapping a promotion opens its detail
 * screen; a promotion post opens in the Facebook app or else in any viewer.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.InStorePromotionVO;
import com.pelnolia.ecommerce.network.request.ecommerce.InStorePromotionListRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.InStorePromotionListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.InStorePromotionListResponseBody;

import app.ui.adapter.InStorePromotionAdapter;
import app.base.BaseActivity;
import app.ui.listeners.InStorePromotionFinishClickListener;
import app.ecommerce.listener.InStorePromotionListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.AppUtils;
import app.ui.LoadingDialog;
import app.ui.ScrollPositionFinder;
import app.network.callback.CartViewModel;
import app.network.callback.InStorePromotionListResponseCallback;
import app.ecommerce.callback.InStorePromotionListCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class InStorePromotionActivity extends BaseActivity implements InStorePromotionListener,
        InStorePromotionListCallback {
    public static final int PAGE_VALUE = 0;
    public InStorePromotionAdapter mAdapter;
    public CartViewModel mViewModel;
    public ScrollPositionFinder positionHelper;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * 1-based; raised just before each next-page request and lowered again when that request
     * fails.
     */
    public int page = 1;
    public final LoadingDialog loadingHelper = new LoadingDialog();
    /**
     * False until a response with items arrives, so scrolling cannot request more pages before
     * then.
     */
    public Boolean hasMore = Boolean.FALSE;
    /**
     * Set by loadPromotions and cleared by dismissLoading, which every response and error path
     * calls. It stops repeated scroll events from requesting the next page again while one request
     * is pending.
     */
    private boolean isLoadingPage = false;

    // Loads the next page once the last item is fully visible and more pages are expected
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int totalItemCount;
            int firstCompletelyVisibleItemPosition = positionHelper.findFirstCompletelyVisibleItemPosition();
            int firstVisibleItemPosition = positionHelper.findFirstVisibleItemPosition();
            // This flag is 0 only while the first item is at the top and fully visible and the list
            // can still scroll down. At that point no next page is requested; a first page short
            // enough to fit on screen cannot scroll, so it triggers page 2.
            totalItemCount = firstCompletelyVisibleItemPosition == 0 && firstVisibleItemPosition == 0 && recyclerView.canScrollVertically(1) ? 0 : 1;

            int lastVisibleItemPosition = positionHelper.findLastVisibleItemPosition();
            int lastCompletelyVisibleItemPosition = positionHelper.findLastCompletelyVisibleItemPosition();
            // An empty adapter gives -1. With 10 items lastPosition is 9, and paging starts only
            // once row 9 is both the last visible and the last completely visible row.
            int lastPosition = ((RecyclerView) findCachedViewById(R.id.rvInStorePromotion))
                    .getAdapter().getItemCount() - 1;

            // Example: page 1 returned 10 items, so hasMore is true. Scrolling until row 9 is
            // fully visible sets page to 2 and sends the request, and isLoadingPage blocks further
            // requests until a callback runs.
            if (lastCompletelyVisibleItemPosition == lastPosition && lastVisibleItemPosition == lastPosition
                    && totalItemCount != 0 && hasMore && !isLoadingPage) {
                page++;
                loadPromotions();
            }
        }
    };

    // Looks up a view through the delegate once and keeps it for later calls
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view == null) {
                return null;
            }
            map.put(id, view);
        }
        return view;
    }

    public void dismissLoading() {
        // Clearing the flag here re-enables scroll paging after any outcome, success or failure.
        isLoadingPage = false;
        Dialog dialog = loadingHelper.dialog;
        Boolean isShowing = dialog == null ? null : dialog.isShowing();
        if (isShowing) {
            loadingHelper.dialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_store_promotions);
        ((AppCompatTextView) findCachedViewById(R.id.tv_toolbarTitle))
                .setText(getString(R.string.lbl_in_store_promotion));
        ((Toolbar) findCachedViewById(R.id.toolbar))
                .setNavigationOnClickListener(new InStorePromotionFinishClickListener(this));

        mAdapter = new InStorePromotionAdapter(this, this);
        RecyclerView rvInStorePromotion = (RecyclerView) findCachedViewById(R.id.rvInStorePromotion);
        rvInStorePromotion.setAdapter(mAdapter);
        rvInStorePromotion.setLayoutManager(
                new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        ((RecyclerView) findCachedViewById(R.id.rvInStorePromotion)).addOnScrollListener(scrollListener);
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) findCachedViewById(R.id.rvInStorePromotion))
                .getLayoutManager();
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.rvInStorePromotion);
        Objects.requireNonNull(recyclerView, "Recycler View is null");
        positionHelper = new ScrollPositionFinder(recyclerView, layoutManager);
        page = 1;
        mViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        // The listener is set before loadPromotions so that the first response is delivered to
        // this activity.
        mViewModel.listener = this;
        loadPromotions();
        logScreenView("In Store Promotions", this);
    }

    public final void loadPromotions() {
        loadingHelper.getDialog(this);
        isLoadingPage = true;
        InStorePromotionListRequest request = new InStorePromotionListRequest(page);
        mViewModel.api.getInStorePromotionList(request)
                .enqueue(new InStorePromotionListResponseCallback(mViewModel));
    }

    @Override
    public void onInStorePromotionClick(InStorePromotionVO data) {
        // The promotion id is passed to the detail screen as a long extra named "id".
        long id = data.getId();
        Intent intent = new Intent(this, InStorePromotionDetailActivity.class).putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void onInStorePromotionList(InStorePromotionListResponse response) {
        dismissLoading();
        InStorePromotionListResponseBody data = response.getData();
        List<InStorePromotionVO> promotions = data == null ? null : data.getInstorePromotionList();
        // On later pages an empty list ends paging and appends nothing. A non-empty list, or a
        // missing one, keeps hasMore true and is appended, with an empty list used when it is
        // missing.
        if (page > 1) {
            if (promotions != null && promotions.size() == 0) {
                hasMore = Boolean.FALSE;
            } else {
                hasMore = Boolean.TRUE;
                mAdapter.addItems(promotions == null ? new ArrayList<InStorePromotionVO>() : promotions);
            }
        } else {
            dismissLoading();
            if (promotions != null && promotions.size() == 0) {
                hasMore = Boolean.FALSE;
                // getData cannot be null here, because promotions was read from it and is non-null
                // in this branch.
                List<InStorePromotionVO> currentList = response.getData().getInstorePromotionList();
                boolean isEmpty = currentList == null || currentList.isEmpty();
                ConstraintLayout containerEmptyList = (ConstraintLayout) findCachedViewById(R.id.containerEmptyList);
                // The list is empty in this branch, so isEmpty is always true when the empty-state
                // container is updated.
                ViewExtensionsKt.setVisibilityState(containerEmptyList, isEmpty, false, 2);
            } else {
                hasMore = Boolean.TRUE;
                // A first page with items, or with no list at all, replaces the adapter contents,
                // and false is passed for the empty-state container.
                mAdapter.setItems(promotions == null ? new ArrayList<InStorePromotionVO>() : promotions);
                ConstraintLayout containerEmptyList = (ConstraintLayout) findCachedViewById(R.id.containerEmptyList);
                ViewExtensionsKt.setVisibilityState(containerEmptyList, false, false, 2);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        // Stepping back means the next qualifying scroll asks for the same page again. For
        // example, a failed page 3 resets page to 2 and the retry raises it to 3; page 1 never
        // drops below 1.
        dismissLoading();
        if (page > 1) {
            page--;
        }
        showMessageDialog(message);
    }

    @Override
    public void showError(String message, int type) {
        dismissLoading();
        if (page > 1) {
            page--;
        }
        showAlertDialog(message);
    }

    @Override
    public void showNetworkError() {
        dismissLoading();
        if (page > 1) {
            page--;
        }
        String title = getString(R.string.no_active_connection);
        String message = getString(R.string.no_internet);
        showAlertDialog(title, message);
    }

    @Override
    public void onRequestFailed(String message) {
        dismissLoading();
        if (page > 1) {
            page--;
        }
        showMessageDialog(message);
    }

    @Override
    public void onOpenPromotionPost(String postUrl) {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        String facebookUrl = getFacebookPageURL(postUrl);
        // A null or empty address, which happens while the activity is finishing, opens nothing.
        if (facebookUrl != null && facebookUrl.length() != 0) {
            facebookIntent.setData(Uri.parse(facebookUrl));
            // When no activity in the Facebook package can handle the intent, starting it throws,
            // and the original post URL is opened in any app that accepts it.
            try {
                facebookIntent.setPackage("com.facebook.katana");
                startActivity(facebookIntent);
            } catch (Exception e) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                Uri fbUri = Uri.parse(postUrl);
                browserIntent.setData(fbUri);
                startActivity(browserIntent);
            }
        }
    }

    /**
     * Chooses the form of address to open in the Facebook app from the version of that app
     * installed on the device.
     */
    private String getFacebookPageURL(String facebookUrl) {
        if (isFinishing()) {
            return null;
        }
        PackageManager packageManager = getPackageManager();
        try {
            // Installed versions at or above the fixed version code get a facewebmodal link
            // wrapping the full URL. Older versions get a page link built from the last path
            // segment that AppUtils extracts.
            if (packageManager.getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                Log.d("facebook api", "new");
                return "fb://facewebmodal/f?href=" + facebookUrl;
            } else {
                Log.d("facebook api", "old");
                return "fb://page/" + AppUtils.extractLastPathSegment(this, facebookUrl);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("facebook api", "exception");
            return facebookUrl;
        }
    }
}
