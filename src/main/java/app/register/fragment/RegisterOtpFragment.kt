/*
 * Runs the registration step that sends a one-time code to the member's phone and checks the six
 * digits the member types back. Card number and phone come from the "response" argument, and each
 * request goes through an activity-scoped OtpViewModel that reports back through the OtpListener
 * callbacks here. A successful send starts a five-minute countdown shown on screen, and a
 * successful check hands both received arguments on to RegisterStepFourFragment. The needsRetry
 * flag records whether a check has been tried, and it decides both how a network error is shown
 * and what the try-again button repeats.
 */
package app.register.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProviders
import app.base.BaseActivity
import app.base2.BaseFragment
import app.net.listener.OtpListener
import app.network.OtpViewModel
import app.ui.AppUtils
import app.ui.LoadingDialog
import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.RegisterActivity
import com.pelnolia.ecommerce.network.request.CheckOTPRequest
import com.pelnolia.ecommerce.network.request.SendOTPRequest
import com.pelnolia.ecommerce.network.response.CheckMemberCardResponse
import com.pelnolia.ecommerce.network.response.CheckOTPResponse
import com.pelnolia.ecommerce.network.response.PreloadRegisterResponse
import com.pelnolia.ecommerce.network.response.SendOTPResponse
import java.util.Locale

/** Register step three: sends an OTP to the member's phone and verifies it. */
class RegisterOtpFragment :
    BaseFragment(), View.OnClickListener, OtpListener {

    private lateinit var mView: View
    /**
     * Set from the object that start() returns in onOtpSent, and left in place after cancel; every
     * cancel path goes through cancelCountDown.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Updated on every tick but not read anywhere in this class.
     */
    private var remainingMillis: Long = 0
    private var phoneNo: String? = null
    private lateinit var preloadRegisterResponse: PreloadRegisterResponse
    private var memberCardNo: String? = null
    private var checkMemberCardResponse: CheckMemberCardResponse? = null
    /**
     * Starts false and becomes true on the first verifyOtp call. While false, a network error
     * swaps in the connection-failed layout and try-again resends the code; once true, the error
     * is only a snackbar and try-again checks the code again.
     */
    private var needsRetry = false
    private lateinit var otpFields: List<EditText>
    private lateinit var mViewModel: OtpViewModel
    /**
     * Assigned in onAttach by casting the host, so the fragment can only be attached to a
     * RegisterActivity.
     */
    lateinit var mActivity: RegisterActivity

    override fun showMessage(message: String) {

    }

    /**
     * Closes the spinner first so the dialog is not hidden behind it; the dialog is skipped when
     * the fragment is no longer attached to an activity.
     */
    override fun showError(error: String, errorCode: Int) {
        dismissLoading()
        mView.findViewById<TextView>(R.id.tv_sms_otp_forgot_password).text =
            "An error occurs while sending OTP. Please try again."

        if (activity != null) {
            (activity as BaseActivity).showMessageDialog(error,
                fragmentManager = childFragmentManager)
        }
    }

    override fun onOtpSent(msg: String, data: SendOTPResponse?) {
        dismissLoading()
        mView.findViewById<TextView>(R.id.tv_otp_expired_message).visibility = View.VISIBLE
        mView.findViewById<TextView>(R.id.tv_sms_otp_forgot_password).text =
            "${mView.context.getString(R.string.sent_phone_otp)}"
        // Start 5-minute OTP timer
        countDownTimer = object : CountDownTimer(300_000, 1000) {
            @SuppressLint("NewApi")
            override fun onFinish() {
                // Hides the countdown label; the code can still be typed and sent after this,
                // since nothing here blocks the continue button.
                mView.findViewById<TextView>(R.id.tv_otp_expired_message).visibility = View.GONE
                AppUtils.showSnackbar(
                    mView.context.getString(R.string.otp_expired),
                    mActivity
                )
            }

            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                countDownTimer?.let {
                    // Whole minutes and leftover seconds, e.g. 125_400 ms gives 125 s, so minutes
                    // = 2 and seconds = 5, formatted as "02:05".
                    val minutes = millisUntilFinished.toInt() / 1000 / 60
                    val seconds = millisUntilFinished.toInt() / 1000 % 60

                    val timeFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
                    val expiredMessageView = mView.findViewById<TextView>(R.id.tv_otp_expired_message)

                    expiredMessageView.text = StringBuilder()
                        .append(mView.context.getString(R.string.otp_expired_text1))
                        .append(' ')
                        .append(timeFormatted)
                        .append(' ')
                        .append(mView.context.getString(R.string.otp_expired_text2))

                    Log.e("data", timeFormatted)
                }
            }
        }.start()
    }

    /**
     * Closes the spinner and shows the server message in a dialog, on the same attached-activity
     * guard as showError.
     */
    override fun onOtpStatus(msg: String, data: Int) {
        dismissLoading()
        if (activity != null) {
            (activity as BaseActivity).showMessageDialog(msg,
                fragmentManager = childFragmentManager)
        }
    }

    override fun onOtpChecked(msg: String, data: CheckOTPResponse?) {
        dismissLoading()
        // Pass data to next fragment
        val fragment = RegisterStepFourFragment()
        // The same two keys this fragment reads in onViewCreated, carrying the objects it
        // received, so the next step gets the card check result and the preload data unchanged.
        fragment.arguments = Bundle().apply {
            putSerializable("response", checkMemberCardResponse)
            putSerializable("data", preloadRegisterResponse)
        }
        // The next step reads a shared static context, so it is set here before the transaction
        // runs.
        RegisterStepFourFragment.mContext = mContext
        val fragmentManager = mActivity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Replaces whatever fills flContainer. No addToBackStack call is made, so the back button
        // does not return to this step.
        transaction.replace(R.id.flContainer, fragment,"")
        transaction.setCustomAnimations(
            R.anim.left_to_right,
            0,
            0,
            R.anim.right_to_left
        )
        transaction.commit()
    }

    override fun showNetworkError() {
        dismissLoading()
        if (needsRetry) {
            AppUtils.showSnackbar(
                mView.context.getString(R.string.no_internet),
                mActivity
            )
        } else {
            // Before any check has been tried, the whole form is hidden and the connection-failed
            // layout takes its place; btn_try_again restores the form.
            mView.findViewById<LinearLayout>(R.id.layout_main).visibility =
                View.GONE
            mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility =
                View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(R.layout.fragment_register_step_three, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Static step index on the activity, set each time this view is created.
        RegisterActivity.step = 2
        // Receive data from arguments
        arguments?.let {
            // Both keys must be present: casting a missing value to these non-null types throws.
            checkMemberCardResponse = it.getSerializable("response") as CheckMemberCardResponse
            preloadRegisterResponse = it.getSerializable("data") as PreloadRegisterResponse
            phoneNo = checkMemberCardResponse?.phoneNoList
            memberCardNo = checkMemberCardResponse?.memberCardNo
            phoneNo?.let { phone ->
                if (phone.isNotEmpty()) {
                    // Shows the last four digits after one asterisk for each digit beyond six,
                    // e.g. "0812345678" (10 characters) becomes "****5678"; the two digits left
                    // over are not shown at all.
                    val lastFourDigits = phone.substring(phone.length - 4)
                    val maskedDigits = "*".repeat(maxOf(phone.length - 6, 0))
                    mView.findViewById<TextView>(R.id.tv_phone_no).text = "${maskedDigits}${lastFourDigits}"
                }
            }

        }
        // Scoped to the activity, so the same OtpViewModel instance is shared across this
        // activity's fragments. This fragment is registered as its OTP view each time its view is
        // created.
        mViewModel = ViewModelProviders.of(mActivity).get(OtpViewModel::class.java)
        mViewModel.setOtpView(this)
        // Setup OTP input fields
        otpFields = listOf(
            mView.findViewById(R.id.et_first_otp),
            mView.findViewById(R.id.et_second_otp),
            mView.findViewById(R.id.et_third_otp),
            mView.findViewById(R.id.et_fourth_otp),
            mView.findViewById(R.id.et_fifth_otp),
            mView.findViewById(R.id.et_sixth_otp)
        )
        // Checked once as the view is created. When online, a code is requested right away, so
        // every recreation of this view sends a new OTP.
        val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        if (isConnected) {
            resendOtp()
        } else {
            cancelCountDown()
            // needsRetry is still false here, so this always shows the connection-failed layout,
            // not a snackbar.
            showNetworkError()
        }
        // Text watchers for each OTP field
        mView.findViewById<AppCompatEditText>(R.id.et_first_otp).addTextChangedListener(
            AppUtils.OtpTextWatcher(0, otpFields, mActivity)
        )
        // Each watcher's index matches the field's position in otpFields, which is also the order
        // verifyOtp reads them in.
        mView.findViewById<AppCompatEditText>(R.id.et_second_otp).addTextChangedListener(
            AppUtils.OtpTextWatcher(1, otpFields, mActivity)
        )
        mView.findViewById<AppCompatEditText>(R.id.et_third_otp).addTextChangedListener(
            AppUtils.OtpTextWatcher(2, otpFields, mActivity)
        )
        mView.findViewById<AppCompatEditText>(R.id.et_fourth_otp).addTextChangedListener(
            AppUtils.OtpTextWatcher(3, otpFields, mActivity)
        )
        mView.findViewById<AppCompatEditText>(R.id.et_fifth_otp).addTextChangedListener(
            AppUtils.OtpTextWatcher(4, otpFields, mActivity)
        )
        mView.findViewById<AppCompatEditText>(R.id.et_sixth_otp).addTextChangedListener(
            AppUtils.OtpTextWatcher(5, otpFields, mActivity)
        )
        // Key listeners for each OTP field
        mView.findViewById<AppCompatEditText>(R.id.et_first_otp).setOnKeyListener(
            AppUtils.OtpKeyListener(0, otpFields)
        )
        // Key listeners use the same index-to-position mapping as the text watchers above.
        mView.findViewById<AppCompatEditText>(R.id.et_second_otp).setOnKeyListener(
            AppUtils.OtpKeyListener(1, otpFields)
        )
        mView.findViewById<AppCompatEditText>(R.id.et_third_otp).setOnKeyListener(
            AppUtils.OtpKeyListener(2, otpFields)
        )
        mView.findViewById<AppCompatEditText>(R.id.et_fourth_otp).setOnKeyListener(
            AppUtils.OtpKeyListener(3, otpFields)
        )
        mView.findViewById<AppCompatEditText>(R.id.et_fifth_otp).setOnKeyListener(
            AppUtils.OtpKeyListener(4, otpFields)
        )
        mView.findViewById<AppCompatEditText>(R.id.et_sixth_otp).setOnKeyListener(
            AppUtils.OtpKeyListener(5, otpFields)
        )
        mView.findViewById<MaterialButton>(R.id.btn_continue).setOnClickListener(this)
        mView.findViewById<Button>(R.id.btn_resend_otp).setOnClickListener(this)
        mView.findViewById<Button>(R.id.btn_try_again).setOnClickListener(this)
    }

    /**
     * Cancels any countdown before the request; onOtpSent starts a fresh one, and showError leaves
     * none running.
     */
    fun resendOtp() {
        cancelCountDown()
        showLoading()
        val sendOTPRequest = SendOTPRequest(
            2,
            memberCardNo.orEmpty(),
            phoneNo.orEmpty(),
            2
        )
        // A null card number is sent as an empty string, both as the first argument and inside the
        // request.
        mViewModel.sendOtp(memberCardNo?:"", sendOTPRequest)
    }

    fun verifyOtp() {
        // Set before sending, so a network failure during the check is shown as a snackbar and
        // try-again repeats the check.
        needsRetry = true
        // Cancel any existing CountDownTimer
        cancelCountDown()
        // Collect OTP from fields
        val userOtp = buildString {
            // Fields are joined in display order; an empty field adds nothing, so four filled
            // fields send a four-character code.
            append(mView.findViewById<AppCompatEditText>(R.id.et_first_otp).text)
            append(mView.findViewById<AppCompatEditText>(R.id.et_second_otp).text)
            append(mView.findViewById<AppCompatEditText>(R.id.et_third_otp).text)
            append(mView.findViewById<AppCompatEditText>(R.id.et_fourth_otp).text)
            append(mView.findViewById<AppCompatEditText>(R.id.et_fifth_otp).text)
            append(mView.findViewById<AppCompatEditText>(R.id.et_sixth_otp).text)
        }
        showLoading()
        val checkOTPRequest = CheckOTPRequest(
            memberCardNo.orEmpty(),
            userOtp
        )
        // The result comes back through onOtpChecked on success, or through showError, onOtpStatus
        // or showNetworkError.
        mViewModel.checkOtp(checkOTPRequest)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_continue -> {
                // Each button checks connectivity itself, so with no network the user only sees a
                // snackbar and the form stays in place.
                val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo
                val isConnected = activeNetwork != null && activeNetwork.isConnected
                if (isConnected) {
                    verifyOtp()
                } else {
                    AppUtils.showSnackbar(
                        mView.context.getString(R.string.no_internet),
                        mActivity
                    )
                }
            }

            R.id.btn_resend_otp -> {
                val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo
                val isConnected = activeNetwork != null && activeNetwork.isConnected
                if (isConnected) {
                    cancelCountDown()
                    resendOtp()
                } else {
                    AppUtils.showSnackbar(
                        mView.context.getString(R.string.no_internet),
                        mActivity
                    )
                }
            }

            R.id.btn_try_again -> {
                mView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.VISIBLE
                mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.GONE
                // Repeats whichever request last failed: the check once one has been tried,
                // otherwise the send.
                if (needsRetry) {
                    verifyOtp()
                } else {
                    cancelCountDown()
                    resendOtp()
                }
            }
        }
    }

    fun showLoading() {
        loadingHelper.show(mView.context)
    }

    /**
     * The dialog is created only by show, so dismissLoading must allow for it being null when
     * nothing has been shown yet.
     */
    private val loadingHelper = LoadingDialog()
    fun dismissLoading() {
        loadingHelper.dialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    /**
     * Safe to call with no timer; a cancelled timer stays assigned and stops calling onTick and
     * onFinish.
     */
    fun cancelCountDown() { countDownTimer?.cancel() }

    override fun onPause() {
        super.onPause()
        dismissLoading()
        // The countdown is cancelled in each lifecycle callback below and never restarted on
        // resume. After leaving and returning, the label keeps the last time shown until a new
        // code is sent.
        cancelCountDown()
    }

    override fun onStart() {
        super.onStart()
        cancelCountDown()
    }

    override fun onStop() {
        super.onStop()
        cancelCountDown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelCountDown()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept as the application context in the shared static field, replacing any value that
        // newInstance stored.
        mContext = context.applicationContext
        mActivity = context as RegisterActivity
    }

    companion object {
        /**
         * One field shared by all instances and read through the class, so the last fragment
         * attached or created decides its value.
         */
        lateinit var mContext: Context

        /** Keeps the context for the new step, as RegisterStepTwoFragment.newInstance does. */
        fun newInstance(context: Context): RegisterOtpFragment {
            // Stores the context before the fragment exists, so code that reads mContext before
            // onAttach still finds a value.
            mContext = context.applicationContext
            return RegisterOtpFragment()
        }
    }

}
