/*
 * Runs the checkout screen where the buyer chooses a delivery method, a delivery address and
 * contact details. onCreate reads the buy-now extras, wires the adapter, view model and click
 * listeners, opens the loading dialog and asks for the checkout preload. The view model reports
 * back through the DeliveryCheckoutCallback methods, and each of them closes that dialog. Choosing
 * a method switches between the home-address views and the pickup-branch views. The pickup branch
 * comes from a lookup by the current addressId, which runs again when a new address is returned to
 * onActivityResult.
 */
package com.pelnolia.ecommerce.activities.ecommerce

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO
import com.pelnolia.ecommerce.models.ecommerce.DeliveryMethodVO
import com.pelnolia.ecommerce.network.request.ecommerce.BranchByAddressRequest
import com.pelnolia.ecommerce.network.response.ecommerce.BranchByAddressResponse
import com.pelnolia.ecommerce.network.response.ecommerce.CheckoutPreloadResponse
import com.pelnolia.ecommerce.network.response.ecommerce.CheckoutPreloadResponseBody
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateDeliveryDetailAddressResponse

import app.base.BaseActivity
import app.ui.listeners.AddressDetailEditToggleClickListener
import app.ui.listeners.ChangeAddressClickListener
import app.ui.listeners.CheckoutInfoCloseClickListener
import app.ui.listeners.CheckoutInfoSubmitClickListener
import app.ui.listeners.CheckoutPickupPolicyClickListener
import app.ui.adapter.DeliveryMethodAdapter
import app.ui.dialog.PickupPolicyDialog
import app.ecommerce.listener.DeliveryMethodListener
import app.ecommerce.listener.setVisibilityState
import app.ui.LoadingDialog
import app.prefs.SessionStore
import app.prefs.TempAddressPrefs
import app.ecommerce.callback.DeliveryCheckoutCallback
import app.network.callback.CheckoutInformationViewModel

class CheckoutInformationActivity : BaseActivity(), DeliveryMethodListener, DeliveryCheckoutCallback {

    companion object {
        /**
         * The extra keys here must match the ones read in onCreate. A missing extra is read back
         * as false, 0L or 0.
         */
        fun createIntent(context: Context, isBuyNow:Boolean, itemId:Long, itemVariationId:Long, qty:Int): Intent {
            return Intent(context,CheckoutInformationActivity::class.java)
                .putExtra("isBuyNow",isBuyNow)
                .putExtra("itemId",itemId)
                .putExtra("itemVariationId",itemVariationId)
                .putExtra("qty",qty)
        }
    }

    /**
     * Stays null until a branch lookup succeeds with data.
     */
    var pickupPolicy: PickupPolicyDialog? = null
    var deliveryAddress: DeliveryAddressVO? = null

    lateinit var deliveryMethodAdapter: DeliveryMethodAdapter
    lateinit var mViewModel: CheckoutInformationViewModel

    /**
     * On preload this is set to the first delivery method, then replaced on each selection.
     * deliveryMethodCode, "HOME" or "PRO1SHOP", decides which views are shown.
     */
    var deliveryMethodId: Long = 0L
    /**
     * Falls back to 0L when the address or its id is missing. This is the value sent in every
     * branch lookup.
     */
    var addressId: Long = 0L
    /**
     * Null after HOME is chosen and 0 when lookup returns error 1154. After PRO1SHOP is chosen it
     * holds the preload's pickup branch id, or 0 if there is none, until a lookup replaces it with
     * the found branch id.
     */
    var branchId: Long? = null
    /**
     * Kept so showError can restore the preload address and onActivityResult can compare address
     * ids.
     */
    var checkoutData: CheckoutPreloadResponseBody? = null

    var isBuyNow = false
    var itemId: Long = 0L
    var itemVariationId: Long = 0L
    var qty: Int = 0

    /**
     * Reset to false after an address update succeeds and whenever showError runs.
     */
    var isEditingAddress = false
    var isAddressChanged = false

    /**
     * Each getDialog call here comes before a view model request, and that request's callback
     * closes the dialog through hideLoading.
     */
    val loadingDialogHolder = LoadingDialog()

    var deliveryMethodCode: String = ""

    /**
     * When data is present, this fills the branch views, stores branchId, shows the pickup group,
     * hides the no-branch text and enables confirm again, undoing what showError does for error
     * 1154. When data is null, only the loading dialog is closed.
     */
    override fun onBranchByAddress(message: String, response: BranchByAddressResponse) {
        hideLoading()
        response.data?.let { data ->

            findViewById<TextView>(R.id.tvBranchName).text = data.name
            findViewById<TextView>(R.id.tvBranchAddress).text = data.address
            findViewById<TextView>(R.id.tvBranchPhone).text = data.phoneNo

            branchId = data.id

            val gpPickup = findViewById<Group>(R.id.gpPickupInfo)
            setVisibilityState(gpPickup, true)

            val ttNoBranchInfo = findViewById<AppCompatTextView>(R.id.tv_no_branch_info)
            setVisibilityState(ttNoBranchInfo, false)

            findViewById<MaterialButton>(R.id.btn_confirm).apply {
                isEnabled = true
                backgroundTintList =  ContextCompat.getColorStateList(applicationContext, R.color.blue_ecommerce)
            }

            // A null policy description becomes an empty string.
            pickupPolicy = PickupPolicyDialog(data.pickupPolicyDesc.orEmpty())

            findViewById<TextView>(R.id.tvStartDate).text = data.getDisplayStartDate()
            findViewById<TextView>(R.id.tvEndDate).text = data.getDisplayEndDate()
        }
    }

    override fun showMessage(message: String) {
        hideLoading()
        showMessageDialog(message = message)
    }

    override fun onCheckoutPreload(message: String, response: CheckoutPreloadResponse) {
        hideLoading()
        response.data?.let { data ->

            checkoutData = data

            // The checkbox label comes from the preload's office-hour text.
            findViewById<CheckBox>(R.id.cb_delivery_hour).apply {
                text = checkoutData?.deliveryOfficeHour
            }

            // The first method becomes the default by setting the id and code directly. Nothing in
            // this method changes the visibility of the address or pickup groups.
            data.deliveryMethodList?.let {
                deliveryMethodAdapter.setItems(it)
                if (it.isNotEmpty()) {
                    deliveryMethodId = it[0].id
                    deliveryMethodCode = it[0].code
                }
            }

            // Contact fields are filled only for a logged-in session. Otherwise they keep whatever
            // the user typed.
            if (SessionStore.isLoggedIn()) {

                val customerVo = data.customerInfo
                findViewById<AppCompatEditText>(R.id.etName).setText(customerVo?.name)
                findViewById<AppCompatEditText>(R.id.etMail).setText(customerVo?.email)
                findViewById<AppCompatEditText>(R.id.etPhone).setText(customerVo?.phoneNo)
            }

            val addressVo = data.address
            findViewById<TextView>(R.id.tvAddressName).text = addressVo?.addressTitle
            findViewById<AppCompatTextView>(R.id.tvAddressDetail).text = addressVo?.address
            findViewById<AppCompatEditText>(R.id.etAddressDetail).setText(addressVo?.address)
            deliveryAddress = addressVo
            // The preload address becomes the baseline that onActivityResult compares against.
            addressId = addressVo?.id ?: 0L
        }
    }

    /**
     * Shows the updated detail text and leaves edit mode.
     */
    override fun onDeliveryDetailUpdated(response: UpdateDeliveryDetailAddressResponse) {

        hideLoading()

        // The saved temp address is replaced only when its id matches the updated one. With a temp
        // id of 5 and a response id of 5 it is overwritten; with a response id of 7 it is left as
        // it was.
        if (TempAddressPrefs.getTempAddress()?.id == response.data?.id) {
            response.data?.let {
                TempAddressPrefs.saveTempAddress(it)
            }
        }

        findViewById<AppCompatTextView>(R.id.tvAddressDetail).text = response.data?.address
        findViewById<AppCompatEditText>(R.id.etAddressDetail).setText(response.data?.address)

        isEditingAddress = false
        findViewById<AppCompatTextView>(R.id.tvAddressDetail).visibility = View.VISIBLE
        findViewById<AppCompatEditText>(R.id.etAddressDetail).visibility = View.GONE

    }

    override fun onRequestFailed(message: String) {
        hideLoading()
        showMessageDialog(message = message)
    }

    /**
     * A null or unknown code changes only deliveryMethodCode and deliveryMethodId, so the views
     * keep their last state.
     */
    override fun onDeliveryMethodSelected(vo: DeliveryMethodVO?) {

        deliveryMethodCode = vo?.code.orEmpty()

        if(vo?.code == "HOME") {
            val gpAddress = findViewById<Group>(R.id.gpAddress)
            // Inside this branch the condition is always true, so the address group is shown.
            setVisibilityState(gpAddress, vo.code == "HOME")

            val gpPickup = findViewById<Group>(R.id.gpPickupInfo)
            setVisibilityState(gpPickup, false)

            setVisibilityState(findViewById<MaterialCheckBox>(R.id.cb_delivery_hour), true)

            branchId = null

            setVisibilityState(findViewById<AppCompatTextView>(R.id.tv_no_branch_info), false)

            findViewById<MaterialButton>(R.id.btn_confirm).apply {
                isEnabled = true
                backgroundTintList =  ContextCompat.getColorStateList(applicationContext, R.color.blue_ecommerce)
            }

        }else if (vo?.code == "PRO1SHOP") {
            val gpPickup = findViewById<Group>(R.id.gpPickupInfo)
            setVisibilityState(gpPickup, vo.code == "PRO1SHOP")

            // This seeds branchId from the preload before the lookup below, which overwrites it on
            // success or sets it to 0 on error 1154.
            branchId = checkoutData?.pickupBranch?.id ?: 0L

            setVisibilityState(findViewById<MaterialCheckBox>(R.id.cb_delivery_hour), false)

            requestBranchByAddress()

        }
        // A null selection stores 0L.
        deliveryMethodId = vo?.id ?: 0L
    }

    /**
     * Closes the dialog opened by loadingDialogHolder.getDialog.
     */
    fun hideLoading() {
        if (loadingDialogHolder.dialog?.isShowing!!) {
            loadingDialogHolder.dialog!!.dismiss()
        }
    }

    override fun showNetworkError() {
        hideLoading()
        showAlertDialog(getString(R.string.no_active_connection),getString(R.string.no_internet))
    }

    /**
     * Looks up the branch for the current addressId. It is called when PRO1SHOP is selected and
     * when a new address arrives while pickup is active.
     */
    fun requestBranchByAddress() {
        loadingDialogHolder.getDialog(this)
        mViewModel.getBranchByAddress(BranchByAddressRequest(addressId))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1011 with RESULT_OK and a non-null Intent is handled here.
        if (requestCode == 1011 && resultCode == RESULT_OK && data != null) {
            val address = data.getSerializableExtra("address") as DeliveryAddressVO
            deliveryAddress = address
            if (deliveryAddress != null) {
                findViewById<TextView>(R.id.tvAddressName).text = address.addressTitle
                findViewById<AppCompatTextView>(R.id.tvAddressDetail).text = address.address
                findViewById<AppCompatEditText>(R.id.etAddressDetail).setText(address.address)
                addressId = address.id ?: 0L
                // A new address changes the pickup branch only when pickup is active, so the
                // lookup runs only in that mode.
                if (deliveryMethodCode == "PRO1SHOP") {
                    requestBranchByAddress()
                }
                // Compares against the preload address. If the preload id is 12, choosing 15 gives
                // true and choosing 12 again gives false.
                isAddressChanged = address.id != checkoutData?.address?.id
            }
        }
    }

    /************************************************** Lifecycle **************************************************/


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The rest of setup depends on views from this layout.
        setContentView(R.layout.activity_checkout_deli_info)

        isBuyNow = intent.getBooleanExtra("isBuyNow",false)
        itemId = intent.getLongExtra("itemId",0L)
        itemVariationId = intent.getLongExtra("itemVariationId",0L)
        qty = intent.getIntExtra("qty",0)

        // The adapter is created before the preload request because onCheckoutPreload passes the
        // method list to it.
        deliveryMethodAdapter = DeliveryMethodAdapter(this, this)

        mViewModel = ViewModelProvider(this).get(CheckoutInformationViewModel::class.java)
        // Attaches this activity as the callback target before any request is made, so responses
        // reach the overridden methods.
        mViewModel.attachView(this)


        findViewById<RecyclerView>(R.id.rvDeliveryMethod).apply {
            adapter = deliveryMethodAdapter
            layoutManager = LinearLayoutManager(this@CheckoutInformationActivity,
                RecyclerView.VERTICAL,false)
        }

        findViewById<AppCompatTextView>(R.id.tv_toolbarTitle).text = resources.getString(R.string.lb_checkout)

        findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener(CheckoutInfoCloseClickListener(this@CheckoutInformationActivity))
        }

        findViewById<AppCompatTextView>(R.id.btn_edit).setOnClickListener(
            AddressDetailEditToggleClickListener(this))

        findViewById<TextView>(R.id.btnChangeAddress).setOnClickListener(
            ChangeAddressClickListener(this))

        findViewById<MaterialButton>(R.id.btn_confirm).setOnClickListener(
            CheckoutInfoSubmitClickListener(this))

        findViewById<TextView>(R.id.btnPickupPolicy).apply {
            setOnClickListener(CheckoutPickupPolicyClickListener(this@CheckoutInformationActivity))
        }

        // The dialog is opened before the preload request so the hideLoading in onCheckoutPreload
        // has a dialog to close.
        loadingDialogHolder.getDialog(this)
        mViewModel.getCheckoutPreload()

        logScreenView("Checkout Information",this)

    }

    /**
     * For any error, this restores the preload address text and leaves edit mode, discarding an
     * edit that was not saved.
     */
    override fun showError(message: String, errorCode: Int) {

        hideLoading()
        showAlertDialog(message)

        findViewById<AppCompatTextView>(R.id.tvAddressDetail).text = checkoutData?.address?.address
        findViewById<AppCompatEditText>(R.id.etAddressDetail).setText(checkoutData?.address?.address)

        isEditingAddress = false
        findViewById<AppCompatTextView>(R.id.tvAddressDetail).visibility = View.VISIBLE
        findViewById<AppCompatEditText>(R.id.etAddressDetail).visibility = View.GONE

        // No pickup branch is available for the chosen address
        if (errorCode == 1154) {
            // Sets branchId to 0, the same value used when the preload has no pickup branch.
            branchId = 0
            val gpPickup = findViewById<Group>(R.id.gpPickupInfo)
            setVisibilityState(gpPickup, false)

            val ttNoBranchInfo = findViewById<AppCompatTextView>(R.id.tv_no_branch_info)
            setVisibilityState(ttNoBranchInfo, true)

            // Shows the server's message as the no-branch explanation.
            findViewById<AppCompatTextView>(R.id.tv_no_branch_info).text = message

            // The confirm button stays disabled until a later branch lookup succeeds or home
            // delivery is selected, either of which re-enables it.
            findViewById<MaterialButton>(R.id.btn_confirm).apply {
                isEnabled = false
                backgroundTintList =  ContextCompat.getColorStateList(applicationContext, R.color.color_grey_order)
            }
        }
    }

    /**
     * Closes the loading dialog and shows the session message through showErrorDialog instead of
     * the alert used for other errors.
     */
    override fun onSessionInvalid(message: String) {
        hideLoading()
        showErrorDialog(message = message)
    }
}
