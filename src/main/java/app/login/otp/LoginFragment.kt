/*
 * Runs the login screen: it reads a phone number and password, checks connectivity and empty
 * fields, then sends a login request through the activity-scoped view model and shows a loading
 * dialog. This fragment registers itself as the view model's loginView, so the outcome comes back
 * through the LoginListener methods. On success the user data goes to SessionStore and an OTP
 * fragment replaces this one, carrying the user data and phone number; on failure the dialog is
 * dismissed and a dialog or snackbar is shown. onAttach must run before any click handling, and
 * onCreateView must set mView before onViewCreated reads it.
 */
package app.login.otp

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProviders
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ForgotPasswordActivity
import com.pelnolia.ecommerce.activities.LoginActivity
import com.pelnolia.ecommerce.models.ecommerce.UserVO
import com.pelnolia.ecommerce.network.request.LoginRequest
import com.pelnolia.ecommerce.network.response.LoginResponse
import app.base.BaseActivity
import app.base2.BaseFragment
import app.helpers.CommonUtils
import app.net.listener.LoginListener
import app.network.LoginResponseCallback
import app.network.LoginViewModel
import app.prefs.SessionStore
import app.ui.AppUtils
import app.ui.LoadingDialog
import app.ui.MaskingTransformation
import kotlinx.android.synthetic.main.fragment_login.view.*

class LoginFragment : BaseFragment(), View.OnClickListener, LoginListener {

    private lateinit var mContext: Context
    // Set in onAttach by casting the context, so hosting this fragment in any other activity
    // throws ClassCastException there.
    private lateinit var mActivity: LoginActivity
    // Assigned in onCreateView; onViewCreated and the click handlers read views through this field
    // rather than the view parameter.
    private lateinit var mView: View
    private var viewModel: LoginViewModel? = null
    private val viewCache = mutableMapOf<Int, View>()
    private val loadingHelper = LoadingDialog()
    // Holds the prefixed number from the last sign-in tap; it is later passed to the OTP fragment
    // under the "Phone" key.
    private var phoneNumber: String? = null
    private var password: String? = null
    // Starts false to match the MaskingTransformation installed in onViewCreated.
    private var passwordVisible: Boolean = false
    private val screenTag = "Login"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(screenTag, view.context)
        LoginActivity.step = 1
        mView.et_password.transformationMethod = MaskingTransformation()
        mView.btn_sign_in.setOnClickListener(this)
        mView.btn_forgot_password.setOnClickListener(this)
        mView.img_password_show.setOnClickListener(this)
        // Scoped to the activity, so the fragment gets the same view model instance the host
        // activity would get.
        viewModel = ViewModelProviders.of(mActivity).get(LoginViewModel::class.java)
        viewModel?.loginView = this
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(R.layout.fragment_login, container, false)
        return mView
    }

    override fun onStop() {
        super.onStop()
        // Stopping the fragment closes any visible loading dialog so it does not outlive the
        // screen.
        dismissLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    // Missing fields in body.data fall back to notiStatus 0 and an empty token; the token is taken
    // from body.data, not the authorization parameter.
    override fun onLoggedIn(message: String, authorization: String, body: LoginResponse) {
        val userVO = UserVO()
        userVO.memberCardNo = body.data?.cardNo
        userVO.memberNotiStatus = body.data?.notiStatus ?: 0
        userVO.memberId = body.data?.id
        userVO.memberJwtToken = body.data?.authorization ?: ""
        userVO.name = body.data?.name
        userVO.imagePath = body.data?.imagePath
        userVO.member = true
        SessionStore.saveUser(userVO)
        val loginFragmentOTP = LoginOtpFragment()
        val bundle = Bundle()
        bundle.putSerializable("User", body.data)
        bundle.putSerializable("Phone", phoneNumber)
        loginFragmentOTP.arguments = bundle
        val fm = mActivity.supportFragmentManager
        val ft = fm.beginTransaction()
        ft.replace(R.id.flContainer, loginFragmentOTP, "FragmentLoginOTP")
        ft.setCustomAnimations(
            R.anim.left_to_right, 0, 0,
            R.anim.right_to_left
        )
        // Adding to the back stack lets Back return from the OTP screen to this login form.
        ft.addToBackStack(null)
        ft.commit()
        dismissLoading()
    }

    override fun showNetworkError() {
        dismissLoading()
        AppUtils.showSnackbar(
            mView.context.getString(R.string.no_internet),
            mActivity
        )
    }

    // The dialog may not exist yet if no request was started, so it is dismissed only when present
    // and showing.
    fun dismissLoading() {
        if (loadingHelper.dialog != null && loadingHelper.dialog!!.isShowing)
            loadingHelper.dialog?.dismiss()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_sign_in -> {
                // The field holds the digits after the fixed prefix, e.g. typing 123456789 gives
                // 09123456789.
                phoneNumber = "09" + mView.et_phone_no.text
                password = mView.et_password.text.toString()
                // Connectivity is checked before validation, so an offline tap shows only the
                // snackbar and no field errors.
                val manager =
                    mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = manager.activeNetworkInfo
                if (networkInfo == null || !networkInfo.isConnected) {
                    AppUtils.showSnackbar(
                        mView.context.getString(R.string.no_internet),
                        mActivity
                    )
                    return
                }
                var validated = true
                // The "09" prefix is always added, so check the field itself
                if (mView.et_phone_no.text.isEmpty()) {
                    validated = false
                    CommonUtils.setErrorFromResource(
                        mView,
                        R.string.phone_required,
                        mView.et_phone_no
                    )
                } else if(password == ""){
                    validated = false
                    CommonUtils.setErrorFromResource(
                        mView,
                        R.string.password_required,
                        mView.et_password
                    )
                }
                if (!validated) return
                // The dialog shown here is dismissed by onLoggedIn, showError, showNetworkError or
                // onStop.
                loadingHelper.getDialog(mView.context)
                val loginRequest = LoginRequest().apply {
                    phoneNo = phoneNumber ?: ""
                    this.password = this@LoginFragment.password ?: ""
                    deviceType = 1
                }
                viewModel?.let {
                    // The callback receives the view model, which holds this fragment as
                    // loginView.
                    it.proOneApi.login(loginRequest)
                        .enqueue(LoginResponseCallback(it))
                }
            }
            R.id.btn_forgot_password -> {
                val intent = Intent(mContext, ForgotPasswordActivity::class.java)
                intent.putExtra("from", "login")
                startActivity(intent)
                // The login activity is finished once the forgot-password screen is launched, with
                // "from" set to "login".
                mActivity.finish()
            }
            R.id.img_password_show -> {
                val imm =
                    mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden before the masking is switched.
                imm.hideSoftInputFromWindow(mView.et_password.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
                if (!passwordVisible) {
                    // A null transformation shows the password as plain text; the icon switches to
                    // the hide image.
                    mView.et_password.transformationMethod = null
                    mView.img_password_show.setImageResource(R.drawable.ic_hide)
                    passwordVisible = true
                } else {
                    mView.et_password.transformationMethod = MaskingTransformation()
                    mView.img_password_show.setImageResource(R.drawable.ic_eye)
                    passwordVisible = false
                }
            }
        }
    }

    override fun showError(message: String, code: Int) {
        dismissLoading()
        // The activity is checked for null because the response may arrive after the fragment has
        // detached.
        if (activity != null) {
            (activity as BaseActivity).showErrorDialog(message, fragmentManager = childFragmentManager)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        this.mActivity = context as LoginActivity
    }

    override fun clearViews() {
        viewCache.clear()
    }
}
