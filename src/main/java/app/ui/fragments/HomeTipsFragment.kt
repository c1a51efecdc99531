/*
 * Shows home tips in a vertical, paged list with like, share and detail actions. onViewCreated
 * wires the adapter, the scroll listener and ScrollPositionFinder, then calls loadTips for page 1.
 * Results arrive in onHomeTipList, which replaces the list on page 1 and appends on later pages.
 * The scroll listener asks for the next page when the last row is fully visible, guarded by
 * hasMoreTips and tipsLoading. Each error hook calls rollBackFailedPage so that a failed page can
 * be requested again. Likes go through the view model, and SyncLikeEvent updates the matching
 * entries in tips while the fragment is started.
 */
package app.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base2.BaseFragment
import app.ecommerce.listener.HomeTipListener
import app.ecommerce.listener.setVisibilityState
import app.ecommerce.callback.HomeTipCallback
import app.network.callback.HomeTipLikeViewModel
import app.ui.ScrollPositionFinder
import app.network.callback.HomeTipListCallback
import app.ui.LoadingDialog
import app.ui.adapter.HomeTipAdapter
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ecommerce.HomeTipDetailsActivity
import com.pelnolia.ecommerce.models.ecommerce.HomeTipVO
import com.pelnolia.ecommerce.network.events.SyncLikeEvent
import com.pelnolia.ecommerce.network.request.ecommerce.HomeTipLikeRequest
import com.pelnolia.ecommerce.network.request.ecommerce.HomeTipRequest
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipDetailsResponse
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipLikeResponse
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipListResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Paged list of home tips. Like counts stay in sync with other screens through SyncLikeEvent; the
 * sticky event posted while the fragment was stopped arrives when it starts again.
 */
class HomeTipsFragment : BaseFragment(),
    HomeTipListener,
    HomeTipCallback {
    override fun clearViews() {}

    val progressHelper = LoadingDialog()
    lateinit var rootView: View
    lateinit var adapter: HomeTipAdapter
    lateinit var viewModel: HomeTipLikeViewModel
    /**
     * Page number starting at 1. It is raised before each scroll-triggered load and lowered again
     * by rollBackFailedPage if that load fails.
     */
    private var page = 1
    /**
     * Each request asks for one tip, so each page adds a single row.
     */
    private val pageSize = 1
    /**
     * Assigned only from a page-1 response, and searched by onSyncLikeStatus to find the rows to
     * refresh.
     */
    var tips = mutableListOf<HomeTipVO>()
    /**
     * False until the first page arrives, so scrolling cannot request more before then. A
     * non-empty response sets it true and an empty one sets it false.
     */
    private var hasMoreTips = false
    /**
     * True from loadTips until a response or an error arrives, which blocks a second page request
     * while one is in flight.
     */
    private var tipsLoading = false
    lateinit var positionHelper: ScrollPositionFinder

    // Loads the next page once the last item is fully visible
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val completelyVisibleItemPosition =
                positionHelper.findFirstCompletelyVisibleItemPosition()
            val firstVisibleItemPosition =
                positionHelper.findFirstVisibleItemPosition()
            // This is false only when item 0 is both the first visible and first fully visible
            // item while the list can still scroll down, meaning the list rests at its top.
            val scrollingUp =
                !(completelyVisibleItemPosition == 0 && firstVisibleItemPosition == 0) ||
                    !recyclerView.canScrollVertically(1)
            val lastVisibleItemPosition =
                positionHelper.findLastVisibleItemPosition()
            val lastCompletelyVisibleItemPosition =
                positionHelper.findLastCompletelyVisibleItemPosition()
            // Uses the adapter's item count, so appended pages are included. With 3 items,
            // lastItemIndex is 2.
            val lastItemIndex = rootView.findViewById<RecyclerView>(R.id.rvHomeTips).adapter!!
                .itemCount - 1
            // Both the last visible and the last fully visible position must equal the last index,
            // for example 2 and 2 with 3 items.
            val isLastPosition =
                lastCompletelyVisibleItemPosition == lastItemIndex && lastVisibleItemPosition == lastItemIndex
            if (isLastPosition && scrollingUp) {
                if (hasMoreTips && !tipsLoading) {
                    // The page is raised before the request so that loadTips sends the new number.
                    page++
                    loadTips()
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every later lookup of views and context goes through rootView, so it must be set before
        // onViewCreated runs.
        rootView = inflater.inflate(R.layout.fragment_home_tips, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // EventBus rejects registering the same subscriber twice, hence the check. The last sticky
        // event sent while stopped is delivered on registering.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault()
            .register(this)
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault()
            .unregister(this)
    }

    override fun onHomeTipLiked(
        message: String,
        response: HomeTipLikeResponse
    ) {
        // Only logs the server message. No row is changed here.
        Log.d(
            "TIP_LIKE",
            response.responseMessage!!
        )
    }

    override fun onHomeTipList(
        message: String,
        response: HomeTipListResponse
    ) {
        tipsLoading = false
        dismissProgress()
        // A page above 1 means a scroll-triggered append, while page 1 is the first load.
        if (page > 1) {
            // An empty later page ends paging, because hasMoreTips set to false stops the scroll
            // listener.
            if (response.homeTipList.size == 0) {
                hasMoreTips = false
            } else {
                hasMoreTips = true
                // the adapter holds tips itself (setItems keeps the list), so this adds to both
                adapter.addItems(response.homeTipList)
            }
        } else {
            dismissProgress()
            if (response.homeTipList.size == 0) {
                hasMoreTips = false
                // Shows the empty-list container. The condition in the second argument is true in
                // this branch.
                setVisibilityState(
                    rootView.findViewById<ConstraintLayout>(R.id.containerEmptyList),
                    (response.homeTipList == null || response.homeTipList.isEmpty()),
                    false
                )
            } else {
                hasMoreTips = true
                // tips and the adapter receive the same list object.
                tips = response.homeTipList
                adapter.setItems(response.homeTipList)
            }
        }
    }

    override fun onHomeTipDetails(
        message: String,
        response: HomeTipDetailsResponse
    ) {

    }

    override fun showError(
        message: String,
        errorCode: Int
    ) {
        // Undoes the page increment of a failed append, so the next scroll asks for the same page
        // again.
        rollBackFailedPage()
        dismissProgress()
        activity?.apply {
            (this as BaseActivity).showMessageDialog(message, fragmentManager = childFragmentManager)
        }
    }

    override fun showNetworkError() {
        rollBackFailedPage()
        dismissProgress()
        activity?.apply {
            (this as BaseActivity).showAlertDialog(
                getString(R.string.no_active_connection),
                getString(R.string.no_internet),
                childFragmentManager
            )
        }
    }

    override fun showMessage(message: String) {
        rollBackFailedPage()
        dismissProgress()
        activity?.apply {
            (this as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    override fun onRequestFailed(message: String) {
        rollBackFailedPage()
        dismissProgress()
        activity?.apply {
            (this as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[HomeTipLikeViewModel::class.java]
        viewModel.setView(this)

        adapter = HomeTipAdapter(rootView.context, this)
        val layoutManager = LinearLayoutManager(rootView.context, RecyclerView.VERTICAL, false)
        rootView.findViewById<RecyclerView>(R.id.rvHomeTips)
            .apply {
                adapter = this@HomeTipsFragment.adapter
                setLayoutManager(layoutManager)
                addItemDecoration(DividerItemDecoration(rootView.context, LinearLayoutManager.VERTICAL))
            }


        rootView.findViewById<RecyclerView>(R.id.rvHomeTips)
            .addOnScrollListener(scrollListener)
        positionHelper = ScrollPositionFinder(
            rootView.findViewById<RecyclerView>(R.id.rvHomeTips),
            rootView.findViewById<RecyclerView>(R.id.rvHomeTips)
                .layoutManager
        )

        // Starts paging over from the first page whenever the view is created.
        page = 1
        loadTips()
    }

    private fun loadTips() {
        // Shows the dialog for every page request, including the ones triggered by scrolling.
        progressHelper.getDialog(rootView.context)
        tipsLoading = true
        val request = HomeTipRequest(page, pageSize)
        viewModel.api.homeTipList(request)
            .enqueue(HomeTipListCallback(viewModel))
    }

    private fun rollBackFailedPage() {
        // Only a request still marked as loading is rolled back, and page 1 is never lowered. A
        // failed request for page 3 sets page back to 2, and an error that comes while no page is
        // loading leaves page unchanged.
        if (tipsLoading && page > 1) page--
        tipsLoading = false
    }

    private fun dismissProgress() {
        // Closes the dialog only if it is showing, so the double call in onHomeTipList's page-1
        // branch dismisses it once.
        if (progressHelper.dialog?.isShowing!!) progressHelper.dialog!!.dismiss()
    }

    override fun onTipLike(data: HomeTipVO) {
        // Sends only the tip id through the view model.
        viewModel.submitTipLike(
            HomeTipLikeRequest(
                data.id
            ))
    }

    override fun onTipShare(data: HomeTipVO) {
        // Builds an implicit plain-text send intent with the tip title as subject and its share
        // URL as body. The chooser lets the user pick the target app.
        val i = Intent()
        i.action = Intent.ACTION_SEND
        i.putExtra(Intent.EXTRA_SUBJECT, data.title)
        i.putExtra(Intent.EXTRA_TEXT, data.fbShareUrl)
        i.type = "text/plain"
        startActivity(Intent.createChooser(i, null))
    }

    override fun onTipDetailClick(data: HomeTipVO) {
        rootView.context?.apply {
            val intent = Intent(this, HomeTipDetailsActivity::class.java)
            // Only the tip id travels to the details screen, under the TIP_ID key.
            intent.putExtra("TIP_ID", data.id)
            this@HomeTipsFragment.startActivity(intent)
        }
    }

    /**
     * Delivered on the main thread because the handler changes adapter rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSyncLikeStatus(event: SyncLikeEvent) {
        // Scans every entry, so all rows with the event's id are updated and redrawn. An id that
        // is not in tips changes nothing.
        for ((index, item) in tips.withIndex()) {
            if (item.id == event.id) {
                item.likeCount = event.likeCount
                item.isAlreadyLike = event.isLike()
                adapter.notifyItemChanged(index)
            }
        }
    }
}
