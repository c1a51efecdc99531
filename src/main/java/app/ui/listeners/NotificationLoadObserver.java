package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.NotificationActivity;
import com.pelnolia.ecommerce.models.NotificationVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.network.NotificationDeleteCoroutine;
import app.network.NotificationViewModel;
import app.prefs.NotificationPrefs;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer for loaded notifications. It appends them, resets the visible window when not paging,
 * zeroes the stored count and clears the selection.
 */
public final class NotificationLoadObserver implements androidx.lifecycle.Observer {

    public final NotificationActivity activity;

    public NotificationLoadObserver(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object o) {
        NotificationActivity activity = this.activity;

        List<NotificationVO> data = (List<NotificationVO>) o;

        int instance = NotificationActivity.DEFAULT_INDEX;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        // A null list appends nothing. Instead it builds a NotificationDeleteCoroutine for the
        // view model and replaces viewModel.job.
        if (data != null) {
            // New entries are appended, not replaced, so earlier entries stay in notificationList.
            activity.notificationList.addAll(data);
        } else {
            NotificationViewModel viewModel = activity.getViewModel();
            Objects.requireNonNull(viewModel);
            kotlinx.coroutines.BuildersKt.launch$default(viewModel.job = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null, null, new NotificationDeleteCoroutine(viewModel, null), 3, null);
        }

        if (!activity.isPaging) {

            activity.startIndex = 0;

            int i2 = 20;
            // The window spans the whole list plus 20. For example, 35 notifications give endIndex
            // 55.
            activity.endIndex = activity.notificationList.size() + i2;

            activity.displayedNotifications.clear();

            activity.loadNotifications(activity.startIndex, activity.endIndex);
        }
        activity.currentPage = 0;

        NotificationPrefs x = NotificationPrefs.instance;
        // The stored notification count goes back to 0 every time data arrives.
        NotificationPrefs.setNotificationCount(0);

        ((RecyclerView) activity._$_findCachedViewById(R.id.rv_notification)).h(new NotificationScrollListener(activity));

        ((SwipeRefreshLayout) activity._$_findCachedViewById(R.id.swipe_refresh_layout)).setOnRefreshListener(new NotificationRefreshListener(activity));

        // Each displayed item is unmarked and selectedNotifications gets a new empty list.
        ArrayList<NotificationVO> obj = new ArrayList<>();

        int size = activity.displayedNotifications.size();
        int i = 0;

        while (i < size) {
            int i4 = i + 1;
            activity.displayedNotifications.get(i).setSelected(false);
            i = i4;
        }

        activity.selectedNotifications = obj;
    }
}
