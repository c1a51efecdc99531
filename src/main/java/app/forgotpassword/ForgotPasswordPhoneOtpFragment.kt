/*
 * Runs the phone-OTP step of password recovery. When the view is created, the fragment reads the
 * recovery response from its arguments, shows the phone number masked down to its last four
 * characters, wires up six single-digit fields, and asks for an OTP at once if a network is
 * connected. Requests go through an OtpViewModel scoped to the activity, which answers through the
 * OtpListener callbacks this fragment implements. A successful send starts a five-minute
 * countdown. A successful check adds a SetPasswordFragment that carries the returned token and
 * member id. The isResendOtp flag decides whether "try again" verifies or resends, and how network
 * failures are shown.
 */
package app.forgotpassword

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.pelnolia.ecommerce.R
import app.base.BaseActivity
import com.pelnolia.ecommerce.activities.ForgotPasswordActivity
import app.base2.BaseFragment
import app.net.listener.OtpListener
import com.pelnolia.ecommerce.network.request.CheckOTPRequest
import com.pelnolia.ecommerce.network.request.SendOTPRequest
import com.pelnolia.ecommerce.network.response.CheckOTPResponse
import com.pelnolia.ecommerce.network.response.ForgotPasswordResponse
import com.pelnolia.ecommerce.network.response.SendOTPResponse
import app.ui.AppUtils
import app.ui.LoadingDialog
import app.network.OtpViewModel
import kotlinx.android.synthetic.main.fragment_forgot_password_phone_otp.view.*
import java.util.Locale

class ForgotPasswordPhoneOtpFragment : BaseFragment(), View.OnClickListener, OtpListener {

    private lateinit var mView: View
    private lateinit var mainActivity: ForgotPasswordActivity
    private lateinit var viewModel: OtpViewModel
    /**
     * Holds the expiry countdown; null until the first onOtpSent. cancelTimer stops it but keeps
     * the reference.
     */
    private var countDownTimer: CountDownTimer? = null
    private var remainingMillis: Long = 0
    private var phoneNo: String? = null
    /**
     * Taken from the response and passed through toString() as sendOtp's first argument, so a null
     * id becomes "null".
     */
    private var memberId: Int? = null
    /**
     * Read from the "memberId" argument with toString(); if that key is absent, the value is the
     * text "null". It goes into both request bodies.
     */
    private var memberIds: String? = null
    private var forgotPasswordResponse: ForgotPasswordResponse? = null
    private var editTextList: List<EditText> = ArrayList()
    /**
     * False until onOtpChecked or onOtpStatus runs. After that, "try again" calls verifyOtp, and
     * network errors show a snackbar instead of the connection-failed layout.
     */
    private var isResendOtp = false
    private val progressHelper = LoadingDialog()
    private val screenName: String = "Forgot Password Phone OTP"

    companion object {
        /**
         * Static, so it is shared by every instance and replaced on each attach; it is also handed
         * to SetPasswordFragment.appContext.
         */
        lateinit var attachedContext: Context
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
        // The host must be a ForgotPasswordActivity, or this cast throws.
        mainActivity = attachedContext as ForgotPasswordActivity
    }


    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
    }

    override fun onResume() {
        super.onResume()
        // The timer is also stopped on resume. A new countdown starts only from onOtpSent.
        cancelTimer()
    }

    override fun onStop() {
        super.onStop()
        dismissProgress()
        cancelTimer()
    }

    override fun onPause() {
        super.onPause()
        cancelTimer()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        mView = inflater.inflate(R.layout.fragment_forgot_password_phone_otp, container, false)


        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(screenName, view.context)
        ForgotPasswordActivity.step = 20

        // Scoping to the activity shares one OtpViewModel with other fragments of the same
        // activity. setOtpView routes its results to this fragment's callbacks.
        viewModel = ViewModelProviders.of(mainActivity).get(OtpViewModel::class.java)
        viewModel.setOtpView(this)

        val bundle = this.arguments
        if (bundle != null) {
            // Throws if "response" holds another type or is missing while other arguments exist;
            // phoneNo!! then throws if the response has no phone number.
            forgotPasswordResponse = bundle.getSerializable("response") as ForgotPasswordResponse
            phoneNo = forgotPasswordResponse!!.phoneNo
            memberId = forgotPasswordResponse?.memberId
            memberIds = bundle.getSerializable("memberId").toString()

            var phoneNumberMasked = phoneNo
            // The number must have at least four characters, or substring throws. For example,
            // "0123456789" keeps "6789".
            val lastFourDigits: String = phoneNumberMasked!!.substring(phoneNumberMasked.length - 4)

            // Mask every character except the last four digits
            var i = 0
            var temp = ""
            // Appends one asterisk per leading character, length minus four: six for a
            // ten-character number, giving "******6789".
            while (i < phoneNumberMasked!!.length - lastFourDigits.length) {
                temp += "*"
                i++
            }
            phoneNumberMasked = temp
            phoneNumberMasked += lastFourDigits
            mView.findViewById<TextView>(R.id.tv_phone_no).text = phoneNumberMasked
        }

        // List order defines the indices given to the watchers and key listeners below, so the two
        // must stay aligned.
        editTextList = listOf(
            mView.et_first_otp,
            mView.et_second_otp,
            mView.et_third_otp,
            mView.et_fourth_otp,
            mView.et_fifth_otp,
            mView.et_sixth_otp
        )

        // Each watcher receives its own index plus the whole list, and the activity as a non-null
        // reference.
        mView.et_first_otp.addTextChangedListener(AppUtils.OtpTextWatcher(0, editTextList, mainActivity!!))
        mView.et_second_otp.addTextChangedListener(AppUtils.OtpTextWatcher(1, editTextList, mainActivity!!))
        mView.et_third_otp.addTextChangedListener(AppUtils.OtpTextWatcher(2, editTextList, mainActivity!!))
        mView.et_fourth_otp.addTextChangedListener(AppUtils.OtpTextWatcher(3, editTextList, mainActivity!!))
        mView.et_fifth_otp.addTextChangedListener(AppUtils.OtpTextWatcher(4, editTextList, mainActivity!!))
        mView.et_sixth_otp.addTextChangedListener(AppUtils.OtpTextWatcher(5, editTextList, mainActivity!!))

        mView.et_first_otp.setOnKeyListener(AppUtils.OtpKeyListener(0, editTextList))
        mView.et_second_otp.setOnKeyListener(AppUtils.OtpKeyListener(1, editTextList))
        mView.et_third_otp.setOnKeyListener(AppUtils.OtpKeyListener(2, editTextList))
        mView.et_fourth_otp.setOnKeyListener(AppUtils.OtpKeyListener(3, editTextList))
        mView.et_fifth_otp.setOnKeyListener(AppUtils.OtpKeyListener(4, editTextList))
        mView.et_sixth_otp.setOnKeyListener(AppUtils.OtpKeyListener(5, editTextList))

        mView.btn_continue.setOnClickListener(this)
        mView.btn_try_again.setOnClickListener(this)
        mView.btn_resend_otp.setOnClickListener(this)

        // The first OTP is requested as soon as the view exists. When offline, isResendOtp is
        // still false, so showNetworkError swaps in the connection-failed layout.
        val connectivityManager =
            attachedContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        if (isConnected) {
            resendOtp()
        } else {
            showNetworkError()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_continue -> {

                val connectivityManager =
                    attachedContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo
                val isConnected = activeNetwork != null && activeNetwork.isConnected
                if (isConnected) {
                    verifyOtp()
                } else {
                    // Offline taps only show a snackbar; the layout stays as it is.
                    AppUtils.showSnackbar(mView.context.getString(R.string.no_internet), mainActivity!!)
                }
            }
            R.id.btn_resend_otp -> {
                val connectivityManager =
                    attachedContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo
                val isConnected = activeNetwork != null && activeNetwork.isConnected
                if (isConnected) {
                    cancelTimer()
                    resendOtp()
                } else {
                    AppUtils.showSnackbar(mView.context.getString(R.string.no_internet), mainActivity!!)
                }
            }
            // Restores the main layout, then repeats the step that failed: verification once a
            // check or status reply has arrived, otherwise sending.
            R.id.btn_try_again -> {
                mView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.VISIBLE
                mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.GONE


                if (isResendOtp) {
                    verifyOtp()
                } else {
                    cancelTimer()
                    resendOtp()
                }
            }
        }
    }


    fun resendOtp() {
        cancelTimer()
        showProgress()
        // A missing member id or phone number is sent as an empty string.
        val sendOtpRequest = SendOTPRequest(2, memberIds ?: "", phoneNo ?: "", 3)
        viewModel.sendOtp(memberId.toString(), sendOtpRequest)
    }

    fun showProgress() {
        progressHelper.show(mView.context)
    }

    fun dismissProgress() {
        // Dismisses only a dialog that exists and is showing, so the repeated calls from onStop
        // and each callback do nothing once it is hidden.
        progressHelper.dialog.takeIf { it?.isShowing == true }?.dismiss()
    }

    fun verifyOtp() {
        showProgress()
        cancelTimer()
        // Joins the six fields in list order. An empty field adds nothing, so a partly filled code
        // is sent shorter than six digits.
        val otp = "${mView.et_first_otp.text}${mView.et_second_otp.text}${mView.et_third_otp.text}" +
                "${mView.et_fourth_otp.text}${mView.et_fifth_otp.text}${mView.et_sixth_otp.text}"
        val checkRequest = CheckOTPRequest(memberIds ?: "", otp)
        viewModel.checkOtp(checkRequest)
    }

//-------------------------- NETWORK OPERATIONS --------------------------------//

    override fun onOtpSent(message: String, response: SendOTPResponse) {
        dismissProgress()
        mView.findViewById<TextView>(R.id.tv_otp_expired_message).visibility = View.VISIBLE
        mView.findViewById<TextView>(R.id.tv_sms_otp_forgot_password).text = mView.context.getString(R.string.sent_phone_otp)

        // Counts down 300000 ms (five minutes) and ticks once every 1000 ms.
        countDownTimer = object : CountDownTimer(300000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                if (countDownTimer != null) {
                    var text = ""
                    // Splits whole seconds into minutes and seconds; for example, 125000 ms gives
                    // 125 s, shown as "02:05".
                    text += String.format(
                        Locale.getDefault(), "%02d:%02d",
                        millisUntilFinished.toInt() / 1000 / 60,
                        millisUntilFinished.toInt() / 1000 % 60
                    )
                    val tvOtpExpireMessage = mView.findViewById<TextView>(R.id.tv_otp_expired_message)
                    tvOtpExpireMessage.text = mView.context.getString(R.string.otp_expired_text1) + " " + text + " " + mView.context.getString(R.string.otp_expired_text2)
                    Log.e("time", text)
                }

            }

            @SuppressLint("NewApi")
            override fun onFinish() {
                // When the code expires, the countdown text is hidden and a snackbar is shown. No
                // new OTP is sent automatically.
                mView.findViewById<TextView>(R.id.tv_otp_expired_message).visibility = View.GONE
                AppUtils.showSnackbar(mView.context.getString(R.string.otp_expired), mainActivity!!)
            }
        }.start()
    }

    /**
     * Sets the flag so that later "try again" taps verify again rather than resend.
     */
    override fun onOtpChecked(message: String, response: CheckOTPResponse) {
        dismissProgress()
        isResendOtp = true
        val bundle = Bundle()
        // The next screen reads the token under "data" and the member id as an Int under
        // "memberId".
        bundle.putSerializable("data", response.token)
        bundle.putSerializable("memberId", memberId)
        // The static context must be set before SetPasswordFragment is created and shown.
        SetPasswordFragment.appContext = attachedContext
        val setPasswordFragment = SetPasswordFragment()
        setPasswordFragment.arguments = bundle
        val manager = mainActivity!!.supportFragmentManager
        val transaction = manager.beginTransaction()
        // add() keeps this fragment in the container beneath the new one, with the tag
        // "ForgotPasswordOTP".
        transaction.add(R.id.flContainer, setPasswordFragment, "ForgotPasswordOTP")
        transaction.setCustomAnimations(R.anim.left_to_right, 0, 0, R.anim.right_to_left)
        transaction.commit()
    }

    /**
     * Called for a status reply with an error code. It sets the flag like a successful check, so
     * "try again" verifies instead of resending.
     */
    override fun onOtpStatus(message: String, errorCode: Int) {
        dismissProgress()
        isResendOtp = true
        // If the fragment is already detached, no dialog is shown; the host must be a BaseActivity
        // for the cast.
        if (activity != null) {
            (activity as BaseActivity).showErrorDialog(message, fragmentManager = childFragmentManager)
        }
    }

    /**
     * Messages from the view model are ignored here.
     */
    override fun showMessage(message: String) {

    }

    override fun showNetworkError() {
        dismissProgress()
        if (isResendOtp) {
            AppUtils.showSnackbar(mView.context.getString(R.string.no_internet), mainActivity!!)
        } else {
            mView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.GONE
            mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.VISIBLE
        }
    }

    override fun showError(message: String, errorCode: Int) {
        dismissProgress()
        // Unlike onOtpStatus, this leaves isResendOtp unchanged, so "try again" still resends.
        mView.findViewById<TextView>(R.id.tv_sms_otp_forgot_password).text = "An error occurs while sending OTP. Please try again."
        if (activity != null) {
            (activity as BaseActivity).showErrorDialog(message, fragmentManager = childFragmentManager)
        }
    }

    /**
     * Safe to call before any timer exists.
     */
    fun cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

}
