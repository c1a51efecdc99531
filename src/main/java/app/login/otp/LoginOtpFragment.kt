/*
 * Drives the one-time-code step of login. On view creation it masks the phone number, wires the
 * six one-digit fields and, if a network is connected, asks OtpViewModel to send a code. The view
 * model replies through the OtpListener callbacks: onOtpSent starts a five-minute countdown when
 * responseCode is 1, onOtpChecked opens MainActivity and finishes the host, and showError,
 * onOtpStatus and showNetworkError close the progress dialog and report. isVerifying records
 * whether a check has been attempted, so the network-error path and the try-again button know
 * which request to repeat. The one countdown is cancelled before each resend and each check, and
 * whenever the fragment pauses or stops.
 */
package app.login.otp

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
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
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.LoginActivity
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.models.MemberData
import com.pelnolia.ecommerce.network.request.CheckOTPRequest
import com.pelnolia.ecommerce.network.request.SendOTPRequest
import com.pelnolia.ecommerce.network.response.CheckOTPResponse
import com.pelnolia.ecommerce.network.response.SendOTPResponse
import app.base.BaseActivity
import app.net.listener.OtpListener
import app.base2.BaseFragment
import app.network.OtpViewModel
import app.ui.AppUtils
import app.ui.LoadingDialog
import java.util.Locale

/**
 * Serves as the click listener for the continue, resend and try-again buttons, and as the
 * OtpListener handed to the view model in onViewCreated.
 */
class LoginOtpFragment : BaseFragment(), View.OnClickListener, OtpListener {

    /**
     * Holds the running countdown; cancelTimer does nothing while it is null.
     */
    var countDownTimer: CountDownTimer? = null
    private lateinit var otpViewModel: OtpViewModel
    private var memberData: MemberData? = null
    private var phoneNumber: String? = null
    /**
     * Set to true by verifyOtp and never reset in this class, so after the first check every
     * network error shows a snackbar and try again repeats the check.
     */
    private var isVerifying: Boolean = false
    private val screenTitle: String = "Login OTP"
    private lateinit var mView: View
    private lateinit var mContext: Context
    private lateinit var mActivity: LoginActivity
    /**
     * Filled in onViewCreated in digit order; each text watcher and key listener receives its own
     * index into this list.
     */
    private var otpFields: List<EditText> = ArrayList()
    private var remainingMillis: Long = 0

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_login_otp, container, false)
        mView = view
        return view
    }

    /**
     * Owns the progress dialog: showProgress asks it for a dialog and hideProgress dismisses its
     * dialog.
     */
    private val dialogHolder = LoadingDialog()

    // Android Override Method

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The cast throws if the host is not a LoginActivity; mActivity is passed on to the
        // watchers and snackbars.
        mActivity = context as LoginActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {



        logScreenView(screenTitle, view.context)

        // Tells LoginActivity that the flow is at step 2.
        LoginActivity.step = 2

        // The fragment passes itself as the OtpListener, so results of sendOtp and checkOtp arrive
        // at the callbacks below.
        otpViewModel = androidx.lifecycle.ViewModelProviders.of(this).get(OtpViewModel::class.java) as OtpViewModel
        otpViewModel.setOtpView(this)

        val arguments = arguments
        // The arguments must hold a MemberData under User; the cast throws if that entry is
        // missing.
        memberData = arguments?.getSerializable("User") as MemberData
        phoneNumber = arguments.getSerializable("Phone").toString()
        // A number shorter than four characters would make the substring index negative.
        if (phoneNumber!!.isNotEmpty()) {
            // Mask everything except the last four digits
            val lastFourDigits = phoneNumber!!.substring(phoneNumber!!.length - 4)
            var maskedPhoneNumber: String? = ""
            // Example: for 5551234567 the last four are 4567 and six asterisks go in front, giving
            // ******4567.
            for (i in 0 until (phoneNumber!!.length - lastFourDigits.length)) {
                maskedPhoneNumber += "*"
            }
            val phoneNumberText = "$maskedPhoneNumber$lastFourDigits"
            mView.findViewById<TextView>(R.id.tv_phone_number).text = phoneNumberText
        }

        // This order fixes the digit order, matching the indexes 0 to 5 given to the listeners and
        // the concatenation in verifyOtp.
        otpFields = listOf(
            mView.findViewById<AppCompatEditText>(R.id.et_first_otp),
            mView.findViewById<AppCompatEditText>(R.id.et_second_otp),
            mView.findViewById<AppCompatEditText>(R.id.et_third_otp),
            mView.findViewById<AppCompatEditText>(R.id.et_fourth_otp),
            mView.findViewById<AppCompatEditText>(R.id.et_fifth_otp),
            mView.findViewById<AppCompatEditText>(R.id.et_sixth_otp)
        )
        // Each watcher gets its own position together with the full list.
        mView.findViewById<EditText>(R.id.et_first_otp)
            .addTextChangedListener(AppUtils.OtpTextWatcher(0, otpFields, mActivity))
        mView.findViewById<EditText>(R.id.et_second_otp)
            .addTextChangedListener(AppUtils.OtpTextWatcher(1, otpFields, mActivity))
        mView.findViewById<EditText>(R.id.et_third_otp)
            .addTextChangedListener(AppUtils.OtpTextWatcher(2, otpFields, mActivity))
        mView.findViewById<EditText>(R.id.et_fourth_otp)
            .addTextChangedListener(AppUtils.OtpTextWatcher(3, otpFields, mActivity))
        mView.findViewById<EditText>(R.id.et_fifth_otp)
            .addTextChangedListener(AppUtils.OtpTextWatcher(4, otpFields, mActivity))
        mView.findViewById<EditText>(R.id.et_sixth_otp)
            .addTextChangedListener(AppUtils.OtpTextWatcher(5, otpFields, mActivity))

        // Key listeners use the same indexes as the text watchers above.
        mView.findViewById<EditText>(R.id.et_first_otp)
            .setOnKeyListener(AppUtils.OtpKeyListener(0, otpFields))
        mView.findViewById<EditText>(R.id.et_second_otp)
            .setOnKeyListener(AppUtils.OtpKeyListener(1, otpFields))
        mView.findViewById<EditText>(R.id.et_third_otp)
            .setOnKeyListener(AppUtils.OtpKeyListener(2, otpFields))
        mView.findViewById<EditText>(R.id.et_fourth_otp)
            .setOnKeyListener(AppUtils.OtpKeyListener(3, otpFields))
        mView.findViewById<EditText>(R.id.et_fifth_otp)
            .setOnKeyListener(AppUtils.OtpKeyListener(4, otpFields))
        mView.findViewById<EditText>(R.id.et_sixth_otp)
            .setOnKeyListener(AppUtils.OtpKeyListener(5, otpFields))

        mView.findViewById<MaterialButton>(R.id.btn_continue).setOnClickListener(this)

        val connectivityManager =
            mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        // isVerifying is still false here, so a missing connection hides the form behind the
        // connection-failed layout rather than showing a snackbar.
        if (networkInfo != null && networkInfo.isConnected) {
            sendOtp()
        } else {
            showNetworkError()
        }

        mView.findViewById<Button>(R.id.btn_resend_otp).setOnClickListener(this)
        (mView.findViewById<Button>(R.id.btn_resend_otp)).setOnClickListener(this)
        (mView.findViewById<Button>(R.id.btn_try_again)).setOnClickListener(this)
    }

    /**
     * Stops the countdown before checking, so the expiry message stops updating; nothing here
     * restarts it if the check fails.
     */
    fun verifyOtp() {
        showProgress()
        isVerifying = true
        cancelTimer()

        // Empty fields add nothing, so with the third field blank a five-character code is sent.
        val otp = mView.findViewById<AppCompatEditText>(R.id.et_first_otp).text.toString() +
                mView.findViewById<AppCompatEditText>(R.id.et_second_otp).text.toString() +
                mView.findViewById<AppCompatEditText>(R.id.et_third_otp).text.toString() +
                mView.findViewById<AppCompatEditText>(R.id.et_fourth_otp).text.toString() +
                mView.findViewById<AppCompatEditText>(R.id.et_fifth_otp).text.toString() +
                mView.findViewById<AppCompatEditText>(R.id.et_sixth_otp).text.toString()

        // A missing member sends an empty memberId rather than skipping the request.
        val checkOTPRequest = CheckOTPRequest(
            memberId = memberData?.cardNo ?: "",
            otp = otp
        )

        otpViewModel.checkOtp(checkOTPRequest)
    }

    /**
     * Logs login_success with operating_system=Android to both logger and firebaseAnalytics, then
     * opens MainActivity and finishes LoginActivity.
     */
    override fun onOtpChecked(message: String, response: CheckOTPResponse) {
        hideProgress()

        val bundle = Bundle()
        bundle.putString("operating_system", "Android")
        logger.logEvent("login_success", bundle)

        firebaseAnalytics.logEvent("login_success", bundle)

        startActivity(Intent(mContext, MainActivity::class.java))
        mActivity.finish()
    }

    override fun onOtpSent(message: String, response: SendOTPResponse) {
        // Only responseCode 1 shows the expiry message and starts the countdown; any other code
        // just closes the progress dialog.
        if (response.responseCode == 1) {
            mView.findViewById<TextView>(R.id.tv_otp_expired_message).visibility = View.VISIBLE
            val otp_time_count_text = mView.findViewById(R.id.tv_otp_text) as TextView
            otp_time_count_text.text = mView.context.getString(R.string.sent_phone_otp)

            countDownTimer = @SuppressLint("NewApi")
            // Runs for 300000 ms, five minutes, with a tick each 1000 ms.
            object : CountDownTimer(300000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    remainingMillis = millisUntilFinished
                    if (countDownTimer != null) {
                        // Example: 125000 ms left gives 125 seconds, that is 2 minutes and 5
                        // seconds, shown as 02:05.
                        val seconds = millisUntilFinished.toInt() / 1000
                        val minutes = seconds / 60
                        val secs = seconds % 60

                        val timeString = String.format(
                            Locale.getDefault(),
                            "%02d:%02d",
                            minutes,
                            secs
                        )
                        val otpExpiredMessage =
                            mView.findViewById(R.id.tv_otp_expired_message) as TextView
                        otpExpiredMessage.text =
                            mView.context.getString(R.string.otp_expired_text1) +
                                    " $timeString " + mView.context.getString(R.string.otp_expired_text2)
                        Log.e("data", timeString)
                    }
                }

                @SuppressLint("NewApi")
                override fun onFinish() {
                    // On expiry the countdown line is hidden and a snackbar reports that the code
                    // has expired.
                    mView.findViewById<TextView>(R.id.tv_otp_expired_message).visibility = View.GONE
                    AppUtils.showSnackbar(
                        mView.context.getString(R.string.otp_expired),
                        mActivity
                    )
                }
            }
            (countDownTimer as CountDownTimer).start()
        }

        hideProgress()
    }

    /**
     * Missing card number or phone become empty strings; the other two request values are fixed.
     */
    fun sendOtp() {
        showProgress()
        val sendOTPRequest =
            SendOTPRequest(2, memberData?.cardNo ?: "", phoneNumber ?: "", 1)
        // The member id is sent as text, and a null memberData turns it into the text null.
        otpViewModel.sendOtp(memberData.let { it?.id.toString() }, sendOTPRequest)
    }

    /**
     * Shows the status message in a dialog through the host BaseActivity, only while the fragment
     * is attached.
     */
    override fun onOtpStatus(message: String, ok: Int) {
        hideProgress()
        if (activity != null) {
            (activity as BaseActivity).showMessageDialog(message, fragmentManager = childFragmentManager)
        }
    }

    // Progress dialog

    fun showProgress() {
        dialogHolder.getDialog(mView.context)
    }

    /**
     * During a check a lost connection only shows a snackbar, leaving the typed digits in place;
     * during a send the form is replaced by the connection-failed layout, which try again
     * restores.
     */
    override fun showNetworkError() {
        hideProgress()

        if (isVerifying) {
            AppUtils.showSnackbar(
                mView.context.getString(R.string.no_internet),
                mActivity
            )
        } else {
            mView.findViewById<ConstraintLayout>(R.id.layout_main).visibility = View.GONE
            mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility =
                View.VISIBLE
        }
    }

    /**
     * Can be called repeatedly or before any dialog exists, since it dismisses only a dialog that
     * exists and is showing.
     */
    fun hideProgress() {
        if (dialogHolder.dialog != null && dialogHolder.dialog!!.isShowing) {
            dialogHolder.dialog!!.dismiss()
        }
    }

    /**
     * Replaces the instruction text with a fixed error sentence and shows the server message in a
     * dialog.
     */
    override fun showError(message: String, code: Int) {
        hideProgress()
        mView.findViewById<TextView>(R.id.tv_otp_text).text =
            "An error occurs while sending OTP. Please try again."
        if (activity != null) {
            (activity as BaseActivity).showMessageDialog(message, fragmentManager = childFragmentManager)
        }
    }

    /**
     * Continue and resend both check connectivity first and otherwise only show a snackbar.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_continue -> {
                val connectivityManager =
                    mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo

                if (networkInfo != null && networkInfo.isConnected) {
                    verifyOtp()
                } else {
                    AppUtils.showSnackbar(
                        mView.context.getString(R.string.no_internet),
                        mActivity
                    )
                }
            }
            R.id.btn_resend_otp -> {
                val connectivityManager =
                    mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo

                if (networkInfo != null && networkInfo.isConnected) {
                    // Cancelling first keeps two countdowns from writing the expiry message at
                    // once after a resend.
                    cancelTimer()
                    sendOtp()
                } else {
                    AppUtils.showSnackbar(
                        mView.context.getString(R.string.no_internet),
                        mActivity
                    )
                }
            }
            // Restores the main layout and repeats whichever request isVerifying points to.
            R.id.btn_try_again -> {
                mView.findViewById<ConstraintLayout>(R.id.layout_main).visibility = View.VISIBLE
                mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility =
                    View.GONE
                if (isVerifying)
                    verifyOtp()
                else {
                    cancelTimer()
                    sendOtp()
                }
            }
        }
    }

    /**
     * Cancelling leaves the field set, so a later cancel on the same timer is repeated harmlessly.
     */
    fun cancelTimer() {
        countDownTimer?.cancel()
    }

    override fun showMessage(message: String) {

    }

    /**
     * Also closes any progress dialog, since a reply that arrives after the fragment stops would
     * otherwise leave it open.
     */
    override fun onStop() {
        super.onStop()
        hideProgress()
        cancelTimer()
    }

    /**
     * Because the countdown is cancelled on pause, it does not resume when the fragment returns; a
     * new one starts only after another successful send.
     */
    override fun onPause() {
        super.onPause()
        cancelTimer()
    }

    companion object {
        private val DEFAULT_FLAG = 0
    }
}
