/*
 * Pages ServicesActivity's rv_our_services as the user scrolls. Each scroll event checks that the
 * list holds at least 10 items and that its last item is visible. It then asks loadServiceList for
 * more behind the progress dialog. The loadMode versus pageNo check decides whether a request may
 * go out, and a dialog that is already showing blocks a second request.
 */
package app.ui.listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ecommerce.ServicesActivity

class ServicesScrollListener(val activity: ServicesActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = (activity.findViewById<RecyclerView>(R.id.rv_our_services).layoutManager) as LinearLayoutManager
        // Lists with fewer than 10 items never trigger loading.
        if (layoutManager.itemCount >= 10) {
            val layoutManager2 = (activity.findViewById<RecyclerView>(R.id.rv_our_services).layoutManager) as LinearLayoutManager
            // Position plus one equals itemCount only when the last item is on screen; with 20
            // items, last visible position 19 gives 20.
            val lastVisibleItem = layoutManager2.findLastVisibleItemPosition().plus(1)
            val layoutManager3 = (activity.findViewById<RecyclerView>(R.id.rv_our_services).layoutManager) as LinearLayoutManager
            if (lastVisibleItem == layoutManager3.itemCount) {
                // Loading continues only while loadMode is at least pageNo. When the two are
                // equal, loadMode goes up first, so 2 and 2 become 3 and 2 before the request.
                if (activity.loadMode >= activity.pageNo) {
                    if (activity.loadMode == activity.pageNo) activity.loadMode = activity.loadMode + 1
                    // progressHelper.dialog must already exist here, because it is
                    // force-unwrapped.
                    if (!activity.progressHelper.dialog!!.isShowing) {
                        activity.progressHelper.show(activity)
                        activity.loadServiceList()
                    }
                }
            }
        }
    }
}
