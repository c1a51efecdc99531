/*
 * Shows a paged list of tips in a RecyclerView, asking the view model's API for pageSize items per
 * page and appending each later page when the scroll listener reaches the last row. The fragment
 * passes itself to the view model and implements the callbacks that receive the list, likes and
 * failures. The loader, the scroll listener and the failure handlers all share the state in page,
 * isLoadingPage and hasMoreTips. Like changes arrive as sticky SyncLikeEvents on the main thread
 * and are written into the cached tip objects and their rows.
 */
package app.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.HomeTipAdapter
import app.base.BaseActivity
import app.ecommerce.listener.HomeTipListener
import app.ecommerce.listener.setVisibilityState
import app.ui.LoadingDialog
import app.ui.ScrollPositionFinder
import app.network.callback.HomeTipListCallback
import app.network.callback.HomeTipLikeViewModel
import app.base2.BaseFragment
import app.ecommerce.callback.HomeTipCallback
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ecommerce.KnowledgeSharingDetailsActivity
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
import java.util.Objects

class KnowledgeSharingFragment : BaseFragment(), HomeTipListener, HomeTipCallback {

    /**
     * One dialog instance, opened by loadHomeTips and dismissed by hideProgressDialog.
     */
    private val progressDialogHelper: LoadingDialog =
        LoadingDialog()
    private lateinit var mViewModel: HomeTipLikeViewModel
    private lateinit var mView: View
    private lateinit var mAdapter: HomeTipAdapter
    private lateinit var recyclerViewPositionHelper: ScrollPositionFinder

    /**
     * Page number starting at 1. The scroll listener raises it before a request, and the failure
     * handlers lower it again when that request fails.
     */
    private var page = 1

    /**
     * Items asked for per request.
     */
    private val pageSize = 2

    /**
     * Only ever set to true or false here, which the !! in the scroll listener relies on.
     */
    private var hasMoreTips: Boolean? = false

    /**
     * True from loadHomeTips until hideProgressDialog. The scroll listener uses it to avoid a
     * second concurrent request, and the failure handlers use it to tell whether a page request
     * was pending.
     */
    private var isLoadingPage = false

    /**
     * Refers to the list from the first page's response. onSyncLikeStatus searches it by id and
     * uses its indices as adapter positions.
     */
    private var homeTips = mutableListOf<HomeTipVO>()


    /**
     * Events are received between onStart and onStop, and the last sticky one sent while stopped on
     * starting again. The isRegistered check avoids the exception EventBus throws when the same
     * subscriber is registered twice.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onRequestFailed(message: String) {
        // This must run before hideProgressDialog clears isLoadingPage. If page 3 fails, page
        // drops to 2, and the next scroll to the bottom asks for 3 again. A failed first page
        // stays at 1.
        if (isLoadingPage && page > 1) page--
        hideProgressDialog()
        if (activity != null) {
            (activity as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }

    }


    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Needs mView from onCreateView. The view model is scoped to this fragment and given the
        // fragment through setView.
        mViewModel = ViewModelProvider(this).get(HomeTipLikeViewModel::class.java)
        mViewModel.setView(this)
        mAdapter = HomeTipAdapter(mView.context, this)
        mView.findViewById<RecyclerView>(R.id.rvKnowledgeSharing).apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(mView.context, RecyclerView.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(
                    mView.context, DividerItemDecoration.VERTICAL
                )
            )
            addOnScrollListener(this@KnowledgeSharingFragment.scrollListener)
        }

        recyclerViewPositionHelper = ScrollPositionFinder(
            Objects.requireNonNull(
                mView.findViewById<RecyclerView>(R.id.rvKnowledgeSharing),
                "Recycler View is null"
            ),
            mView.findViewById<RecyclerView>(R.id.rvKnowledgeSharing).layoutManager
        )
        // Reset so a recreated view loads from the first page, and onHomeTipList takes the
        // setItems branch that replaces the rows.
        page = 1
        loadHomeTips()
    }


    private fun loadHomeTips() {
        progressDialogHelper.showDialog(mView.context)
        // Set before the call is queued so scrolling while it is pending cannot queue the same
        // page twice.
        isLoadingPage = true
        // The request carries the current page and pageSize. The callback object is built around
        // the view model that setView linked to this fragment.
        mViewModel.api.homeTipList(HomeTipRequest(page, pageSize)).enqueue(
            HomeTipListCallback(mViewModel)
        )
    }

    private fun hideProgressDialog() {
        // Cleared on every response and failure, letting the scroll listener request again.
        isLoadingPage = false
        if (progressDialogHelper.dialog?.isShowing!!) {
            progressDialogHelper.dialog!!.dismiss()
        }
    }

    override fun onHomeTipList(message: String, response: HomeTipListResponse) {
        hideProgressDialog()
        // Later pages are appended to the adapter, which holds homeTips itself (setItems keeps the
        // list), so homeTips stays in the same order as the adapter rows. Page 1 replaces them.
        if (page > 1) {
            // A non-empty page keeps paging on, even when it is short. For example, page 3 returns
            // 1 of 2 items, so hasMoreTips stays true; page 4 then comes back empty and paging
            // stops.
            if (response.homeTipList.isEmpty()) {
                hasMoreTips = false
            } else {
                hasMoreTips = true
                mAdapter.addItems(response.homeTipList)
            }
        } else {
            hideProgressDialog()
            if (response.homeTipList.isEmpty()) {
                hasMoreTips = false
                // Always true in this branch, so the empty-list container is shown.
                val isVisible = response.homeTipList.isNullOrEmpty()
                setVisibilityState(
                    mView.findViewById<ConstraintLayout>(R.id.containerEmptyList),
                    isVisible
                )
            } else {
                hasMoreTips = true
                // The cast keeps a reference to the response list.
                homeTips = response.homeTipList as MutableList<HomeTipVO>
                mAdapter.setItems(response.homeTipList)
            }
        }
    }

    override fun onHomeTipLiked(message: String, response: HomeTipLikeResponse) {

    }

    override fun onHomeTipDetails(message: String, response: HomeTipDetailsResponse) {

    }

    override fun onTipDetailClick(data: HomeTipVO) {
        // The details screen receives only the tip id, under the "TIP_ID" extra.
        startActivity(
            Intent(
                mView.context,
                KnowledgeSharingDetailsActivity::class.java
            ).putExtra("TIP_ID", data.id)
        )
    }

    override fun onTipShare(data: HomeTipVO) {
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, data.title)
            putExtra(Intent.EXTRA_TEXT, data.fbShareUrl)
            type = "text/plain"
            // Inside apply, this is the Intent being built, while startActivity is the fragment's.
            // A null chooser title leaves the title to the system.
            startActivity(Intent.createChooser(this, null))
        }
    }

    override fun onTipLike(data: HomeTipVO) {
        mViewModel.submitTipLike(HomeTipLikeRequest(data.id))
    }

    override fun showError(message: String, errorCode: Int) {
        // Uses the same page rollback as onRequestFailed, but shows a message dialog instead of
        // the logout dialog.
        if (isLoadingPage && page > 1) page--
        hideProgressDialog()
        if (activity != null) {
            (activity as BaseActivity).showMessageDialog(
                message,
                fragmentManager = childFragmentManager
            )
        }

    }


    override fun showMessage(message: String) {
        if (isLoadingPage && page > 1) page--
        hideProgressDialog()
        if (activity != null) {
            (activity as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }

    }

    /**
     * Uses the same rollback, then shows the no-connection texts from string resources.
     */
    override fun showNetworkError() {
        if (isLoadingPage && page > 1) page--
        hideProgressDialog()
        if (activity != null) {
            (activity as BaseActivity).showAlertDialog(
                mView.context.getString(R.string.no_active_connection),
                mView.context.getString(R.string.no_internet),
                childFragmentManager
            )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_knowledge_sharing, container, false)
        // Stored for the other methods, which read mView.context and look up views through it, so
        // they need this to have run first.
        return mView
    }

    // Requests the next page once the list has been scrolled to its last item
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // True only when item 0 is fully shown at the top and the list can still scroll
            // downward.
            val isTopItemVisible: Boolean =
                recyclerViewPositionHelper.findFirstCompletelyVisibleItemPosition() == 0
                        && recyclerViewPositionHelper.findFirstVisibleItemPosition() == 0
                        && recyclerView.canScrollVertically(1)

            val lastItemPosition: Int = recyclerViewPositionHelper.findLastVisibleItemPosition()
            val lastCompletelyVisibleItemPosition =
                recyclerViewPositionHelper.findLastCompletelyVisibleItemPosition()
            // Compares against the adapter's current count. With 6 rows, both the last visible and
            // the last fully visible positions must be 5.
            val isBottomItemVisible =
                lastCompletelyVisibleItemPosition == mView.findViewById<RecyclerView>(
                    R.id.rvKnowledgeSharing
                ).adapter!!.itemCount - 1 && lastItemPosition == mView.findViewById<RecyclerView>(
                    R.id.rvKnowledgeSharing
                ).adapter!!.itemCount - 1
            // Paging fires only when the last adapter position is both the last visible and the
            // last fully visible item, and the first item is not fully shown at the top of a list
            // that can still scroll down, so a list short enough to fit on screen requests the next
            // page.
            if (isBottomItemVisible && !isTopItemVisible) {
                // Paging stops once an empty page has set hasMoreTips to false. Any request still
                // pending also blocks it.
                if (hasMoreTips!! && !isLoadingPage) {
                    page += 1
                    loadHomeTips()
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSyncLikeStatus(event: SyncLikeEvent) {
        // Every entry with a matching id is updated, and each entry's index is used as its adapter
        // position. The sticky event is delivered on registration in onStart, which comes after
        // onViewCreated has set mAdapter.
        homeTips.forEachIndexed { index, homeTipVO ->
            if (homeTipVO.id == event.id) {
                homeTipVO.likeCount = event.likeCount
                homeTipVO.isAlreadyLike = event.isLike()
                mAdapter.notifyItemChanged(index)
            }
        }
    }
}
