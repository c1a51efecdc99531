/*
 * Shows the user's delivery addresses in a list, lets them mark one as selected, and lets them
 * edit an address's detail text. Addresses are fetched whenever the screen resumes. The selection
 * is then stamped onto each item by comparing ids with selectedAddress. The result is published
 * through viewModel.addressList. Network calls are enqueued with callbacks built on the view
 * model, and the activity registers itself through setView. Each request opens the shared progress
 * dialog, and every response or error handler below dismisses it. onCreate must run first, because
 * it assigns viewModel and addressAdapter before onResume triggers the first fetch.
 */
package com.pelnolia.ecommerce.activities.ecommerce

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.ui.listeners.ChangeAddressAddClickListener
import app.ui.listeners.ChangeAddressBackListener
import app.ui.listeners.ChangeAddressCloseListener
import app.ui.listeners.ChangeAddressObserver
import app.ui.listeners.ChangeAddressSelectClickListener
import app.ui.adapter.DeliveryAddressAdapter
import app.ecommerce.listener.DeliveryAddressListener
import app.ui.LoadingDialog
import app.prefs.TempAddressPrefs
import app.network.callback.DeliveryAddressListCallback
import app.network.callback.DeliveryAddressApiViewModel
import app.network.callback.UpdateAddressCallback
import app.ecommerce.callback.DeliveryAddressCallback
import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO
import com.pelnolia.ecommerce.network.request.ecommerce.UpdateDeliveryDetailAddressRequest
import com.pelnolia.ecommerce.network.response.ecommerce.DeleteAddressResponse
import com.pelnolia.ecommerce.network.response.ecommerce.DeliveryAddressResponse
import com.pelnolia.ecommerce.network.response.ecommerce.SaveUpdateAddressResponse
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateDeliveryDetailAddressResponse

/**
 * Acts as both the adapter's listener for row actions and the network result sink for address
 * list, update and error callbacks.
 */
class ChangeAddressActivity : BaseActivity(), DeliveryAddressListener, DeliveryAddressCallback {

    /**
     * Caches views by id so that repeated lookups of the same view skip findViewById.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    lateinit var addressAdapter: DeliveryAddressAdapter
    lateinit var viewModel: DeliveryAddressApiViewModel
    /**
     * Placeholder value until onCreate replaces it with the "address" extra; its id decides which
     * row is marked selected.
     */
    var selectedAddress = DeliveryAddressVO("", "")
    /**
     * One dialog helper is shared by every request, so a show in one method is paired with a
     * dismiss in whichever callback answers.
     */
    val progressHelper = LoadingDialog()
    var loading: Boolean? = false
    var currentPage: Int = 1
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Returns the cached view if present, otherwise looks it up. Only non-null results are stored,
     * so a missing id is looked up again on the next call.
     */
    fun getCachedView(viewId: Int): View? {
        val cachedView = viewCache[viewId]
        return if (cachedView != null) {
            cachedView
        } else {
            val currentView = this.findViewById<View>(viewId)
            if (currentView != null) {
                viewCache[viewId] = currentView
            }
            currentView
        }
    }

    //region Private Methods
    fun dismissProgressDialog() {
        val isShowing = progressHelper.dialog?.isShowing
        // The dialog is dismissed only when it reports that it is showing, so a second call after
        // dismissal does nothing once a dialog has been created.
        if (isShowing!!) progressHelper.dialog!!.dismiss()
    }
    fun fetchAddressList() {
        // The dialog is shown before enqueueing, because the asynchronous reply is expected to
        // close it in onDeliveryAddress or one of the error handlers.
        progressHelper.getDialog(this)
        viewModel.apiService.getDeliveryAddressList()
            .enqueue(
                DeliveryAddressListCallback(
                    viewModel
                )
            )
    }
    //endregion Private Methods

    //region Override Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_address)
        // The launching intent must carry a DeliveryAddressVO under "address"; any other value
        // makes this cast throw.
        selectedAddress = intent.getSerializableExtra("address") as DeliveryAddressVO

        // --- Adapter setup
        addressAdapter = selectedAddress.id?.let {
            // The incoming address's id is handed to the adapter, and the trailing !! means an
            // address without an id stops onCreate with an exception.
            DeliveryAddressAdapter(
                this,
                this,
                it,
            )
        }!!
        (getCachedView(R.id.rv_address) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = addressAdapter
        }

        (getCachedView(R.id.tv_toolbarTitle) as AppCompatTextView).text = resources.getString(R.string.lbl_change_address)

        (getCachedView(R.id.toolbar) as Toolbar).title = ""
        (getCachedView(R.id.toolbar) as Toolbar).subtitle = ""
        // The default up arrow is turned off; toolbar navigation clicks still go to
        // ChangeAddressBackListener.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (getCachedView(R.id.toolbar) as Toolbar).setNavigationOnClickListener(ChangeAddressBackListener(this))

        // --- ViewModel setup
        viewModel = ViewModelProvider(this)[DeliveryAddressApiViewModel::class.java]
        // This runs after viewModel is assigned and before onResume, so the first fetch already
        // has a view to report to.
        viewModel.setView(this) // Pass this activity to the ViewModel
        (getCachedView(R.id.btn_cancel) as MaterialButton)
            .setOnClickListener(ChangeAddressCloseListener(this))
        (getCachedView(R.id.btn_choose) as MaterialButton)
            .setOnClickListener(ChangeAddressSelectClickListener(this))

        (getCachedView(R.id.btn_add_new_address) as AppCompatButton)
            .setOnClickListener(ChangeAddressAddClickListener(this))
        // The observer is bound to this activity's lifecycle, so list updates reach it only while
        // the activity is active.
        viewModel.getAddresses().observe(this, ChangeAddressObserver(this))

        logScreenView("Change Address", this)
    }

    override fun onResume() {
        super.onResume()
        // The fetch runs on every resume, not just at creation, so the list is reloaded each time
        // the user returns to this screen.
        fetchAddressList()
    }
    override fun onSetDefaultAddress(item: DeliveryAddressVO) {
    }

    override fun onAddressDeleted(item: DeliveryAddressVO) {

    }

    override fun onAddressEdit(item: DeliveryAddressVO) {
    }

    override fun onAddressSelected(item: DeliveryAddressVO) {
        // Rebuilds the list so that only rows with a matching id are selected. For example, ids 3,
        // 7 and 9 with 7 chosen become false, true, false. With no current list, an empty list is
        // published. With a null id, only selectedAddress changes.
        selectedAddress = item
        item.id?.let { id ->
            val updatedList = viewModel.addressList.value?.toMutableList()
            updatedList?.forEachIndexed { index, address ->
                updatedList[index] = address.copy(isSelected = address.id == id)
            }
            viewModel.addressList.value = updatedList ?: arrayListOf()
        }

    }

    override fun onDeliveryAddress(message: String, response: DeliveryAddressResponse) {
        dismissProgressDialog()
        // Fresh server data is re-marked with the current selection. If selectedAddress has no id,
        // nothing is published, and the old list stays on screen.
        selectedAddress.id?.let { id ->
            val updatedList = response.deliveryAddressList.toMutableList()
            updatedList.forEachIndexed { index, address ->
                updatedList[index] = address.copy(isSelected = (address.id == id))
            }
            viewModel.addressList.value = updatedList
        }
    }

    override fun onAddressDeleted(message: String, response: DeleteAddressResponse) {
    }

    override fun onAddressSaved(message: String, response: SaveUpdateAddressResponse) {
    }

    override fun onDeliveryDetailUpdated(response: UpdateDeliveryDetailAddressResponse) {
        dismissProgressDialog()
        response.data?.let { updatedAddress ->
            // Update the address list
            val addresses = viewModel.addressList.value?.toMutableList() ?: mutableListOf()
            // An updated address is swapped in at the row with the same id. If no row matches
            // (index -1), the list is republished unchanged.
            val index = addresses.indexOfFirst { it.id == updatedAddress.id }
            if (index > -1) {
                addresses[index] = updatedAddress
            }
            viewModel.addressList.value = addresses

            // Update TempAddressPrefs if the edited address matches the saved temp address
            val currentTempAddress = TempAddressPrefs.getTempAddress()
            // The temporary saved address is overwritten only when it has the same id, so a stored
            // choice keeps the edited text.
            if (currentTempAddress?.id == updatedAddress.id) {
                TempAddressPrefs.saveTempAddress(updatedAddress)
            }
        }
    }
    override fun onAddressUpdated(item: DeliveryAddressVO, updatedAddress: String) {
        progressHelper.getDialog(this)
            UpdateDeliveryDetailAddressRequest(
                item.id?:0L,
                updatedAddress
            ).let { request ->
                viewModel.apiService.updateDeliveryDetailAddress(request).enqueue(
                    UpdateAddressCallback(
                        viewModel
                    )
                )
            }
    }

    override fun showMessage(message: String) {
        // Each failure path closes the progress dialog first, so that it does not remain under the
        // message or alert.
        dismissProgressDialog()
        showMessageDialog(message = message)
    }

    override fun showError(message: String, errorCode: Int) {
        dismissProgressDialog()
        showAlertDialog(message)
    }

    override fun onRequestFailed(message: String) {
        dismissProgressDialog()
        showMessageDialog(message = message)
    }

    override fun showNetworkError() {
        dismissProgressDialog()
        val title = getString(R.string.no_active_connection)
        val message = getString(R.string.no_internet)
        showAlertDialog(title, message)
    }
    //endregion Override Methods
}
