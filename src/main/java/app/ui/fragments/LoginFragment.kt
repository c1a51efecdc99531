/*
 * Runs the e-commerce login screen: it inflates the layout, wires each button to a listener class
 * and registers itself as the listener of an EcommerceApiHolder view model, so network results
 * come back through the LoginCallback overrides. login() and checkImportedCustomer() show a
 * progress dialog and enqueue requests, and each callback dismisses that dialog before showing a
 * message or handing off to mDelegate. onAttach must run before any callback, because it sets
 * mDelegate. onCreateView must run before onViewCreated, because it sets mView. A Google sign-in
 * result sets socialId and registerType and then calls login().
 */
package app.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ecommerce.AuthenticationActivity
import com.pelnolia.ecommerce.activities.ecommerce.SendOtpEcommerceActivity
import com.pelnolia.ecommerce.models.ecommerce.RegisterType
import com.pelnolia.ecommerce.network.request.ecommerce.CheckImportedCustomerRequest
import com.pelnolia.ecommerce.network.request.ecommerce.EcommerceLoginRequest
import com.pelnolia.ecommerce.network.response.ecommerce.CheckImportedCustomerResponse
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceLoginResponse
import app.base.BaseActivity
import app.base2.BaseFragment
import app.ecommerce.callback.LoginCallback
import app.ecommerce.listener.AuthScreenListener
import app.ecommerce.listener.observeLifecycle
import app.network.callback.CheckImportedCustomerCallback
import app.network.callback.EcommerceApiHolder
import app.network.callback.LoginRequestCallback
import app.prefs.SessionStore
import app.prefs.TempAddressPrefs
import app.ui.LoadingDialog
import app.ui.PanelStateHolder
import app.ui.dialog.ImportedCustomerDialog
import kotlinx.android.synthetic.main.fragment_login_ecommerce.view.*
import com.facebook.CallbackManager
import com.facebook.login.LoginResult

class LoginFragment : BaseFragment(), LoginCallback {
    /**
     * Emptied by clearViews when the view is destroyed.
     */
    val viewCache = LinkedHashMap<Int, View>()
    lateinit var mDelegate: AuthScreenListener
    lateinit var mViewModel: EcommerceApiHolder
    lateinit var mView: View
    @JvmField var loginPending = false
    val progressDialogHelper = LoadingDialog()
    /**
     * login() sends whatever value this holds. The Google sign-in result switches it to
     * GOOGLE_REGISTER, and nothing shown sets it back.
     */
    @JvmField var registerType = RegisterType.NORMAL_REGISTER
    @JvmField var facebookToken = ""
    var socialId = ""
    @JvmField var loginResult: LoginResult? = null
    /**
     * Receives every activity result before the Google request-code check runs.
     */
    @JvmField var activityResultCallback: CallbackManager? = null
    lateinit var mImportedCustomerDialog: ImportedCustomerDialog

    companion object {
        const val defaultCode = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog's action opens SendOtpEcommerceActivity with code 6 and the typed email or
        // phone, then finishes the host activity.
        mImportedCustomerDialog = ImportedCustomerDialog {
            startActivity(
                SendOtpEcommerceActivity.createIntent(
                    mView.context,
                    6, mView.et_email_or_phone.text.toString()
                )
            )
            requireActivity().finish()
        }
        mView.btn_register.setOnClickListener(DelegateClickListener(this))
        mView.btn_login.setOnClickListener(LoginClickListener(this))
        mView.btn_forgot_password.setOnClickListener(ForgotPasswordClickListener(this))
        mView.btn_facebook_login.setOnClickListener(FacebookLoginClickListener(this))
        mView.btn_google_login.setOnClickListener(GoogleSignInClickListener(this))
        // The view model is scoped to this fragment. Setting listener to this routes the request
        // callbacks into the overrides below.
        mViewModel = ViewModelProvider(this).get(EcommerceApiHolder::class.java)
        mViewModel.listener = this
        requireActivity().observeLifecycle()
        // Observing with viewLifecycleOwner stops delivery once this view is destroyed.
        PanelStateHolder.mutableState.observe(viewLifecycleOwner, EmailFieldStateObserver(this))
        mView.et_email_or_phone.setOnFocusChangeListener(EmailFocusListener(this))
        mView.et_password.setOnTouchListener(PasswordVisibilityTouchListener(this))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in mView because click handlers, requests and dialogs all read fields and context
        // from it.
        mView = inflater.inflate(R.layout.fragment_login_ecommerce, container, false)
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    fun checkImportedCustomer() {
        showProgress()
        val request = CheckImportedCustomerRequest(mView.et_email_or_phone.text.toString())
        // The callback is given the view model, whose listener is this fragment.
        mViewModel.api.checkImportedCustomer(request)
            .enqueue(CheckImportedCustomerCallback(mViewModel))
    }


    override fun onLoginFailed(message: String) {
        dismissProgress()
        // After a failed login the user is sent to Google registration with the current socialId,
        // which may be empty.
        mDelegate.onRegisterTypeSelected(RegisterType.GOOGLE_REGISTER, socialId)
    }

    override fun clearViews() {
        viewCache.clear()
    }

    fun login() {
        showProgress()
        val request = EcommerceLoginRequest(
            mView.et_email_or_phone.text.toString(),
            mView.et_password.text.toString(), registerType, facebookToken, socialId
        )
        mViewModel.api.login(request)
            .enqueue(LoginRequestCallback(mViewModel))
    }

    fun dismissProgress() {
        val dialog = progressDialogHelper.dialog
        // Expects showProgress to have created the dialog. If the dialog is null, the !! throws.
        if (dialog?.isShowing!!) {
            progressDialogHelper.dialog!!.dismiss()
        }
    }

    override fun showNetworkError() {
        dismissProgress()
        activity?.let {
            // The cast throws unless the host activity extends BaseActivity.
            it as BaseActivity
            it.showAlertDialog(
                mView.context.getString(R.string.no_active_connection),
                mView.context.getString(R.string.no_internet),
                childFragmentManager
            )
        }
    }

    fun showProgress() {
        progressDialogHelper.show(mView.context)
    }

    override fun showError(message: String, button: Int) {
        dismissProgress()
        activity?.let {
            it as BaseActivity
            it.showErrorDialog(message, fragmentManager = childFragmentManager)
        }
    }

    override fun showMessage(message: String) {
        dismissProgress()
        activity?.let {
            it as BaseActivity
            it.showLogoutDialog(childFragmentManager, message)
        }
    }

    override fun onNotified(message: String) {
        dismissProgress()
        // The tag lets childFragmentManager find the dialog. Its confirm action was set in
        // onViewCreated.
        mImportedCustomerDialog.show(childFragmentManager, "imported_customer")
    }

    override fun onLoggedIn(message: String, response: EcommerceLoginResponse) {
        dismissProgress()
        // With null data, only the progress dialog is dismissed. The user is saved and
        // onLoginSuccess is called only when data is present, and the default delivery address is
        // saved only when it exists.
        response.data?.let {
            SessionStore.saveUser(it)
            it.defaultDeliAddress?.let {
                TempAddressPrefs.saveTempAddress(it)
            }
            mDelegate.onLoginSuccess()
        }
    }

    override fun onVerificationRequired(message: String) {
        dismissProgress()
        // A required verification sends the user to Facebook registration, carrying socialId.
        mDelegate.onRegisterTypeSelected(RegisterType.FACEBOOK_REGISTER, socialId)
    }

    override fun onImportedCustomerChecked(message: String, response: CheckImportedCustomerResponse) {
        dismissProgress()
    }
    override fun onRequestFailed(message: String) {
        dismissProgress()
        activity?.let {
            it as BaseActivity
            it.showLogoutDialog(childFragmentManager, message)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException unless the host is AuthenticationActivity, so this fragment
        // works only inside that activity.
        mDelegate = context as AuthenticationActivity
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultCallback?.onActivityResult(requestCode, resultCode, data)
        // Result of the Google sign-in flow
        if (requestCode == 1033) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when sign-in fails. The catch only logs the status
                // code and shows nothing to the user.
                val account = task.getResult(ApiException::class.java)
                account?.let { acc ->
                    val imageUrl = acc.photoUrl?.toString()
                    // The account id, which registration stores as googleId; a missing one becomes
                    // an empty socialId. The email and password fields are still sent by login().
                    socialId = acc.id?:""
                    registerType = RegisterType.GOOGLE_REGISTER
                    // Sends the Google account id together with whatever is typed in the email and
                    // password fields.
                    login()
                }
            }
            catch (e: ApiException) {
                Log.e("GoogleSignIn", "signInResult:failed code=" + e.statusCode)
            }
        }
    }

}
