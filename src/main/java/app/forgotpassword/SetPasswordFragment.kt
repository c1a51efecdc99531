/*
 * Runs the last step of a password reset: it shows two masked password fields, checks them, and
 * sends the new password to the server along with a member id and a value taken from the fragment
 * arguments. onCreateView inflates the layout into rootView, and onViewCreated must follow it
 * because it reads that field to build the success dialog, read the arguments and wire the clicks.
 * onClick validates the input, opens the loading dialog and enqueues the request through the
 * activity-scoped view model, which was given this fragment in onViewCreated. Replies are handled
 * by the listener methods; each hides the loading dialog, and a success also opens the success
 * dialog.
 */
package app.forgotpassword

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import app.base.BaseActivity
import app.base2.BaseFragment
import app.net.listener.SimpleResponseListener
import app.ui.AppUtils
import app.ui.LoadingDialog
import app.ui.MaskingTransformation
import app.network.SetNewPasswordCallback
import app.network.SetPasswordViewModel

import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ForgotPasswordActivity
import com.pelnolia.ecommerce.network.request.SetPasswordRequest
import com.pelnolia.ecommerce.network.response.BaseResponse

class SetPasswordFragment : BaseFragment(), SimpleResponseListener, View.OnClickListener {
    private lateinit var rootView: View
    private var password: String? = null
    private var confirmPassword: String? = null
    private var newPasswordVisible: Boolean = false
    private var confirmPasswordVisible = false
    /**
     * Both values come from the fragment arguments in onViewCreated; if there are no arguments
     * they stay null.
     */
    private var memberId: Int? = null
    private var data: String? = null
    lateinit var successDialog: AlertDialog
    private lateinit var successDialogView: View
    private lateinit var viewModel: SetPasswordViewModel
    /**
     * One instance for the fragment's life; hideLoading checks its dialog before dismissing, so it
     * is harmless to call when nothing is showing.
     */
    private val loadingDialog = LoadingDialog()
    lateinit var forgotPasswordActivity: ForgotPasswordActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // appContext lives in the companion, so every instance shares it and the most recently
        // attached fragment's context wins.
        appContext = context
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        forgotPasswordActivity = context as ForgotPasswordActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(title, view.context)
        ForgotPasswordActivity.step = 13
        val args = arguments
        successDialogView = LayoutInflater.from(appContext)
            .inflate(R.layout.dialog_success, null)
        // Built once per view creation but only shown when onBaseResponseReceived reports success.
        successDialog = AlertDialog.Builder(appContext, R.style.CustomAlertDialog)
            .setView(successDialogView)
            .create()
        // Scoping to the activity means every fragment of ForgotPasswordActivity gets the same
        // view model instance.
        viewModel = ViewModelProviders.of(forgotPasswordActivity).get(SetPasswordViewModel::class.java)
        viewModel.setView(this)
        if (args != null) {
            // A missing "memberId" makes this cast throw. A missing "data" yields the string
            // "null", because Kotlin's toString on a null value returns that text.
            memberId = args.getSerializable("memberId") as Int
            data = args.getSerializable("data").toString()
        }
        rootView.findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)
        rootView.findViewById<MaterialButton>(R.id.btn_save).setOnClickListener(this)

        // Both fields start masked, which matches the two visibility flags starting as false.
        rootView.findViewById<EditText>(R.id.et_new_password).transformationMethod =
            MaskingTransformation()

        rootView.findViewById<EditText>(R.id.et_confirm_password).transformationMethod =
            MaskingTransformation()

        rootView.findViewById<ImageView>(R.id.img_confirm_reset_password_show).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.img_new_password_show).setOnClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater
            .inflate(R.layout.fragment_reset_password, container, false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Clears any loading dialog left over from before the fragment was paused.
        hideLoading()
    }

    override fun showError(message: String, errorCode: Int) {
        hideLoading()
        // Assumes the host is a BaseActivity; the dialog is shown through this fragment's child
        // fragment manager.
        if (activity != null) {
            (activity as BaseActivity).showMessageDialog(message, fragmentManager = childFragmentManager)
        }
    }

    override fun showNetworkError() {
        hideLoading()
        AppUtils.showSnackbar(rootView.context.getString(R.string.no_internet), forgotPasswordActivity)
    }

    fun hideLoading() {
        val dialog = loadingDialog.dialog
        if (dialog != null && dialog.isShowing) {
            loadingDialog.dialog?.dismiss()
        }
    }

    override fun onClick(view: View?) {
        // Fetched on every click but used only by the two eye toggles.
        val imm: InputMethodManager =
            appContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val id = view?.id

        when (id) {
            R.id.btn_save -> {
                var isDataValid = false
                password = rootView.findViewById<EditText>(R.id.et_new_password).text.toString()
                confirmPassword = rootView.findViewById<EditText>(R.id.et_confirm_password).text.toString()
                // Checks run in order and only the first failure is reported, e.g. with both
                // fields empty only the new-password field gets an error.
                when {
                    password == "" -> {
                        rootView.findViewById<EditText>(R.id.et_new_password).error =
                            appContext.getString(R.string.password_required)
                        isDataValid = false
                    }
                    confirmPassword == "" -> {
                        rootView.findViewById<EditText>(R.id.et_confirm_password).error =
                            appContext.getString(R.string.password_required)
                        isDataValid = false
                    }

                    // Exact string comparison, so "abc" and "abc " count as a mismatch.
                    password != confirmPassword -> {
                        rootView.findViewById<EditText>(R.id.et_confirm_password).error =
                            appContext.getString(R.string.password_not_match)
                        isDataValid = false
                    }
                    else -> isDataValid = true
                }
                if (isDataValid) {
                    val connManager =
                        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // activeNetworkInfo is null when there is no default network, which takes the
                    // no-internet branch.
                    val networkInfo = connManager.activeNetworkInfo
                    if (networkInfo != null && networkInfo.isConnected) {
                        // Shown before the asynchronous call; one of the listener methods or
                        // onResume dismisses it.
                        loadingDialog.getDialog(rootView.context)
                        // data!! throws if the fragment was created without arguments.
                        val setPasswordRequest = SetPasswordRequest(password!!, data!!)
                        // A null memberId is sent as the text "null". The reply is delivered later
                        // to SetNewPasswordCallback, which holds the shared view model.
                        viewModel.api.setPassword(
                            memberId.toString(),
                            setPasswordRequest
                        ).enqueue(SetNewPasswordCallback(viewModel))
                    } else {
                        AppUtils.showSnackbar(rootView.context.getString(R.string.no_internet), forgotPasswordActivity)
                    }
                }
            }
            R.id.btn_cancel -> {
            }
            R.id.img_new_password_show -> {
                // Closes the keyboard before the field switches between masked and plain text.
                imm.hideSoftInputFromWindow(
                    rootView.findViewById<EditText>(R.id.et_new_password).windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                // A null transformation method shows the plain text, and the icon switches to
                // ic_hide. The else branch restores the mask and the eye icon.
                if (!newPasswordVisible) {
                    rootView.findViewById<EditText>(R.id.et_new_password).transformationMethod = null
                    rootView.findViewById<ImageView>(R.id.img_new_password_show)
                        .setImageResource(R.drawable.ic_hide)
                    newPasswordVisible = true
                } else {
                    rootView.findViewById<EditText>(R.id.et_new_password).transformationMethod = MaskingTransformation()
                    rootView.findViewById<ImageView>(R.id.img_new_password_show)
                        .setImageResource(R.drawable.ic_eye)
                    newPasswordVisible = false
                }
            }
            R.id.img_confirm_reset_password_show -> {
                imm.hideSoftInputFromWindow(
                    rootView.findViewById<EditText>(R.id.et_confirm_password).windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                // Same toggle as the new-password field, driven by a separate flag so each field
                // switches on its own.
                if (!confirmPasswordVisible) {
                    rootView.findViewById<EditText>(R.id.et_confirm_password).transformationMethod = null
                    rootView.findViewById<ImageView>(R.id.img_confirm_reset_password_show)
                        .setImageResource(R.drawable.ic_hide)
                    confirmPasswordVisible = true
                } else {
                    rootView.findViewById<EditText>(R.id.et_confirm_password).transformationMethod = MaskingTransformation()
                    rootView.findViewById<ImageView>(R.id.img_confirm_reset_password_show)
                        .setImageResource(R.drawable.ic_eye)
                    confirmPasswordVisible = false
                }
            }
        }
    }

    override fun onBaseResponseReceived(message: String, response: BaseResponse?) {
        // Throws if the reply carries no response object. The server's responseMessage becomes the
        // dialog text.
        successDialogView.findViewById<TextView>(R.id.tv_success_description).text =
            response!!.responseMessage
        // Prevents calling show on a dialog that is already open when a second reply arrives.
        if (!successDialog.isShowing)
            successDialog.show()
        // The OK button gets a new listener on every success, and that listener keeps a reference
        // to this fragment.
        successDialogView.findViewById<MaterialButton>(R.id.btn_ok)
            .setOnClickListener(SuccessDialogLoginClickListener(this))
        hideLoading()
    }

    companion object {
        private const val title = "Set Password"
        /**
         * Set in onAttach. Because it lives in the companion, onViewCreated and onClick read
         * whichever context was attached last.
         */
        lateinit var appContext: Context
    }
}
