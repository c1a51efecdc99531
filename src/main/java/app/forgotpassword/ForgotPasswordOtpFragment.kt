/*
 * Runs the one-time-code step of password recovery. On view creation it reads the recovery
 * response from the arguments, shows a masked email, wires six single-digit fields, and asks for a
 * code if a network is connected. The OtpViewModel gets this fragment as its OtpListener, so
 * results come back through onOtpSent, onOtpChecked, onOtpStatus, showError, showNetworkError and
 * showMessage, and each of these hides the loading dialog. A five-minute CountDownTimer starts
 * only when a code is sent, and submit, resend and the lifecycle callbacks cancel it. The otpSent
 * flag decides whether retry and network failures resubmit the code or request a new one.
 */
package app.forgotpassword

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProviders
import app.base.BaseActivity
import app.base2.BaseFragment
import app.net.listener.OtpListener
import app.network.OtpViewModel
import app.ui.AppUtils
import app.ui.LoadingDialog
import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ForgotPasswordActivity
import com.pelnolia.ecommerce.network.request.CheckOTPRequest
import com.pelnolia.ecommerce.network.request.SendOTPRequest
import com.pelnolia.ecommerce.network.response.CheckOTPResponse
import com.pelnolia.ecommerce.network.response.ForgotPasswordResponse
import com.pelnolia.ecommerce.network.response.SendOTPResponse
import java.util.Locale

class ForgotPasswordOtpFragment : BaseFragment(), View.OnClickListener, OtpListener {

    /**
     * The companion holds a single context for every instance, and onAttach overwrites it. It is
     * read for the connectivity service and handed to SetPasswordFragment, so any use before
     * onAttach throws for an uninitialised lateinit.
     */
    companion object {
        lateinit var mContext: Context
    }

    /**
     * Assigned in onCreateView, and every view lookup in this class goes through it, so nothing
     * here may touch it before the view is inflated.
     */
    private lateinit var mView: View
    private var countDownTimer: CountDownTimer? = null
    private var timeLeft: Long = 0
    private lateinit var mViewModel: OtpViewModel
    private var email: String? = null
    /**
     * memberId is the Int from the response and goes to sendOtp and SetPasswordFragment.
     * memberIdText comes from the separate "memberId" argument and goes into both request bodies.
     */
    private var memberId: Int? = null
    private var memberIdText: String? = null
    private var forgotPasswordResponse: ForgotPasswordResponse? = null
    private var phoneNo: String? = null
    /**
     * Set to true only by onOtpStatus and onOtpChecked, not by onOtpSent. Retry and
     * showNetworkError branch on it.
     */
    private var otpSent = false
    /**
     * The list order must match the indices given to each watcher and key listener, because index
     * i names the field at position i.
     */
    private var otpFields: List<EditText> = listOf()
    /**
     * One dialog holder serves the whole screen, so show and hide always act on the same instance.
     */
    private val loadingDialogHolder: LoadingDialog = LoadingDialog()
    private val screenName = "Forgot Password Email OTP"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logScreenView(screenName,view.context)
        ForgotPasswordActivity.step = 10
        // The ViewModel is scoped to this fragment. Registering this fragment as its view must
        // happen before requestOtp runs below, or the results would have no listener.
        mViewModel = ViewModelProviders.of(this).get(OtpViewModel::class.java)
        mViewModel.setOtpView(this)

        arguments?.let {
            // The non-null cast throws if the "response" argument is missing or of another type.
            forgotPasswordResponse = it.getSerializable("response") as ForgotPasswordResponse
            email = forgotPasswordResponse?.email
            memberId = forgotPasswordResponse?.memberId
            phoneNo = forgotPasswordResponse?.phoneNo
            memberIdText = it.getSerializable("memberId").toString()
            email?.let { email ->
                val maxCharacter = 13
                if (email.isNotEmpty()) {
                    // only the last characters stay visible, the rest is masked
                    val savedEmail = email.substring((email.length - maxCharacter).coerceAtLeast(0))
                    val emailLength = email.length - savedEmail.length
                    var emailEdit = ""
                    for (i in 0 until emailLength) {
                        emailEdit += "*"
                    }
                    mView.findViewById<TextView>(R.id.tv_email).text = emailEdit + savedEmail
                }
            }
        }
        
        otpFields = listOf<EditText>(
            mView.findViewById<AppCompatEditText>(R.id.et_first_otp), 
            mView.findViewById<AppCompatEditText>(R.id.et_second_otp), 
            mView.findViewById<AppCompatEditText>(R.id.et_third_otp), 
            mView.findViewById<AppCompatEditText>(R.id.et_fourth_otp), 
            mView.findViewById<AppCompatEditText>(R.id.et_fifth_otp), 
            mView.findViewById<AppCompatEditText>(R.id.et_sixth_otp)
        )
        
        // Each field gets its own watcher, built with its position and the shared field list.
        mView.findViewById<AppCompatEditText>(R.id.et_first_otp).addTextChangedListener(
            AppUtils.OtpTextWatcher(
                0,
                otpFields,
                requireActivity()
            )
        )
        mView.findViewById<AppCompatEditText>(R.id.et_second_otp).addTextChangedListener(
            AppUtils.OtpTextWatcher(
                1,
                otpFields,
                requireActivity()
            )
        )
        mView.findViewById<AppCompatEditText>(R.id.et_third_otp).addTextChangedListener(
            AppUtils.OtpTextWatcher(
                2,
                otpFields,
                requireActivity()
            )
        )
        mView.findViewById<AppCompatEditText>(R.id.et_fourth_otp).addTextChangedListener(
            AppUtils.OtpTextWatcher(
                3,
                otpFields,
                requireActivity()
            )
        )
        mView.findViewById<AppCompatEditText>(R.id.et_fifth_otp).addTextChangedListener(
            AppUtils.OtpTextWatcher(
                4,
                otpFields,
                requireActivity()
            )
        )
        mView.findViewById<AppCompatEditText>(R.id.et_sixth_otp).addTextChangedListener(
            AppUtils.OtpTextWatcher(
                5,
                otpFields,
                requireActivity()
            )
        )
        mView.findViewById<AppCompatEditText>(R.id.et_first_otp)
            .setOnKeyListener(AppUtils.OtpKeyListener(0, otpFields))
        mView.findViewById<AppCompatEditText>(R.id.et_second_otp)
            .setOnKeyListener(AppUtils.OtpKeyListener(1, otpFields))
        mView.findViewById<AppCompatEditText>(R.id.et_third_otp)
            .setOnKeyListener(AppUtils.OtpKeyListener(2, otpFields))
        mView.findViewById<AppCompatEditText>(R.id.et_fourth_otp)
            .setOnKeyListener(AppUtils.OtpKeyListener(3, otpFields))
        mView.findViewById<AppCompatEditText>(R.id.et_fifth_otp)
            .setOnKeyListener(AppUtils.OtpKeyListener(4, otpFields))
        mView.findViewById<AppCompatEditText>(R.id.et_sixth_otp)
            .setOnKeyListener(AppUtils.OtpKeyListener(5, otpFields))
        // All three buttons share this fragment's onClick, which tells them apart by view id.
        mView.findViewById<MaterialButton>(R.id.btn_continue).setOnClickListener(this)
        mView.findViewById<Button>(R.id.btn_try_again).setOnClickListener(this)
        mView.findViewById<Button>(R.id.btn_resend_otp).setOnClickListener(this)
        val connectivityManager =
            mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // If there is no active network, the info is null and the comparison is false. Since
        // otpSent is still false at this point, showNetworkError swaps in the connection-failed
        // layout.
        if (connectivityManager.activeNetworkInfo?.isConnected == true) {
            requestOtp()
        } else showNetworkError()
    }

    /**
     * Stops the countdown before checking, so the expiry message no longer updates while the check
     * is pending or after it fails.
     */
    private fun submitOtp() {
        showLoadingDialog()
        cancelTimer()
        // The code is the six fields joined in order. Empty fields add nothing, so a partly filled
        // form sends a shorter string.
        val otp =
            mView.findViewById<AppCompatEditText>(R.id.et_first_otp).text.toString() + mView.findViewById<AppCompatEditText>(
                R.id.et_second_otp
            ).text.toString() + mView.findViewById<AppCompatEditText>(R.id.et_third_otp).text.toString() + mView.findViewById<AppCompatEditText>(
                R.id.et_fourth_otp
            ).text.toString() + mView.findViewById<AppCompatEditText>(R.id.et_fifth_otp).text.toString() + mView.findViewById<AppCompatEditText>(
                R.id.et_sixth_otp
            ).text.toString()
        val body = CheckOTPRequest(memberId = memberIdText.orEmpty(), otp = otp)
        mViewModel.checkOtp(body)
    }

    /**
     * Cancels any running countdown so that a resend never leaves two timers writing to the same
     * text view.
     */
    private fun requestOtp() {
        cancelTimer()
        showLoadingDialog()
        val body = SendOTPRequest(
            1, memberIdText.orEmpty(), phoneNo.orEmpty(), 3
        )
        mViewModel.sendOtp(memberId.toString(), body)
    }

    private fun showLoadingDialog() = loadingDialogHolder.show(mView.context)

    /**
     * Dismisses only a dialog that exists and is showing, so calling this repeatedly, or before
     * any show, does nothing.
     */
    private fun hideLoadingDialog() {
        loadingDialogHolder.dialog?.let {
            if (it.isShowing) loadingDialogHolder.dialog?.dismiss()
        }
    }

    /**
     * The timer reference is kept after cancelling, and only onOtpSent replaces it.
     */
    fun cancelTimer() {
        countDownTimer?.cancel()
    }

    /**
     * A null view or an unknown id matches no branch and is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_continue -> {
                val connectivityManager =
                    mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (connectivityManager.activeNetworkInfo?.isConnected == true) {
                    submitOtp()
                } else AppUtils.showSnackbar(mView.context.getString(R.string.no_internet), requireActivity())
            }
            R.id.btn_resend_otp -> {
                val connectivityManager =
                    mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (connectivityManager.activeNetworkInfo?.isConnected == true) {
                    cancelTimer()
                    requestOtp()
                } else AppUtils.showSnackbar(mView.context.getString(R.string.no_internet), requireActivity())
            }
            // Restores the main form that showNetworkError hid. It then resubmits the typed code
            // if one was already marked sent, and otherwise requests a new code without checking
            // connectivity first.
            R.id.btn_try_again -> {
                mView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.VISIBLE
                mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.GONE
                if (otpSent) submitOtp() else {
                    cancelTimer()
                    requestOtp()
                }
            }
        }
    }

    /**
     * The message text is not displayed. This callback only closes the loading dialog.
     */
    override fun showMessage(message: String) {
        hideLoadingDialog()
    }

    /**
     * onPause, onStop and onDestroy all cancel the countdown, so its ticks and finish no longer
     * update views or call requireActivity after the screen leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        cancelTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        cancelTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored before the host check below, in the companion, so the most recently attached
        // instance's context is the one every instance uses.
        mContext = context
        // this screen only runs inside ForgotPasswordActivity
        context as ForgotPasswordActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(R.layout.fragment_forgot_password_email_otp, container, false)
        return mView
    }

    /**
     * Returning to the screen clears any leftover dialog. The countdown cancelled on stop is not
     * restarted here, so the expiry text stays at its last value until the next onOtpSent.
     */
    override fun onStart() {
        super.onStart()
        hideLoadingDialog()
        cancelTimer()
    }

    /**
     * Marking otpSent here makes later retries resubmit the code and turns later network failures
     * into a snackbar. The message is shown in the host's error dialog.
     */
    override fun onOtpStatus(message: String, status: Int) {
        hideLoadingDialog()
        otpSent = true
        if (activity != null) {
            (activity as BaseActivity).showErrorDialog(message, fragmentManager = childFragmentManager)
        }
    }

    /**
     * Before a code counts as sent, the whole form is replaced by the connection-failed layout,
     * whose try-again button restores it. Afterwards only a snackbar is shown, so typed digits
     * stay visible.
     */
    override fun showNetworkError() {
        hideLoadingDialog()
        if (otpSent) {
            AppUtils.showSnackbar(mView.context.getString(R.string.no_internet), requireActivity())
        } else {
            mView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.GONE
            mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility =
                View.VISIBLE
        }
    }

    /**
     * Replaces the heading with a fixed failure text and also shows the server message in a
     * dialog.
     */
    override fun showError(message: String, code: Int) {
        hideLoadingDialog()
        mView.findViewById<TextView>(R.id.tv_email_otp_forgot_password).text =
            "An error occurs while sending OTP. Please try again."
        if (activity != null) {
            (activity as BaseActivity).showErrorDialog(message, fragmentManager = childFragmentManager)
        }
    }

    override fun onOtpSent(message: String, response: SendOTPResponse) {
        hideLoadingDialog()
        mView.findViewById<TextView>(R.id.tv_otp_expired_message).visibility = View.VISIBLE
        mView.findViewById<TextView>(R.id.tv_email_otp_forgot_password).text = mView.context.getString(R.string.sent_mail_otp)
        // 300000 ms is five minutes, ticking every 1000 ms.
        countDownTimer = object : CountDownTimer(300000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timeLeft = millisUntilFinished
                if (countDownTimer != null) {
                    // Example: 185000 ms remaining gives 185000 / 60000 = 3 minutes and 185 % 60 =
                    // 5 seconds, shown as "03:05". The toInt conversion cannot overflow because
                    // the value never exceeds 300000.
                    val minute = millisUntilFinished.toInt() / (1000 * 60)
                    val seconds = (millisUntilFinished.toInt() / 1000) % 60
                    val timeRemaining =
                        String.format(Locale.getDefault(), "%02d:%02d", minute, seconds)
                    mView.findViewById<TextView>(R.id.tv_otp_expired_message).text = "${
                        mView.context.getString(R.string.otp_expired_text1)
                    } $timeRemaining ${
                        mView.context.getString(R.string.otp_expired_text2)
                    }"
                }
            }

            @SuppressLint("NewApi")
            override fun onFinish() {
                // On expiry the countdown line is hidden and a snackbar is shown. The fields and
                // the continue button stay usable.
                mView.findViewById<TextView>(R.id.tv_otp_expired_message).visibility = View.GONE
                AppUtils.showSnackbar(mView.context.getString(R.string.otp_expired), requireActivity())
            }
        }.start()
    }

    /**
     * On success the token and the Int memberId are bundled for SetPasswordFragment. Its static
     * appContext is set before the transaction replaces this screen in flContainer.
     */
    override fun onOtpChecked(message: String, response: CheckOTPResponse) {
        otpSent = true
        hideLoadingDialog()
        Bundle().also {
            it.putSerializable("data", response.token)
            it.putSerializable("memberId", memberId)
            SetPasswordFragment.appContext = mContext
            requireActivity().supportFragmentManager.commit {
                val setPasswordFragment = SetPasswordFragment()
                setPasswordFragment.arguments = it
                replace(R.id.flContainer, setPasswordFragment, "")
                setCustomAnimations(
                    R.anim.left_to_right, 0, 0, R.anim.right_to_left
                )
            }
        }
    }
}
