/*
 * Shows a paged list of notifications, hides those whose ids were recorded as deleted in a content
 * provider, and lets the user select and delete rows. onAttach stores the context and activity,
 * onCreateView inflates the layout, and onViewCreated loads the deleted ids, wires the
 * RecyclerView and its listeners, then requests the first page. The view model answers through
 * onNotifications, showError, showMessage or showNetworkError. onNotifications filters the page,
 * fills or extends the adapter and advances start and pageSize. NotificationScrollListener reads
 * start, totalCount and isLoadingPage to request the next page.
 */
package app.branch.ui

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.ViewModelProviders
import androidx.loader.app.LoaderManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.models.NotificationVO
import com.pelnolia.ecommerce.network.request.NotificationRequest
import com.pelnolia.ecommerce.network.response.NotificationResponse

import app.base.BaseActivity
import app.ui.adapters.NotificationAdapter
import app.provider.ProviderContract.NotificationUris
import app.ecommerce.listener.NotificationToggleListener
import app.ecommerce.listener.NotificationListener as OnFragmentCommunicationListener
import app.base2.BaseFragment
import app.ui.LoadingDialog
import app.prefs.NotificationPrefs
import app.network.NotificationViewModel
import app.net.listener.NotificationListener

class NotificationFragment : BaseFragment(), NotificationListener, View.OnClickListener, NotificationToggleListener {
    // ViewModel responsible for notification-related business logic and data
    lateinit var viewModel: NotificationViewModel
    // Tracks the current number of selected notifications
    @JvmField var selectedCount = 0
    // Flags to track selection state and UI behavior
    var selectionMode = true
    /**
     * Replaced by setAllSelected and kept in step with selectedCount by onNotificationToggled.
     */
    @JvmField var selectedItems: MutableList<NotificationVO> = ArrayList()
    // Loader ID whose loader is refreshed by the content observer
    val loaderId = 1000
    // Pagination controls for "load more"
    @JvmField var start = 0
    /**
     * Sent as the request limit, not a fixed page length: it starts at 20 plus the number of
     * deleted ids and grows by 20 after each non-empty response.
     */
    @JvmField var pageSize = 20
    /**
     * Total reported by the last response, or 0 when the response has none; the scroll listener
     * stops paging once start passes it.
     */
    var totalCount = 0
    /**
     * Set by fetchNotifications and cleared by every dismissDialog call, including those from
     * onPause and showMessage.
     */
    var isLoadingPage = false

    /**
     * Assigned in onAttach from the hosting MainActivity and handed to the adapter.
     */
    lateinit var delegate: OnFragmentCommunicationListener
    val title = "Notifications"
    // Notifications of the last page returned by the API
    @JvmField var notifications: MutableList<NotificationVO> = ArrayList()
    // Filtered list excluding deleted items
    var filteredNotifications: MutableList<NotificationVO> = ArrayList()
    // IDs of notifications deleted locally, read from the content provider
    @JvmField val deletedIds = ArrayList<String>()

    lateinit var adapter: NotificationAdapter
    internal lateinit var view: View
    /** The same root view, under the name the Java listeners read. */
    lateinit var mView: View
    internal lateinit var activity: MainActivity
    val dialogHelper = LoadingDialog()

    override fun onPause() {
        super.onPause()
        dismissDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logScreenView(title, view.context)
        loadDeletedIds()
        start = 0
        pageSize = 20 + deletedIds.size
        selectedCount = 0

        // Scoped to the activity, so the view model outlives this view; setListener re-points its
        // callbacks at this fragment.
        viewModel = ViewModelProviders.of(activity).get(NotificationViewModel::class.java)
        viewModel.setListener(this)

        this.view.findViewById<RecyclerView>(R.id.rv_notification).setHasFixedSize(true)

        // The adapter starts on the notifications list, which is empty until the first response.
        adapter = NotificationAdapter(appContext, delegate, this, notifications)
        this.view.findViewById<RecyclerView>(R.id.rv_notification).adapter = adapter

        this.view.findViewById<RecyclerView>(R.id.rv_notification).layoutManager = LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false)
        this.view.findViewById<RecyclerView>(R.id.rv_notification).addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))

        NotificationPrefs.setNotificationCount(0)

        // The scroll listener calls back into fetchNotifications, so it relies on the start,
        // pageSize and isLoadingPage fields set above.
        this.view.findViewById<RecyclerView>(R.id.rv_notification).addOnScrollListener(NotificationScrollListener(this@NotificationFragment))

        // The ids from the first load only size pageSize; clearing and reloading leaves one entry
        // per provider row for filtering.
        deletedIds.clear()

        this.view.findViewById<AppCompatCheckBox>(R.id.cb_select_all)?.isChecked = false

        loadDeletedIds()
        this.view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(RefreshListener(this@NotificationFragment))
        filteredNotifications.clear()

        fetchNotifications(start, pageSize)
        // Clears the flag on any rows the adapter already holds and resets selectedItems to an
        // empty list.
        selectedItems = setAllSelected(false)
        this.view.findViewById<Button>(R.id.btn_delete).setOnClickListener(this@NotificationFragment)
        this.view.findViewById<Button>(R.id.btn_try_again).setOnClickListener(this@NotificationFragment)
        this.view.findViewById<AppCompatCheckBox>(R.id.cb_select_all).setOnCheckedChangeListener(SelectAllCheckedListener(this@NotificationFragment))
        this.view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(ClearSelectionListener(this@NotificationFragment))
    }

    override fun onStop() {
        super.onStop()
        dismissDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored in the companion object, so every instance reads the context of the last attach.
        appContext = context
        activity = context as MainActivity
        try {
            delegate = activity
        } catch (e: ClassCastException) {
            throw RuntimeException(context.toString() + " must implement OnFragmentCommunicationListener")
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.menu_refresh)?.isVisible = false
    }

    override fun onDetach() {
        super.onDetach()
        dismissDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        view = inflater.inflate(R.layout.fragment_notification, container, false)
        mView = view
        // setHasOptionsMenu makes the host call onPrepareOptionsMenu, where the refresh item is
        // hidden.
        MainActivity.backAction = 2
        setHasOptionsMenu(true)
        return view
    }

    override fun showMessage(message: String) {
        dismissDialog()
        // getActivity is null once the fragment is detached; the message is then dropped.
        if (getActivity() != null) {
            val baseActivity = getActivity() as BaseActivity
            baseActivity.showMessageDialog(childFragmentManager, message)
        }
    }

    /**
     * Switches to the connection-failed layout first, then writes the message into its text view.
     */
    override fun showError(message: String, errorCode: Int) {
        showNetworkError()
        view.findViewById<TextView>(R.id.tv_error_message).text = message
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // A tap with rows present shows the select-all box and puts the adapter into selection
            // mode; the confirm dialog opens only once at least one row is selected.
            R.id.btn_delete -> {
                if (selectionMode) {
                    if (filteredNotifications.size > 0) {
                        view.findViewById<AppCompatCheckBox>(R.id.cb_select_all).visibility = View.VISIBLE
                        adapter.selectionMode = true
                        adapter.notifyDataSetChanged()
                        if (selectedCount > 0) {
                            val inflater = LayoutInflater.from(appContext)
                            val signInView: View = inflater.inflate(R.layout.dialog_delete_notification, null)
                            val builder = AlertDialog.Builder(appContext, R.style.CustomAlertDialog)
                            builder.setView(signInView)
                            val alert = builder.show()
                            signInView.findViewById<Button>(R.id.btn_cancel).setOnClickListener(DismissDialogListener(alert))
                            signInView.findViewById<MaterialButton>(R.id.btn_ok).setOnClickListener(ConfirmSelectionListener(this@NotificationFragment, alert))
                        }
                    }
                } else {
                    selectionMode = true
                }
            }

            // Restores the list layout and repeats the request with the current start and
            // pageSize, which failed responses never advance.
            R.id.btn_try_again -> {
                view.findViewById<LinearLayout>(R.id.layout_main).visibility = View.VISIBLE
                view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.GONE
                fetchNotifications(start, pageSize)
            }
        }
    }

    /**
     * Shows the loading dialog and marks a page as in flight so the scroll listener does not ask
     * again until dismissDialog runs.
     */
    fun fetchNotifications(start: Int, pageSize: Int) {
        dialogHelper.getDialog(view.context)
        isLoadingPage = true
        val request = NotificationRequest()
        request.start = start
        request.limit = pageSize
        // A fresh list, so onNotifications collects only the rows of this response.
        filteredNotifications = ArrayList()
        viewModel.getNotifications(request)
    }

    override fun onNotifications(message: String, response: NotificationResponse) {
        dismissDialog()
        notifications = response.notificationVOList ?: ArrayList()
        totalCount = response.totalCount ?: 0
        // Process deleted notification IDs (if any)
        if (deletedIds.size > 0) {
            notifications.forEachIndexed { index, notificationVO ->
                var flag = false
                for (i in deletedIds.indices) {
                    // A null notiHistoryId makes the comparison null, so the row is kept; toLong
                    // throws NumberFormatException if a stored id is not numeric. With deletedIds
                    // ["7"] and rows 5, 7, 9, rows 5 and 9 are kept.
                    if (notificationVO.notiHistoryId?.equals(deletedIds[i].toLong()) == true) {
                        flag = true
                        break
                    }
                }
                if (!flag) filteredNotifications.add(notifications[index])
            }
        } else {
            // No deletions — add all returned notifications
            filteredNotifications.addAll(notifications)
        }
        // If the filtered list has items, update the adapter
        if (filteredNotifications.isNotEmpty()) {
            // If it's the first page — replace adapter data
            if (start == 0) {
                // The first page, however large, replaces the rows (a refresh too); later pages are
                // appended.
                adapter.clear()
                adapter.setItems(filteredNotifications)
            } else {
                // For pagination — append new items to adapter
                adapter.addItems(filteredNotifications)
            }
            // Update pagination trackers for next page
            this.start = pageSize + 1
            // The line above used the old pageSize, so pageSize 20 gives start 21 and pageSize 40.
            // If every row was filtered out, neither value moves and the next scroll repeats the
            // same request.
            this.pageSize += 20
        }
    }

    /**
     * Hides the list and the swipe layout and shows the retry layout whose button is handled in
     * onClick.
     */
    override fun showNetworkError() {
        dismissDialog()
        view.findViewById<LinearLayout>(R.id.layout_main).visibility = View.GONE
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).visibility = View.GONE
        view.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.VISIBLE
    }

    /**
     * Handler() binds to the looper of the thread that builds the fragment; each change marks the
     * loader with loaderId as changed, if that loader exists.
     */
    val observer: ContentObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            LoaderManager.getInstance(activity).getLoader<Any>(loaderId)?.onContentChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        appContext.contentResolver.unregisterContentObserver(observer)
    }

    /**
     * getColumnIndex can return -1, which the lint check flags.
     */
    @SuppressLint("Range")
    fun loadDeletedIds() {
        val contentResolver: ContentResolver = appContext.contentResolver
        // Appends to deletedIds without clearing it, so callers clear first when they need a
        // single copy per row.
        val cursor = contentResolver.query(NotificationUris.notificationUri, null, null, null, null)
        if (cursor != null && cursor.moveToFirst()) {
            do {
                deletedIds.add(cursor.getString(cursor.getColumnIndex("notification_id")))
            } while (cursor.moveToNext())
        }
        cursor?.close()
    }

    /**
     * Adds or removes the row and moves the count by one; the count label and cancel view are only
     * shown here, never hidden when the count drops to zero.
     */
    override fun onNotificationToggled(notificationVO: NotificationVO, tag: Boolean) {
        if (tag) {
            selectedCount++
            selectedItems.add(notificationVO)
        } else {
            selectedCount--
            selectedItems.remove(notificationVO)
        }
        when {
            selectedCount > 0 -> {
                view.findViewById<TextView>(R.id.tv_selected_count).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_selected_count).text = "$selectedCount selected"
                view.findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets the flag of every row the list shows and returns a new list holding those rows when
     * flag is true, or an empty list otherwise.
     */
    fun setAllSelected(flag: Boolean): MutableList<NotificationVO> {
        val selectedItems: MutableList<NotificationVO> = ArrayList()
        // Reads the adapter's current rows, so rows loaded later are not affected.
        for (notification in adapter.items) {
            notification.isSelected = flag
            if (flag) selectedItems.add(notification)
        }
        return selectedItems
    }

    fun deleteNotifications(selectedNotistems: List<NotificationVO>) {
        for (i in selectedNotistems.indices) {
            // A null id counts as 0 and is stored; negative ids show a toast for each such row and
            // are skipped.
            if ((selectedNotistems[i].notiHistoryId?:0) <0) {
                Toast.makeText(appContext, "This notification cannot be deleted!!", Toast.LENGTH_SHORT).show()
            } else {
                val cv = ContentValues()
                cv.put("notification_id", selectedNotistems[i].notiHistoryId)
                val contentResolver = appContext.contentResolver
                // Rows inserted here are what loadDeletedIds reads back, so these notifications
                // are filtered out of later pages.
                contentResolver.insert(NotificationUris.notificationUri, cv)
            }
        }
    }

    /**
     * Also clears isLoadingPage, and can be called before any dialog exists.
     */
    fun dismissDialog() {
        isLoadingPage = false
        if (dialogHelper.dialog != null && dialogHelper.dialog!!.isShowing) dialogHelper.dialog?.dismiss()
    }

    /**
     * lateinit: reading appContext before any onAttach throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        lateinit var appContext: Context
    }
}
