package app.ui.listeners

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ecommerce.NotificationActivity

/**
 * Loads the next page once the notification list is scrolled to its last item.
 */
class NotificationScrollListener(val activity: NotificationActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Position plus one is a count of items. With 20 items and position 19 visible, this is 20
        // and equals itemCount. An empty list gives -1 + 1 = 0, which also matches.
        val lastVisibleItem: Int = (activity.findViewById<RecyclerView>(R.id.rv_notification).layoutManager as LinearLayoutManager)
            .findLastVisibleItemPosition().plus(
                1
            )
        if (lastVisibleItem == (activity.findViewById<RecyclerView>(R.id.rv_notification).layoutManager as LinearLayoutManager).itemCount) {
            // Asks for a next page only: offset is past the first page (which the screen's opening
            // and the refresh load) and within totalCount, and not while a load is still pending.
            if (activity.offset in 1..activity.totalCount && !activity.isLoadingPage) {
                activity.loadNotifications(activity.offset,
                    activity.limit
                )
                activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setVisibility(View.VISIBLE)
            }
        }
    }
}
