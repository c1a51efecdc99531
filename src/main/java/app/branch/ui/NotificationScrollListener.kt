package app.branch.ui

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pelnolia.ecommerce.R

internal class NotificationScrollListener(private val fragment: NotificationFragment) : RecyclerView.OnScrollListener() {
    // Requests the next page when the end of the list is reached and more notifications remain
    override fun onScrolled(mRecyclerView: RecyclerView, dx: Int, dy: Int) {
        // The !! throws if the list has no layout manager; one is set in onViewCreated.
        val visibleItemCount = (fragment.view.findViewById<RecyclerView>(R.id.rv_notification).layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition() + 1
        // Stops once start, the position of the next row, passes totalCount: with a total of 45,
        // start 41 still loads and 61 does not. A load still pending is not requested again.
        if (visibleItemCount == (fragment.view.findViewById<RecyclerView>(R.id.rv_notification).layoutManager as LinearLayoutManager?)!!.itemCount && fragment.start <= fragment.totalCount && !fragment.isLoadingPage) {
            fragment.fetchNotifications(fragment.start, fragment.pageSize)
            fragment.view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).visibility = View.VISIBLE
        }
    }
}
