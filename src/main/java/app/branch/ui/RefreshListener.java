package app.branch.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnolia.ecommerce.R;

/**
 * Reloads notifications from the first page on swipe-to-refresh.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NotificationFragment fragment;

    @Override
    public final void onRefresh() {

        fragment.start = 0;
        fragment.pageSize = 20;

        // Fetch the delete id and increase size accordingly on refresh
        fragment.deletedIds.clear();
        fragment.loadDeletedIds();
        int deletedIdCount = fragment.deletedIds.size();
        // The page grows by the deleted count, e.g. 3 deleted ids give a page of 23.
        fragment.pageSize += deletedIdCount;

        // Call the fetchNotifications function to refresh the list
        fragment.fetchNotifications(fragment.start, fragment.pageSize);

        // Hide the refresh indicator
        ((SwipeRefreshLayout) fragment.mView.findViewById(R.id.swipe_refresh_layout)).setRefreshing(false);
    }

    public RefreshListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }
}
