/*
 * Drives a six-box OTP screen: it requests a code for a phone number or e-mail as soon as it
 * opens, then acts on the verification result according to otpType. Intent extras fill the fields
 * in onCreate, requestOtp goes through OtpViewModel, and onOtpSent masks the identifier and starts
 * a 60-second countdown that hides the resend button until it ends. onOtpChecked then registers
 * the customer (type 2), opens password setup (types 3 and 6), or does nothing for any other type.
 * Every network path shares progressDialogHolder, so each result and error callback closes it
 * before showing anything else.
 */
package com.pelnolia.ecommerce.activities.ecommerce

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.ui.listeners.OtpVerifyClickListener
import app.ui.listeners.SendOtpClickListener
import app.ui.dialog.SuccessDialog
import app.ecommerce.listener.setVisibilityState
import app.ecommerce.callback.EcommerceRegisterCallback
import app.ecommerce.callback.OtpCallback
import app.ui.LoadingDialog
import app.ui.AppUtils
import app.prefs.SessionStore
import app.prefs.TempAddressPrefs
import app.network.callback.OtpViewModel
import app.network.callback.PastOrdersViewModel
import app.network.callback.RegisterCallback
import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.network.request.EcommerceRegisterRequest
import com.pelnolia.ecommerce.network.request.ecommerce.EcommerceOTPRequest
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerForgotPasswordResponseBody
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceCheckOTPResponse
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceOTPResponse
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceRegisterResponse
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class SendOtpEcommerceActivity : BaseActivity(), EcommerceRegisterCallback, OtpCallback {

    companion object {

        /**
         * The extra keys must match the ones onCreate reads. request is only read when otpType is
         * 2, while customerResponse is read for every type; a null for either is stored as an
         * absent value.
         */
        fun createIntent(
            context: Context,
            otpType: Int,
            phoneNumberOrEmail: String,
            request: EcommerceRegisterRequest? = null,
            customerResponse: CustomerForgotPasswordResponseBody? = null)
        : Intent {

            return Intent(context, SendOtpEcommerceActivity::class.java)
                .putExtra("otpType", otpType)
                .putExtra("phoneNumberOrEmail", phoneNumberOrEmail)
                .putExtra("request", request)
                .putExtra("customerResponse", customerResponse)
        }
    }

    /**
     * Only 2, 3 and 6 lead anywhere after verification; any other value verifies the code and then
     * leaves the screen as it is.
     */
    var otpType: Int = 0
    private var remainingMillis: Long = 0L
    var phoneNumberOrEmail: String? = ""
    private var registerRequest: EcommerceRegisterRequest? = null
    private lateinit var mRegisterViewModel: PastOrdersViewModel
    private lateinit var successDialog: SuccessDialog
    lateinit var mViewModel: OtpViewModel

    val progressDialogHolder = LoadingDialog()
    private var countDownTimer: CountDownTimer? = null
    var customerResponse: CustomerForgotPasswordResponseBody? = null
    /**
     * The list order sets the index each watcher and key listener gets, so position 0 is the first
     * box and 5 the sixth.
     */
    private var otpFields: List<EditText> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_forgot_password_otp_ecommerce)

        otpType = intent.getIntExtra("otpType", 0)

        phoneNumberOrEmail = intent.getStringExtra("phoneNumberOrEmail")

        // A missing extra gives null here, and type 3 then sends customerId 0.
        customerResponse = intent.getSerializableExtra("customerResponse") as CustomerForgotPasswordResponseBody?

        if(otpType == 2) {
            // With otpType 2 the request extra is required, because the cast is to a non-null
            // type.
            registerRequest = intent.getSerializableExtra("request") as EcommerceRegisterRequest
        }

        findViewById<MaterialButton>(R.id.btn_verify).setOnClickListener(OtpVerifyClickListener(this))

        findViewById<AppCompatButton>(R.id.btn_resend).setOnClickListener(SendOtpClickListener(this))

        otpFields = listOf(
            findViewById<AppCompatEditText>(R.id.et_first_otp),
            findViewById<AppCompatEditText>(R.id.et_second_otp),
            findViewById<AppCompatEditText>(R.id.et_third_otp),
            findViewById<AppCompatEditText>(R.id.et_fourth_otp),
            findViewById<AppCompatEditText>(R.id.et_fifth_otp),
            findViewById<AppCompatEditText>(R.id.et_sixth_otp))

        // Each watcher receives its own position and the whole list, so the index passed here must
        // equal that box's place in otpFields.
        findViewById<AppCompatEditText>(R.id.et_first_otp).addTextChangedListener(AppUtils.OtpTextWatcher(0, otpFields, this))
        findViewById<AppCompatEditText>(R.id.et_second_otp).addTextChangedListener(AppUtils.OtpTextWatcher(1, otpFields, this))
        findViewById<AppCompatEditText>(R.id.et_third_otp).addTextChangedListener(AppUtils.OtpTextWatcher(2, otpFields, this))
        findViewById<AppCompatEditText>(R.id.et_fourth_otp).addTextChangedListener(AppUtils.OtpTextWatcher(3, otpFields, this))
        findViewById<AppCompatEditText>(R.id.et_fifth_otp).addTextChangedListener(AppUtils.OtpTextWatcher(4, otpFields, this))
        findViewById<AppCompatEditText>(R.id.et_sixth_otp).addTextChangedListener(AppUtils.OtpTextWatcher(5, otpFields, this))

        findViewById<AppCompatEditText>(R.id.et_first_otp).setOnKeyListener(AppUtils.OtpKeyListener(0, otpFields))
        findViewById<AppCompatEditText>(R.id.et_second_otp).setOnKeyListener(AppUtils.OtpKeyListener(1, otpFields))
        findViewById<AppCompatEditText>(R.id.et_third_otp).setOnKeyListener(AppUtils.OtpKeyListener(2, otpFields))
        findViewById<AppCompatEditText>(R.id.et_fourth_otp).setOnKeyListener(AppUtils.OtpKeyListener(3, otpFields))
        findViewById<AppCompatEditText>(R.id.et_fifth_otp).setOnKeyListener(AppUtils.OtpKeyListener(4, otpFields))
        findViewById<AppCompatEditText>(R.id.et_sixth_otp).setOnKeyListener(AppUtils.OtpKeyListener(5, otpFields))

        // Both view models are scoped to this activity and must exist before requestOtp runs
        // below; attachView makes this activity the OtpCallback receiver.
        mViewModel =
            ViewModelProvider(this)[OtpViewModel::class.java]
        mViewModel.attachView(this)

        mRegisterViewModel =
            ViewModelProvider(this)[PastOrdersViewModel::class.java]
        // RegisterCallback, created in onOtpChecked, is built from this view model, whose callback
        // is this activity.
        mRegisterViewModel.callback = this

        // It runs on every onCreate, so a recreated activity asks for a fresh code.
        requestOtp()

        logScreenView("Send OTP", this)
    }

    fun requestOtp() {

        progressDialogHolder.getDialog(this)

        // A missing identifier is sent as an empty string, not null.
        mViewModel.requestOtp(EcommerceOTPRequest(otpType, phoneNumberOrEmail ?: ""))
    }

    override fun onOtpSent(message: String, body: EcommerceOTPResponse) {

        dismissProgressDialog()

        Toast.makeText(this, body.responseMessage, Toast.LENGTH_LONG).show()

        val input = phoneNumberOrEmail
        // CASE_INSENSITIVE lets the two-to-four-letter ending match lower case too; any input that
        // fails the match is masked as a phone number.
        val mailPattern = "^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$"
        val patter = Pattern.compile(mailPattern, Pattern.CASE_INSENSITIVE)

        val patternMatcher: Matcher = patter.matcher(input)

        if (patternMatcher.matches()) {

            // E-mail: mask everything except the last 13 characters
            val end = input!!.substring((input.length - 13).coerceAtLeast(0))

            val count = input.length - end.length

            var data = ""

            repeat(count) {

                data += "*"
            }

            data += end

            findViewById<AppCompatTextView>(R.id.tv_phone_number).text = data

        } else {

            // Phone number: keep the first 4 and the last 2 characters visible
            val end = input!!.substring(input.length - 2)

            val start = input.substring(0, 4)

            val count = input.length - (end.length + start.length)

            var data = ""

            repeat(count) {

                data += "*"
            }

            data = start + data + end

            findViewById<AppCompatTextView>(R.id.tv_phone_number).text = data
        }

        // The countdown text and the resend button are never visible together; onFinish swaps them
        // back.
        setVisibilityState(findViewById<AppCompatTextView>(R.id.tv_remaining_time), true)

        setVisibilityState(findViewById<AppCompatButton>(R.id.btn_resend), false)

        // One minute with one-second ticks; each successful send replaces the stored timer with a
        // new one.
        countDownTimer = object : CountDownTimer(60000L, 1000L
        ) {

            @SuppressLint("NewApi")
            override fun onFinish() {

                setVisibilityState(findViewById<AppCompatTextView>(R.id.tv_remaining_time), false)

                setVisibilityState(findViewById<AppCompatButton>(R.id.btn_resend), true)
            }

            override fun onTick(milliseconds: Long) {

                remainingMillis = milliseconds

                // While countDownTimer is still null, a tick only records remainingMillis and
                // leaves the text unchanged.
                countDownTimer?.let {

                    // A tick at 59987 ms gives 59 whole seconds, shown as "00:59"; at 60000 ms it
                    // shows "01:00".
                    val millis = milliseconds.toInt()

                    val totalSeconds = millis / 1000

                    val minutes = totalSeconds / 60

                    val seconds = totalSeconds % 60

                    val timeInMinutes = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)

                    findViewById<AppCompatTextView>(R.id.tv_remaining_time).text = timeInMinutes
                }
            }

        }.start()
    }

    override fun onDestroy() {

        super.onDestroy()

        // Cancelling stops onTick and onFinish from touching views after the activity is gone.
        countDownTimer?.cancel()
    }

    override fun onOtpChecked(message: String, body: EcommerceCheckOTPResponse) {

        dismissProgressDialog()

        when(otpType) {

            2 -> {

                registerRequest?.let {

                    // A second loading dialog covers the registration call, which then ends in
                    // onRegistered or one of the error callbacks.
                    progressDialogHolder.getDialog(this)

                    mRegisterViewModel.ecommerceService.register(it)
                        .enqueue(RegisterCallback(mRegisterViewModel))
                }
            }

            3 -> {

                // With no data in the check response, the intent is null, nothing starts and the
                // OTP screen stays open.
                val setPasswordIntent = body.data?.let {

                    Intent(this, SetPasswordEcommerceActivity::class.java)
                        .putExtra("token", it.token)
                        .putExtra("customerId", customerResponse?.customerId ?: 0L)
                        .putExtra("isImportedCustomer", false)
                        .putExtra("phoneNoOrEmail", "")
                }

                setPasswordIntent?.let {

                    startActivity(it)

                    finish()
                }
            }
            // An imported customer gets an empty token and id 0, and the original identifier is
            // passed on in their place.
            6 -> {

                val phoneNoOrEmail = phoneNumberOrEmail

                startActivity(Intent(this, SetPasswordEcommerceActivity::class.java)
                    .putExtra("token", "")
                    .putExtra("customerId", 0L)
                    .putExtra("isImportedCustomer", true)
                    .putExtra("phoneNoOrEmail", phoneNoOrEmail))

                finish()
            }
        }
    }

    override fun showMessage(message: String) {

        // Every error path closes the loading dialog first, so it never stays over an error
        // dialog.
        dismissProgressDialog()

        showMessageDialog(message = message)
    }

    override fun showError(message: String, code: Int) {

        dismissProgressDialog()

        showAlertDialog(message)
    }

    override fun onRegistered(message: String, response: EcommerceRegisterResponse) {

        dismissProgressDialog()

        // The lambda runs when the dialog invokes it; with null response data it neither saves
        // anything, sets a result nor finishes, so the screen stays.
        successDialog = SuccessDialog(getString(R.string.lbl_success), response.responseMessage ?: "") {

            response.data?.let {

                SessionStore.saveUser(it)

                // A default delivery address is kept separately only when the registered user has
                // one.
                it.defaultDeliAddress?.let { deliveryAddress ->

                    TempAddressPrefs.saveTempAddress(deliveryAddress)
                }

                // RESULT_OK tells a caller that started this screen for a result that registration
                // finished and the user was saved.
                setResult(RESULT_OK)

                finish()
            }
        }

        successDialog.show(supportFragmentManager, "set_password_success")
    }

    override fun onRequestFailed(message: String) {

        dismissProgressDialog()

        showMessageDialog(message = message)
    }

    override fun showNetworkError() {

        dismissProgressDialog()

        showAlertDialog(getString(R.string.no_active_connection), getString(R.string.no_internet))
    }

    /**
     * Each result and error callback in this activity calls this, so the shared loading dialog is
     * closed once per response.
     */
    fun dismissProgressDialog() {

        if (progressDialogHolder.dialog?.isShowing!!) {

            progressDialogHolder.dialog!!.dismiss()
        }
    }

    /** View lookup under the name CommonUtils.appendTextAndGetView calls. */
    fun findCachedViewById(id: Int): View? = findViewById<View>(id)

}
