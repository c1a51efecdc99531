package app.point.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.network.events.TransferPointNotificationEvent
import com.pelnolia.ecommerce.network.request.CheckMemberRequest
import com.pelnolia.ecommerce.network.request.PointBalanceRequest
import com.pelnolia.ecommerce.network.request.PointTransferRequest
import com.pelnolia.ecommerce.network.response.CheckMemberResponse
import com.pelnolia.ecommerce.network.response.CheckPasswordResponse
import com.pelnolia.ecommerce.network.response.PointBalanceResponse
import com.pelnolia.ecommerce.network.response.PointTransferResponse
import app.base.BaseActivity
import app.base2.BaseFragment
import app.ecommerce.listener.PointTransferSuccessListener
import app.net.listener.MemberListener
import app.net.listener.PointBalanceListener
import app.net.listener.PointTransferListener
import app.network.CheckMemberCallback
import app.network.CheckMemberViewModel
import app.network.PointBalanceViewModel
import app.network.PointTransferCallback
import app.network.PointTransferViewModel
import app.prefs.SessionStore
import app.ui.AppUtils
import app.ui.LoadingDialog
import kotlinx.android.synthetic.main.fragment_point_transfer.view.*
import java.text.NumberFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PointTransferFragment : BaseFragment(), View.OnClickListener, PointTransferListener, PointBalanceListener,
    MemberListener {


    private lateinit var pointBalanceViewModel: PointBalanceViewModel
    /**
     * Balance last stored by onPointBalanceLoaded. It stays 0 until the first load, and it is also
     * 0 when the response or its point is null. onClick checks the entered amount against this
     * value.
     */
    private var currentBalance: Long = 0 //points.
    /**
     * Set in onAttach by casting the host context. It scopes the three view models and handles
     * back navigation.
     */
    private lateinit var mainActivity: MainActivity
    lateinit var fragmentListener: PointTransferSuccessListener
    lateinit var rootView: View
    /**
     * The password dialog in onClick and the success dialog in onPointTransfers both use this
     * builder and the view below. Each new dialog replaces the builder and view left by the
     * previous one.
     */
    private var dialogBuilder: AlertDialog.Builder? = null
    private var dialogView: View? = null
    /**
     * Amount parsed at submit. It is null when the amount text is not a decimal Int.
     */
    private var amount: Int? = null
    /**
     * phoneNo, pointAmount and transferMessage are read from the form when submit is pressed.
     * onPasswordChecked builds the transfer request from them later, so edits made after submit do
     * not reach that request.
     */
    private var phoneNo: String? = null
    private var receiverName: String? = null
    private var pointAmount: String? = null
    private var transferMessage: String? = null
    @JvmField var previousMessage: String? = null
    private lateinit var pointTransferViewModel: PointTransferViewModel
    lateinit var checkMemberViewModel: CheckMemberViewModel
    /**
     * Set to true only by onMemberChecked. Any edit of the phone field clears it, and so does
     * onMemberCountChanged. Submit goes on to validation only while it is true.
     */
    @JvmField var phoneVerified = false
    /**
     * Message from the last onMemberCountChanged call that ran while an activity was attached. It
     * is shown when submit is pressed with an unverified phone number.
     */
    private var lastErrorMessage = ""
    /**
     * The fragment has one loading-dialog helper, so every show and dismiss in this class acts on
     * the same dialog.
     */
    private val dialogHelper = LoadingDialog()
    /**
     * JSON of the latest TransferPointNotificationEvent received while this fragment is registered
     * on EventBus.
     */
    @JvmField var transferEventJson = ""
    private val pageTitle = "Point Transfer"

    companion object {
        /**
         * Set in onAttach. Because it lives in the companion, all instances share it and it holds
         * the context of the instance attached most recently. Dialogs and color lookups depend on
         * it, so onAttach must run before onClick or the member callbacks.
         */
        lateinit var appContext: Context
    }

    @SuppressLint("NewApi")
    override fun onResume() {
        super.onResume()
        // The view models come from mainActivity, so the same instances outlive this fragment.
        // Assigning view again on each resume sends their callbacks to this instance.
        pointTransferViewModel =
            ViewModelProviders.of(mainActivity).get(PointTransferViewModel::class.java)
        pointTransferViewModel.view = this

        checkMemberViewModel =
            ViewModelProviders.of(mainActivity).get(CheckMemberViewModel::class.java)
        checkMemberViewModel.view = this

        pointBalanceViewModel =
            ViewModelProviders.of(mainActivity).get(PointBalanceViewModel::class.java)
        pointBalanceViewModel.setView(this)
        // onPointBalanceLoaded, showError or showMessage closes the progress dialog opened here.
        showProgressDialog()
        requestPointBalance()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws when the same subscriber registers twice, so registration is skipped if
        // it is already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()

        // Every teardown callback closes the loading dialog, so it does not stay open after the
        // fragment has stopped or left its window.
        dismissProgressDialog()
        // Because of this unregistration, notification events reach this fragment only between
        // onStart and onStop.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }

    override fun onPause() {
        super.onPause()
        dismissProgressDialog()

    }

    override fun onDestroy() {
        super.onDestroy()
        dismissProgressDialog()
    }

    override fun onDetach() {
        super.onDetach()
        dismissProgressDialog()
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logScreenView(pageTitle, view.context)
        // Without this call onPrepareOptionsMenu is never invoked, and the refresh item would stay
        // visible.
        setHasOptionsMenu(true)
        MainActivity.backAction = 2
        // requestPointBalance uses this same card number to load the balance.
        rootView.tv_member_card_no.text = SessionStore.getUser().memberCardNo
        rootView.tv_member_name.text = SessionStore.getUser().name

        Glide.with(this)
            .load(SessionStore.getUser().imagePath)
            .placeholder(R.drawable.ic_placeholder)
            .error(R.drawable.ic_placeholder)
            .circleCrop()
            .into(rootView.img_member_profile)

        rootView.et_point_transfer_phone_no.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit invalidates an earlier member check, so the number must be checked
                // again before submit is accepted.
                phoneVerified = false
            }

        })

        rootView.et_point_transfer_phone_no.setOnEditorActionListener(
            PhoneEditorActionListener(this)
        )
        rootView.et_point_transfer_phone_no.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(this)
        )
        if (rootView.et_point_transfer_point_amount.hasFocus() || rootView.et_point_transfer_message.hasFocus()) {
            rootView.et_point_transfer_phone_no.clearFocus()
        }
        rootView.et_point_transfer_point_amount.onFocusChangeListener = FocusGainListener(
            this
        )
        rootView.et_point_transfer_message.onFocusChangeListener = SecondaryFocusGainListener(
            this
        )
        rootView.btn_submit.setOnClickListener(this)
        rootView.btn_back.setOnClickListener(this)
        rootView.btn_try_again.setOnClickListener(this)
    }

    /**
     * Closes the progress dialog first, then hands the message to the host activity's logout
     * dialog. Nothing is shown when the fragment has no activity.
     */
    override fun showMessage(message: String) {
        dismissProgressDialog()
        if (activity != null) {
            (activity as BaseActivity).showLogoutDialog(
                childFragmentManager,
                message
            )
        }

    }

    /**
     * Hides the main layout and shows the connection-failed layout. btn_try_again reverses this
     * swap.
     */
    override fun showNetworkError() {
        rootView.layoutConnectionFailed.visibility = View.VISIBLE
        rootView.layout_main.visibility = View.GONE
    }

    /**
     * The code argument is ignored. Only the message text is shown, inside the connection-failed
     * layout.
     */
    override fun showError(message: String, code: Int) {
        dismissProgressDialog()
        showNetworkError()
        rootView.tv_error_message.text = message
    }

    fun showProgressDialog() {
        dialogHelper.show(rootView.context)
    }

    fun dismissProgressDialog() {
        // Dismisses only when the helper has a dialog that is currently showing. The null check
        // comes first, so the !! is reached only for a non-null dialog.
        if (dialogHelper.dialog != null && dialogHelper.dialog?.isShowing!!)
            dialogHelper.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // rootView is lateinit and nearly every method here reads it. Calling any of them before
        // this assignment throws UninitializedPropertyAccessException.
        rootView = inflater.inflate(R.layout.fragment_point_transfer, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_back -> {
                // The back press is logged to both logger and firebaseAnalytics before the
                // activity handles back navigation.
                val bundle = Bundle()
                bundle.putBoolean("point_transfer_back", true)
                logger.logEvent("point_transfer", bundle)
                firebaseAnalytics.logEvent("point_transfer", bundle)
                mainActivity.onBackPressed()
            }
            R.id.btn_try_again -> {
                // Restores the main layout hidden by showNetworkError, then repeats the balance
                // load with a new progress dialog.
                rootView.layoutConnectionFailed.visibility = View.GONE
                rootView.layout_main.visibility = View.VISIBLE
                showProgressDialog()
                requestPointBalance()
            }

            R.id.btn_submit -> {
                var valid = true
                rootView.et_point_transfer_phone_no.clearFocus()
                // The receiver name comes from the label that onMemberChecked filled with the
                // member's name.
                receiverName = rootView.tv_from_contact_number.text.toString()
                phoneNo = rootView.et_point_transfer_phone_no.text.toString()
                pointAmount = rootView.et_point_transfer_point_amount.text.toString()
                transferMessage = rootView.et_point_transfer_message.text.toString()

                // The raw form text is logged before validation, so rejected submissions are
                // logged too.
                val bundle = Bundle()
                bundle.putString("point_transfer_amount", pointAmount)
                bundle.putString("point_transfer_receiver", receiverName)
                bundle.putString("point_transfer_receiver_phone_no", phoneNo)
                logger.logEvent("point_transfer_submit", bundle)
                firebaseAnalytics.logEvent("point_transfer_submit", bundle)

                // Validation runs only after a successful member check. Otherwise the error dialog
                // shows lastErrorMessage, the message from the last failed check.
                if (phoneVerified) {

                    // Only the first empty field gets an error. An empty phone number hides a
                    // missing amount until the number is filled in.
                    if (phoneNo == "") {
                        rootView.et_point_transfer_phone_no.error =
                            rootView.context.getString(R.string.phone_required)
                        rootView.et_point_transfer_phone_no.clearFocus()
                        valid = false
                    } else if (pointAmount == "") {
                        rootView.et_point_transfer_point_amount.error =
                            rootView.context.getString(R.string.amount_required)
                        rootView.et_point_transfer_phone_no.clearFocus()
                        valid = false
                    }

                    if (valid) {
                        // Starts a fresh balance load. The comparison below reads currentBalance
                        // as onPointBalanceLoaded last stored it.
                        requestPointBalance()
                        // toIntOrNull gives null for text that is not a decimal Int, for example
                        // any value above 2147483647, and such an amount is refused below.
                        amount = pointAmount.orEmpty().toIntOrNull()
                        // With a balance of 300, the amount "500" gives the insufficient-points
                        // dialog, and so does "12x" because it parses to null. "300" passes
                        // because the test is strictly greater than. The || short-circuits, so
                        // amount!! runs only for a non-null amount, which is widened to Long for
                        // the comparison.
                        if (amount == null || amount!! > currentBalance) {
                            val alertMessage =
                                rootView.context.getString(R.string.point_transfer_insufficient_error)
                            if (activity != null) {
                                (activity as BaseActivity).showErrorDialog(
                                    alertMessage,
                                    getString(R.string.error_info), childFragmentManager
                                )
                            }
                        } else {
                            // The password dialog is inflated with appContext and no parent.
                            // PasswordMaskTransformation then displays each typed character of the
                            // password as a dot.
                            dialogView = LayoutInflater.from(appContext)
                                .inflate(R.layout.dialog_point_transfer_password, null)
                            dialogBuilder = AlertDialog.Builder(appContext)
                            dialogBuilder?.setView(dialogView)
                            val inpPassword =
                                dialogView?.findViewById<EditText>(R.id.et_point_transfer_password)
                            inpPassword?.transformationMethod =
                                PasswordMaskTransformation()
                            val alertDialog = dialogBuilder?.show()

                            // The buttons are looked up on the dialog returned by show(), so these
                            // lookups must come after that call.
                            alertDialog?.findViewById<Button>(R.id.btn_cancel)
                                ?.setOnClickListener(PointTransferCancelListener(alertDialog, this))
                            // The confirm click handler receives this fragment, the dialog and the
                            // password field. A successful password check arrives later in
                            // onPasswordChecked.
                            alertDialog?.findViewById<MaterialButton>(R.id.btn_transfer)
                                ?.setOnClickListener(
                                    PasswordConfirmListener(
                                        this,
                                        alertDialog,
                                        inpPassword
                                    )
                                )
                        }
                    }

                } else {
                    if (activity != null) {
                        (activity as BaseActivity).showErrorDialog(
                            lastErrorMessage,
                            getString(R.string.error_info), childFragmentManager
                        )
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the field is empty. Otherwise it shows progress and sends the typed digits
     * with "09" in front, so "123456789" is sent as "09123456789". checkMemberViewModel.view is
     * this fragment, so the answer is meant to reach the MemberListener methods below.
     */
    fun checkMemberByPhone() {
        if (!rootView.et_point_transfer_phone_no.text.isNullOrEmpty()) {
            showProgressDialog()
            val req = CheckMemberRequest()
            req.phoneNo = "09" + rootView.et_point_transfer_phone_no.text
            checkMemberViewModel.api.checkMemberOrNot(req)
                .enqueue(CheckMemberCallback(checkMemberViewModel))
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onMemberChecked(message: String, response: CheckMemberResponse) {
        dismissProgressDialog()
        // This label is read back as receiverName when submit is pressed.
        rootView.tv_from_contact_number.text = response.memberName
        phoneVerified = true
        // The dim tint marks the number as verified. onMemberCountChanged replaces it with a red
        // tint.
        rootView.et_point_transfer_phone_no.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                appContext, R.color.dim_text_color
            )
        )
    }

    /**
     * Shows the message only. phoneVerified, the field tint and the label stay as they were.
     */
    override fun onMemberFlagChanged(message: String, flag: Int?) {
        dismissProgressDialog()
        if (activity != null) {
            (activity as BaseActivity).showErrorDialog(
                message,
                getString(R.string.error_info), childFragmentManager
            )

        }
    }

    override fun onMemberCountChanged(message: String, code: Int?) {
        dismissProgressDialog()
        // phoneVerified is cleared even with no activity attached. The dialog, stored message,
        // tint and label updates happen only while attached.
        phoneVerified = false
        if (activity != null) {
            (activity as BaseActivity).showErrorDialog(
                message,
                getString(R.string.error_info), childFragmentManager
            )
            // A later submit with an unverified number shows this stored message.
            lastErrorMessage = message
            rootView.et_point_transfer_phone_no.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    appContext, R.color.redText
                )
            )
            // Resets the label, so a member name from an earlier check is not sent as
            // receiverName.
            rootView.tv_from_contact_number.text =
                rootView.context.getString(R.string.from_contact_number)
        }
    }

    override fun onPasswordChecked(message: String, response: CheckPasswordResponse) {
        dismissProgressDialog()
        // The progress dialog is closed and then reopened around the transfer call. The request
        // carries the values read at submit. The phone number gets the same "09" prefix as in
        // checkMemberByPhone, so both calls send the same number.
        showProgressDialog()
        val req = PointTransferRequest()
        req.message = transferMessage
        req.pointAmount = pointAmount
        req.receiverPhoneNo = "09" + phoneNo
        pointTransferViewModel.api.transferPoint(req).enqueue(
            PointTransferCallback(
                pointTransferViewModel
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onPointTransfers(message: String, response: PointTransferResponse) {
        dismissProgressDialog()

        // The success dialog uses the CustomAlertDialog style. Its text is set through dialogView
        // before show(), since that view is the one passed to the builder.
        dialogView = LayoutInflater.from(appContext).inflate(R.layout.dialog_success, null)
        dialogBuilder = AlertDialog.Builder(
            appContext,
            R.style.CustomAlertDialog
        )
        dialogBuilder?.setView(dialogView)
        dialogView?.findViewById<TextView>(R.id.tv_success_description)?.text =
            response.responseMessage
        val alertDialog = dialogBuilder?.show()
        // A successful transfer is logged under the same event name as the back button, but with a
        // different bundle key.
        val bundle = Bundle()
        bundle.putString("point_transfer_success", response.responseMessage)
        logger.logEvent("point_transfer", bundle)
        firebaseAnalytics.logEvent("point_transfer", bundle)

        // The OK button is handled by TransferDialogDismissListener, which receives both the
        // dialog and this fragment.
        alertDialog?.findViewById<MaterialButton>(R.id.btn_ok)?.setOnClickListener(
            TransferDialogDismissListener(alertDialog, this)
        )
    }

    /**
     * A refused transfer is reported in an error dialog. The form keeps its values, so the user
     * can submit again.
     */
    override fun onPointTransferStatus(message: String, status: Int) {
        dismissProgressDialog()
        if (activity != null) {
            (activity as BaseActivity).showErrorDialog(
                message,
                getString(R.string.error_info), childFragmentManager
            )
        }
    }

    @SuppressLint("NewApi")
    override fun onPointBalanceLoaded(message: String, response: PointBalanceResponse?) {
        dismissProgressDialog()

        // For example, a point value of 1234567 is displayed as "1,234,567" followed by the points
        // string. A null response or a null point is displayed as 0.
        rootView.tv_member_current_points.text = (try {
            NumberFormat.getIntegerInstance(
                Locale.ENGLISH
            ).format(response?.point ?: 0L)
        } catch (e: NumberFormatException) {
            ""
        }) + rootView.context.getString(R.string.points)
        // Stores the same value that is displayed, with 0 for a null response or point.
        currentBalance = response?.point ?: 0
    }

    @SuppressLint("NewApi")
    private fun requestPointBalance() {
        // One timestamp is used for both request objects. The signed JSON therefore matches the
        // fields of the request that is actually sent.
        val timeStamp = AppUtils.currentTimestamp()
        // A null card number is sent as an empty string instead of failing.
        val memberCardId = SessionStore.getUser().memberCardNo.orEmpty()
        val pointBalanceObj = PointBalanceRequest(memberCardId, timeStamp)
        val signatureGeneratedJson = Gson().toJson(pointBalanceObj)
        // Signature: hash of the unsigned request JSON followed by the signing key
        val md5 = AppUtils.sha256(signatureGeneratedJson + "SIGNING_KEY_PLACEHOLDER")
        // The second request repeats the card number and timestamp and adds the computed
        // signature. The view model sends it, and the result arrives in onPointBalanceLoaded.
        val pointBalanceRequestModel = PointBalanceRequest(memberCardId, timeStamp, md5)
        pointBalanceViewModel.requestPointBalance(pointBalanceRequestModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored in the companion before the casts below. Each later attach overwrites the value.
        appContext = context
        // A host that is not MainActivity fails here with ClassCastException, before the
        // PointTransferSuccessListener check.
        mainActivity = context as MainActivity
        try {
            // A host lacking PointTransferSuccessListener is reported as a RuntimeException naming
            // the context.
            fragmentListener = context as PointTransferSuccessListener
        } catch (e: ClassCastException) {
            throw RuntimeException("$context must implement OnFragmentCommunicationListener")
        }
    }

    /**
     * Shows the password through MaskedCharSequence instead of the default masking.
     */
    class PasswordMaskTransformation : PasswordTransformationMethod() {

        override fun getTransformation(source: CharSequence, view: View): CharSequence {
            return MaskedCharSequence(
                source
            )
        }

        // Shows every character of the password as a large dot
        inner class MaskedCharSequence(private val source: CharSequence) : CharSequence {

            /**
             * The length follows the source, so cursor and selection positions stay in step with
             * the typed text.
             */
            override val length: Int
                get() = source.length

            /**
             * Returns the same dot for every index, whatever the source character is.
             */
            override fun get(index: Int): Char {
                return '\u2B24'
            }

            override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
                return source.subSequence(startIndex, endIndex)
            }
        }
    }

    /**
     * Hides the refresh item on this screen when the menu contains one. A menu without it is left
     * unchanged.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val itemRefresh = menu.findItem(R.id.menu_refresh)
        if (itemRefresh != null)
            itemRefresh.isVisible = false
    }

    /**
     * Runs on the main thread and only records the event as JSON in transferEventJson.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSuccessTransferPointNotification(event: TransferPointNotificationEvent) {
        transferEventJson = Gson().toJson(event)
    }
}
