/*
 * Shows the user's notifications as a paged, selectable list and opens the detail screen for a
 * tapped one. loadNotifications shows the loading dialog and passes start and limit to the view
 * model, which was given this activity through setListener. onNotifications takes each page, drops
 * rows named in pendingDeletes, fills or extends the adapter, advances offset and limit, and
 * publishes the adapter items to itemsLiveData. Every result callback starts with
 * hideProgressDialog, which also clears isLoadingPage. Selection toggles republish a changed copy
 * of itemsLiveData.
 */
package com.pelnolia.ecommerce.activities.ecommerce

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.adapter.NotificationAdapter
import app.base.BaseActivity
import app.ui.listeners.NotificationCancelClickListener
import app.ui.listeners.NotificationCloseClickListener
import app.ui.listeners.NotificationDeleteClickListener
import app.ui.listeners.NotificationListObserver
import app.ui.listeners.NotificationLoadObserver
import app.ui.listeners.NotificationSelectAllListener
import app.db.AppViewModelFactory
import app.net.listener.NotificationListener as NotificationView
import app.ecommerce.listener.NotificationListener
import app.ecommerce.listener.NotificationToggleListener
import app.ecommerce.listener.setVisibilityState
import app.ui.LoadingDialog
import app.prefs.SessionStore
import app.network.NotificationViewModel

import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.models.NotificationVO
import com.pelnolia.ecommerce.models.ecommerce.NotificationEntityVO
import com.pelnolia.ecommerce.network.request.NotificationRequest
import com.pelnolia.ecommerce.network.response.NotificationResponse

import kotlinx.android.synthetic.main.activity_notification.*

class NotificationActivity : BaseActivity(),
    NotificationListener,
    NotificationToggleListener,
    NotificationView {

    // Grows by 20 after each non-empty page, so it ends up as the end of the next range rather
    // than a fixed page size.
    var limit = 20

    // Zero only before the first non-empty page; onNotifications then sets it to limit + 1.
    var offset = 0

    var hasMore = false

    var totalCount = 0

    // True from loadNotifications until hideProgressDialog runs.
    var isLoadingPage = false

    // The last page exactly as received, before pendingDeletes filtering; still empty when
    // onCreate hands it to the adapter.
    var latestNotifications: List<NotificationVO> = arrayListOf()

    var selectedCount = 0

    // Emptied by each loadNotifications, so after onNotifications it holds only the newest page
    // minus pending deletes.
    var notifications: MutableList<NotificationVO> = arrayListOf()

    lateinit var adapter: NotificationAdapter
    var isSelectMode = false

    var selectedItems: MutableList<NotificationVO> = arrayListOf()

    val screenName = "Notifications"
    // Each entity's notificationHistoryId removes the matching notiHistoryId row from every page
    // received.
    var pendingDeletes: List<NotificationEntityVO> = arrayListOf()

    val loadingDialog = LoadingDialog()

    // Built on first use, which is viewModel.setListener in onCreate.
    val viewModel: NotificationViewModel by lazy {
        ViewModelProvider(this, AppViewModelFactory(
            this,
            this.baseContext
        )).get(NotificationViewModel::class.java)
    }

    companion object {
        const val INITIAL_PAGE = 0

        fun newIntent(context: Context) = Intent(context, NotificationActivity::class.java)
    }

    // Keeps selectedCount and selectedItems in step; this method only ever makes the count and
    // cancel views visible, never hides them.
    override fun onNotificationToggled(item: NotificationVO, checked: Boolean) {
        if (checked) {
            selectedCount += 1
            selectedItems.add(item)
        } else {
            selectedCount -= 1
            selectedItems.remove(item)
        }


        if (selectedCount > 0) {
            tv_selected_count.visibility = View.VISIBLE
            tv_cancel.visibility = View.VISIBLE
        }
    }

    // A positive orderId opens the order screen. A null or zero orderId sends notiHistoryId, which
    // may be null, as "notificationId".
    override fun onNotificationRead(item: NotificationVO) {
        val orderId = item.orderId
        if (orderId != null && orderId > 0) {
            val intent = Intent(this, OrderDetailActivity::class.java)
                .putExtra("orderId", orderId)
            startActivity(intent)
        } else {
            val notiHistoryId = item.notiHistoryId
            val intent = Intent(this, NotificationDetailActivity::class.java)
                .putExtra("notificationId", notiHistoryId)
            startActivity(intent)
        }
    }

    // Null ids are ignored. If itemsLiveData is null, an empty list is published. If no row
    // matches, the same rows are republished unchanged.
    override fun onNotificationSelectionToggled(item: NotificationVO) {
        val notiHistoryId = item.notiHistoryId
        if (notiHistoryId != null) {
            val raw = viewModel.itemsLiveData.value?.toMutableList()
            var updatedList: MutableList<NotificationVO> = raw ?: mutableListOf()

            val idx = updatedList.indexOfFirst { it.notiHistoryId == notiHistoryId }
            if (idx > -1) {
                val old = updatedList[idx]
                // copy leaves the old element unchanged, so observers get a new instance with
                // isSelected flipped.
                updatedList[idx] = old.copy(isSelected = !old.isSelected)
            }
            viewModel.itemsLiveData.value = updatedList
        }
    }

    override fun showMessage(message: String) {
        hideProgressDialog()
        showMessageDialog(message = message)
    }

    // Safe to call when nothing is showing: dialog is null before the first showDialog.
    fun hideProgressDialog() {
        isLoadingPage = false
        val dialog = loadingDialog.dialog
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun showNetworkError() {
        hideProgressDialog()
        val noConn = this.getString(R.string.no_active_connection)
        val noNet = this.getString(R.string.no_internet)
        showErrorDialog(noConn, noNet)
    }

    fun fetchNotificationEntities() {
        // With no user id, 0 is sent.
        val uid = SessionStore.getUser().id ?: 0L
        viewModel.fetchNotificationEntities(uid)
    }

    // The parameters shadow the limit field, and this method never advances offset or limit
    // itself.
    fun loadNotifications(start: Int, limit: Int) {
        loadingDialog.showDialog(this)
        isLoadingPage = true
        val request = NotificationRequest()
        request.start = start
        request.limit = limit
        notifications = arrayListOf()
        viewModel.fetchNotifications(request)
    }

    override fun showError(message: String, errorCode: Int) {
        hideProgressDialog()
        showErrorDialog(message)
    }

    // The !! operators throw NullPointerException when the response, its list or its totalCount is
    // null.
    override fun onNotifications(message: String, response: NotificationResponse?) {
        hideProgressDialog()
        latestNotifications = response!!.notificationVOList!!
        totalCount = response.totalCount!!
        notifications.addAll(latestNotifications)
        if (notifications != null && notifications.size > 0) {
            // drop the notifications listed in pendingDeletes
            pendingDeletes.forEach { entity ->
                val index = notifications.indexOfFirst { it.notiHistoryId == entity.notificationHistoryId }
                // indexOfFirst returns -1 when the page lacks that id; only the first matching row
                // is removed.
                if (index >= 0) {
                    notifications.removeAt(index)
                }
            }
            // The first page (offset 0, limit 20) replaces the adapter contents. Later pages are
            // appended, and select-all is unticked because the new rows are unselected.
            if (offset == 0 && limit == 20) {

                adapter.clear()
                adapter.setItems(notifications)
            } else {
                adapter.addItems(notifications)
                cb_select_all.isChecked = false
            }
            // With limit 20, the first page sets offset 21 and limit 40, and the second sets 41
            // and 60. An empty page leaves both unchanged.
            offset = limit + 1
            limit += 20
        }
        // This is published even when the page is empty, so observers always get the current
        // adapter items.
        // In select mode the items shown before keep their own checked state; new ones come
        // unchecked.
        viewModel.itemsLiveData.value = adapter.items
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        tv_toolbarTitle.text = getString(R.string.notification)
        toolbar.setNavigationOnClickListener(NotificationCloseClickListener(this))
        rv_notification.setHasFixedSize(true)
        // The adapter gets this activity as its first three arguments.
        adapter = NotificationAdapter(this, this, this, latestNotifications)
        rv_notification.adapter = adapter
        rv_notification.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_notification.addItemDecoration(
            DividerItemDecoration(
                this,
                RecyclerView.VERTICAL
            )
        )
        setupClickListeners()
        // Registered before fetchNotificationEntities so its results reach this activity.
        viewModel.setListener(this)
        logScreenView(screenName, this)
        fetchNotificationEntities()
        // setOnClickListener replaces earlier listeners, so this second call still leaves one
        // listener per view.
        setupClickListeners()
        // Both observers stop with this activity's lifecycle.
        viewModel.listLiveData.observe(this, NotificationListObserver(this))
        viewModel.loadStateLiveData.observe(this, NotificationLoadObserver(this))
    }

    // Dismisses the dialog so it is not left up once the activity leaves the foreground.
    override fun onPause() {
        super.onPause()
        hideProgressDialog()
    }

    override fun onStop() {
        super.onStop()
        hideProgressDialog()
    }

    var deleteSelection: MutableList<NotificationVO> = arrayListOf()

    // Clears the view model's selection and deleteSelection, but leaves selectedItems and
    // selectedCount as they are.
    fun resetSelectMode() {
        isSelectMode = false
        cl_delete.setVisibilityState(false)
        viewModel.setAllSelected(false)
        cb_select_all.isChecked = false
        deleteSelection.clear()
    }

    /** Set by the delete confirmation before it deletes the selected notifications. */
    @JvmField var deleting = false

    // Shows the empty-list text while the adapter holds no rows, and hides it otherwise.
    fun updateEmptyView() {
        tv_empty_notification.setVisibilityState(adapter.itemCount == 0)
    }

    // Each listener gets this activity to act on.
    fun setupClickListeners() {
        btn_delete.setOnClickListener(NotificationDeleteClickListener(this))
        tv_cancel.setOnClickListener(NotificationCancelClickListener(this))
        cb_select_all.setOnClickListener(NotificationSelectAllListener(this))
    }

}
