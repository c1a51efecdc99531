/*
 * Shows the user's past orders as a paged list, filtered by order number and a start and end date.
 * onCreate wires the views, sets both dates to today and requests page 1. The scroll listener
 * requests the next page when the last row is fully shown, and the search button starts again at
 * page 1. Every request goes through fetchOrders, which raises the loading dialog and sets
 * isLoadingPage. The reply reaches onPastOrders or an error callback, and each of these calls
 * dismissDialog, which clears that flag. Rows live in the static CurrentOrderAdapter.orders list,
 * which page 1 replaces and later pages extend.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.OrderVO;
import com.pelnolia.ecommerce.network.request.ecommerce.PastOrderRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.PastOrderResponse;

import app.ui.adapter.CurrentOrderAdapter;
import app.base.BaseActivity;
import app.ui.listeners.FinishActivityClickListener;
import app.ui.listeners.PastOrderCalendarClickListener;
import app.ui.listeners.PastOrderDatePickerClickListener;
import app.ui.listeners.PastOrderSearchClickListener;
import app.ecommerce.listener.OrderListener;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.ui.LoadingDialog;
import app.ui.ScrollPositionFinder;
import app.network.callback.PastOrderApiCallback;
import app.network.callback.PastOrderViewModel;
import app.ecommerce.callback.PastOrderCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class PastOrderActivity extends BaseActivity implements OrderListener, PastOrderCallback {
    /**
     * Holds views already found by findCachedView, keyed by id, so a found id is looked up in the
     * layout only once.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Date picker
    public int startDay = 1;
    /**
     * Zero-based month as returned by Calendar.MONTH, like endMonth; onCreate sets both ends to
     * today.
     */
    public int startMonth;
    public int startYear;

    public int endDay;
    public int endMonth;
    public int endYear;

    /**
     * Filter dates in apiDateFormat form, sent with every request; a null value is sent as an
     * empty string.
     */
    public String startDateText = "";
    public String endDateText = "";

    public CurrentOrderAdapter adapter;
    /**
     * 1-based page of the latest request; the scroll listener increments it before fetching and
     * the error callbacks roll it back.
     */
    public int pageIndex = 1;
    public ScrollPositionFinder recyclerViewPositionHelper;
    public PastOrderViewModel mViewModel; // The ViewModel to work with

    /**
     * Button labels show the abbreviated month name while requests carry the two-digit month
     * number; Locale.ENGLISH keeps the month name the same whatever the device locale.
     */
    public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
    public final SimpleDateFormat apiDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    public final LoadingDialog progressDialogHelper = new LoadingDialog();
    /**
     * Any non-empty reply sets this to TRUE and an empty one sets it to FALSE. The scroll listener
     * loads more only while it is TRUE, so nothing pages until page 1 has arrived.
     */
    public Boolean hasMoreItems = Boolean.FALSE;
    /**
     * True from a request until its reply or failure reaches a callback below.
     */
    private boolean isLoadingPage = false;

    public static final int ZERO_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_order);
        ((AppCompatTextView) findCachedView(R.id.tv_toolbarTitle)).setText(getString(R.string.lb_past_orders));
        ((Toolbar) findCachedView(R.id.toolbar)).setNavigationOnClickListener(new FinishActivityClickListener(this));
        adapter = new CurrentOrderAdapter(this, this);
        RecyclerView rvCurrentOrder = (RecyclerView) findCachedView(R.id.rv_current_order);
        rvCurrentOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCurrentOrder.setAdapter(adapter);
        rvCurrentOrder.setHasFixedSize(true);
        ((RecyclerView) findCachedView(R.id.rv_current_order)).addOnScrollListener(scrollListener);

        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv_current_order);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        Objects.requireNonNull(recyclerView, "Recycler View is null");
        recyclerViewPositionHelper = new ScrollPositionFinder(recyclerView, layoutManager);

        pageIndex = 1;

        // One Calendar snapshot fills both ends, so the default filter is today alone in the
        // fields, the request strings and the button labels.
        Calendar calendar = Calendar.getInstance();
        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DAY_OF_MONTH);

        endYear = calendar.get(Calendar.YEAR);
        endMonth = calendar.get(Calendar.MONTH);
        endDay = calendar.get(Calendar.DAY_OF_MONTH);

        startDateText = apiDateFormat.format(calendar.getTime());
        endDateText = apiDateFormat.format(calendar.getTime());

        ((MaterialButton) findCachedView(R.id.btn_start_date)).setText(displayDateFormat.format(calendar.getTime()));
        ((MaterialButton) findCachedView(R.id.btn_end_date)).setText(displayDateFormat.format(calendar.getTime()));

        ((MaterialButton) findCachedView(R.id.btn_start_date)).setOnClickListener(new PastOrderDatePickerClickListener(this));
        ((MaterialButton) findCachedView(R.id.btn_end_date)).setOnClickListener(new PastOrderCalendarClickListener(this));

        ((AppCompatImageButton) findCachedView(R.id.btn_search)).setOnClickListener(new PastOrderSearchClickListener(this));

        mViewModel = new ViewModelProvider(this).get(PastOrderViewModel.class);
        // Links the view model back to this activity, which implements PastOrderCallback; this
        // must happen before fetchOrders below hands the view model to the API callback.
        mViewModel.view = this;

        fetchOrders();
        logScreenView("Past Order", this);
    }

    @Override
    public void onOrderClick(OrderVO item) {
        long id = item.getId();
        Intent intent = new Intent(this, OrderDetailActivity.class).putExtra("orderId", id);
        startActivity(intent);
    }

    /**
     * On scroll listener for the list to determine if we need to call the API due to reaching the end and wait for more
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // isScrollingDown is true whenever the list is not resting at its top, or fits on
            // screen and cannot scroll down; dy is not consulted.
            int firstFullyVisibleItemPosition = recyclerViewPositionHelper.findFirstCompletelyVisibleItemPosition();
            int firstVisibleItemPosition = recyclerViewPositionHelper.findFirstVisibleItemPosition();

            boolean isScrollingDown = firstFullyVisibleItemPosition != 0 || firstVisibleItemPosition != 0 || !recyclerView.canScrollVertically(1);

            int lastVisibleItemPosition = recyclerViewPositionHelper.findLastVisibleItemPosition();
            int lastFullyVisibleItemPosition = recyclerViewPositionHelper.findLastCompletelyVisibleItemPosition();

            // Index of the last adapter row. With 10 rows it is 9, and a load starts only when row
            // 9 is both the last visible and the last fully visible row.
            int lastPosition = ((RecyclerView) findCachedView(R.id.rv_current_order)).getAdapter().getItemCount() - 1;

            if (lastFullyVisibleItemPosition == lastPosition && lastVisibleItemPosition == lastPosition && isScrollingDown) {
                // isLoadingPage stops repeated scroll events from bumping pageIndex again while a
                // page is still pending. For example, with rows 0-9 shown, hasMoreItems TRUE and
                // nothing pending, pageIndex goes from 1 to 2 and page 2 is requested.
                if (hasMoreItems && !isLoadingPage) {
                    pageIndex += 1;
                    fetchOrders();
                }
            }
        }
    };

    /** The search button: the list starts again from the first page for the current filters. */
    public final void searchPastOrders() {
        // Back to page 1, so that onPastOrders replaces the list instead of appending to it.
        pageIndex = 1;
        fetchOrders();
    }

    /**
     * Fetch the list of items
     */
    public final void fetchOrders() {
        progressDialogHelper.getDialog(this);
        isLoadingPage = true;
        PastOrderViewModel viewModel = mViewModel;
        int page = pageIndex;
        // The request holds the order number text, both filter dates and the page number as it
        // stands at call time.
        PastOrderRequest request = new PastOrderRequest(
                String.valueOf(((AppCompatEditText) findCachedView(R.id.et_order_number)).getText()),
                startDateText == null ? "" : startDateText,
                endDateText == null ? "" : endDateText,
                page
        );
        // Runs asynchronously; the callback is built on the view model, whose view field points at
        // this activity.
        viewModel.apiService.getPastOrders(request).enqueue(new PastOrderApiCallback(viewModel));
    }

    @Override
    public void onPastOrders(String message, PastOrderResponse response) {
        dismissDialog();
        // Later pages append to the list; page 1, from onCreate or a search, replaces it.
        if (pageIndex > 1) {
            // We are going to next page
            if (response.getData().size() == 0) {
                hasMoreItems = Boolean.FALSE;
            } else {
                hasMoreItems = Boolean.TRUE;
                List<OrderVO> data = response.getData();
                // A static list shared by every CurrentOrderAdapter, so appending here changes
                // what this adapter shows.
                List<OrderVO> orders = CurrentOrderAdapter.orders;
                if (orders != null) {
                    orders.addAll(data);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            dismissDialog();
            if (response.getData().size() == 0) {
                hasMoreItems = Boolean.FALSE;
                Collection<OrderVO> data = response.getData();
                boolean isEmpty = data == null || data.isEmpty();
                // The empty reply becomes the adapter's list, which clears rows from any earlier
                // search, and the empty-state container is shown.
                CurrentOrderAdapter.orders = response.getData();
                adapter.notifyDataSetChanged();
                ConstraintLayout containerEmptyList = (ConstraintLayout) findCachedView(R.id.containerEmptyList);
                ViewExtensionsKt.setVisible(containerEmptyList, isEmpty, false, 2);
            } else {
                hasMoreItems = Boolean.TRUE;
                // A non-empty first page sets hasMoreItems TRUE, so reaching its end asks for page
                // 2 even when page 1 was short. An empty page 2 then ends paging.
                CurrentOrderAdapter.orders = response.getData();
                adapter.notifyDataSetChanged();

                ConstraintLayout containerEmptyList = (ConstraintLayout) findCachedView(R.id.containerEmptyList);
                ViewExtensionsKt.setVisible(containerEmptyList, false, false, 2);
            }
        }
    }

    @Override
    public void showError(String message, int statusCode) {
        dismissDialog();
        // A failed later page is rolled back, so the next scroll to the end asks for the same page
        // again. A failure on page 3 leaves pageIndex at 2, and the next load moves it back to 3.
        // The same rollback follows in the other error callbacks.
        if (pageIndex > 1) {
            pageIndex--;
        }
        showErrorDialog(message);
    }

    @Override
    public void onRequestFailed(String message) {
        dismissDialog();
        if (pageIndex > 1) {
            pageIndex--;
        }
        showMessageDialog(message);
    }

    @Override
    public void onSessionInvalid(String message) {
        dismissDialog();
        if (pageIndex > 1) {
            pageIndex--;
        }
        showLogoutDialog(getSupportFragmentManager(), message);
    }

    @Override
    public void showNetworkError() {
        dismissDialog();
        if (pageIndex > 1) {
            pageIndex--;
        }
        showErrorDialog(
                getString(R.string.no_active_connection),
                getString(R.string.no_internet)
        );
    }

    @Override
    public void showMessage(String message) {
        dismissDialog();
        if (pageIndex > 1) {
            pageIndex--;
        }
        showMessageDialog(message);
    }

    public void dismissDialog() {
        // Every reply and error path passes through here, so clearing the flag here is what lets
        // the scroll listener request another page.
        isLoadingPage = false;
        android.app.Dialog dialog = progressDialogHelper.dialog;
        Boolean isShowing = dialog == null ? null : dialog.isShowing();
        if (isShowing) {
            progressDialogHelper.dialog.dismiss();
        }
    }

    public View findCachedView(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        // Only views that are found get cached; a missing id returns null and is looked up again
        // on the next call.
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view == null) {
                return null;
            }
            cache.put(id, view);
        }
        return view;
    }
}
