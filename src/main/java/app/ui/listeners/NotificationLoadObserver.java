/*
 * Reacts to each emission of a notification list in the notification screen. Non-null data is
 * appended to the activity's pending-delete list, while null triggers the view model's delete.
 * When the activity reports no more pages, paging is reset and notifications are reloaded from
 * offset 0. It then zeroes the stored notification count, swaps in a fresh scroll listener and
 * sets a refresh listener. Finally it deselects every notification and installs an empty delete
 * selection.
 */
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

public final class NotificationLoadObserver implements androidx.lifecycle.Observer {

    public final NotificationActivity activity;

    /**
     * Last scroll listener this observer attached, kept so the next emission can detach it.
     */
    private NotificationScrollListener scrollListener;

    public NotificationLoadObserver(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {

        List data = (List) o;

        int instance = NotificationActivity.INITIAL_PAGE;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        if (data != null) {
            activity.getPendingDeletes().addAll(data);
        } else {
            NotificationViewModel viewModel = activity.getViewModel();
            Objects.requireNonNull(viewModel);
            viewModel.delete();
        }

        if (!activity.getHasMore()) {

            activity.setOffset(0);

            // The limit is the pending-delete count plus 20; 5 pending deletes give a reload with
            // offset 0 and limit 25.
            int i2 = 20;
            activity.setLimit(activity.getPendingDeletes().size() + i2);

            activity.getNotifications().clear();

            activity.loadNotifications(activity.getOffset(), activity.getLimit());
        }

        NotificationPrefs x = NotificationPrefs.instance;
        NotificationPrefs.setNotificationCount(0);

        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.rv_notification);
        // Removing the previous listener first keeps only one attached; otherwise each emission
        // would stack another scroll listener.
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new NotificationScrollListener(activity);
        recyclerView.addOnScrollListener(scrollListener);

        ((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).setOnRefreshListener(new NotificationRefreshListener(activity));

        ArrayList<NotificationVO> obj = new ArrayList<>();

        // Every notification is deselected and the selection reset to an empty list, so no item
        // stays marked for deletion after a load.
        int size = activity.getNotifications().size();
        int i = 0;

        while (i < size) {
            int i4 = i + 1;
            activity.getNotifications().get(i).setSelected(false);
            i = i4;
        }

        activity.setDeleteSelection(obj);
    }
}
