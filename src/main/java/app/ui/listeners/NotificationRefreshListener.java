/*
 * Swipe-to-refresh handler for the notification list. It empties the activity's list, the view
 * model's live data and the adapter, reloads from offset 0 and stops the refresh spinner.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.NotificationActivity;

import java.util.ArrayList;

import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NotificationActivity activity;

    @Override
    public final void onRefresh() {
        int companion = NotificationActivity.INITIAL_PAGE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getNotifications().clear();
        // Posting an empty list clears what the live data's observers show before the reload.
        activity.getViewModel().itemsLiveData.setValue(new ArrayList<>());
        BaseRecyclerAdapter adapter = activity.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.clear();

        activity.setOffset(0);
        // The page is widened by the number of pending deletes so that a full page of 20 still
        // shows once those rows are hidden. With 3 pending, the limit is 23.
        int pageSize = activity.getPendingDeletes().size() + 20; activity.setLimit(pageSize);
        activity.loadNotifications(activity.getOffset(), pageSize);
        ((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).setRefreshing(false);
        activity.updateEmptyView();
    }

    public NotificationRefreshListener(final NotificationActivity activity) {
        super();
        this.activity = activity;
    }
}
