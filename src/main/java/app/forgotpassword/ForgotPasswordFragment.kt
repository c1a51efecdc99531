/*
 * Collects a member ID, checks connectivity, shows a loading dialog, then chains two network
 * calls: a preload-register call followed by the forgot-password call. onClick starts the preload
 * request, onPreloadRegister keeps the first hotline number and sends the forgot-password request,
 * and onPasswordReset branches on the returned email. With an email it shows a confirmation
 * dialog; without one it pushes ForgotPasswordPhoneFragment with the response, member ID and
 * hotline number. memberId and hotlinePhoneNo are shared state, written before the callbacks that
 * read them. onAttach must run before onViewCreated, which reads mActivity, and onCreateView must
 * set mView before onViewCreated uses it.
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
import android.widget.LinearLayout

import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ForgotPasswordActivity
import com.pelnolia.ecommerce.network.request.ForgotPasswordRequest
import com.pelnolia.ecommerce.network.response.ForgotPasswordResponse
import com.pelnolia.ecommerce.network.response.PreloadRegisterResponse

import app.base.BaseActivity
import app.base2.BaseFragment
import app.net.listener.ForgotPasswordListener
import app.net.listener.PreloadRegisterListener
import app.network.ForgotPasswordViewModel
import app.network.ForgotPasswordCallback
import app.network.PreloadRegisterCallback
import app.network.PreloadRegisterViewModel
import app.ui.AppUtils
import app.ui.LoadingDialog

class ForgotPasswordFragment : BaseFragment(), View.OnClickListener,
    ForgotPasswordListener, PreloadRegisterListener {

    companion object {
        /**
         * Shared by every instance and reassigned in onAttach with the application context. The
         * system-service lookups below read it.
         */
        lateinit var mContext: Context
    }

    /**
     * Obtained from the activity's ViewModel store, so it outlives this fragment's view and is
     * shared with other fragments of the same activity.
     */
    lateinit var mVPreloadRegisterViewModel: PreloadRegisterViewModel

    /**
     * Its otpListener is pointed at this fragment, so forgot-password results arrive in
     * onPasswordReset, showError or showNetworkError.
     */
    lateinit var mViewModel: ForgotPasswordViewModel
    @JvmField var response: ForgotPasswordResponse? = null
    lateinit var mView: View
    lateinit var mActivity: ForgotPasswordActivity

    /**
     * Holds the edit-field text read on the last btn_next click; it stays empty until then.
     */
    @JvmField var memberId = ""

    @JvmField val stepOne = 1
    @JvmField val stepTwo = 2

    @JvmField var currentStep = stepTwo


    private val dialogHelper = LoadingDialog()
    /**
     * Keeps its previous value, initially empty, when the preload returns no hotline numbers, and
     * that value is still passed on in the phone bundle.
     */
    @JvmField var hotlinePhoneNo: String? = ""

    private val title = "Forgot Password Member ID"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        logScreenView(title, view.context)

        // Writes a static field on the host activity class, so every instance of it sees this step
        // value.
        ForgotPasswordActivity.step = stepOne

        mViewModel = androidx.lifecycle.ViewModelProviders.of(mActivity).get(ForgotPasswordViewModel::class.java)
        mViewModel.otpListener = this

        mVPreloadRegisterViewModel = androidx.lifecycle.ViewModelProviders.of(mActivity).get(PreloadRegisterViewModel::class.java)
        mVPreloadRegisterViewModel.view = this

        mView.findViewById<MaterialButton>(R.id.btn_next).setOnClickListener(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_forgot_password, container, false)
        return mView
    }


    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingDialog()
    }

    override fun onPasswordReset(message: String, response: ForgotPasswordResponse) {
        dismissLoadingDialog()
        this.response = response

        // A null or empty email goes to the phone flow. For example, email "" with a phone number
        // pushes ForgotPasswordPhoneFragment instead of showing the dialog.
        if (response.email != null && response.email != ""){
            val email = response.email
            val phoneNo = response.phoneNo

            val mDialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_forgot_password_confirmation, null)
            //AlertDialogBuilder
            val mBuilder = AlertDialog.Builder(mActivity, R.style.CustomAlertDialog)
                .setView(mDialogView)

            //show dialog
            val mAlertDialog = mBuilder.show()

            val cancel = mDialogView.findViewById<Button>(R.id.btn_cancel)

            val ok = mDialogView.findViewById<MaterialButton>(R.id.btn_ok)
            val email_button = mDialogView.findViewById<MaterialButton>(R.id.btn_email)
            val phone_button = mDialogView.findViewById<MaterialButton>(R.id.btn_phone)
            val email_layout = mDialogView.findViewById<LinearLayout>(R.id.layout_email)
            val phone_layout = mDialogView.findViewById<LinearLayout>(R.id.layout_phone)
            // Cancel only dismisses the dialog, while OK hands the fragment and the dialog to the
            // confirm listener.
            cancel.setOnClickListener(DismissDialogClickListener(mAlertDialog))
            ok.setOnClickListener(ConfirmTabClickListener(this, mAlertDialog))
            // The two tab listeners get the layouts in opposite order, so each receives its own
            // layout first and the other one second.
            email_button.setOnClickListener(FirstTabClickListener(this, email_layout, phone_layout))
            phone_button.setOnClickListener(SecondTabClickListener(this, phone_layout, email_layout))
        }else{
            val phoneNo = response.phoneNo
            val bundle = Bundle()
            bundle.putSerializable("response", this.response)
            bundle.putSerializable("memberId", memberId)
            bundle.putSerializable("hotLineNumber", hotlinePhoneNo)
            val mFragment = ForgotPasswordPhoneFragment()
            // Sets the next fragment's static context before it is attached; its own onAttach
            // later overwrites it with the attached context.
            ForgotPasswordPhoneFragment.mContext = mActivity
            mFragment.arguments = bundle
            val fragmentManager = mActivity.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            // add keeps this fragment underneath, and the back-stack entry lets Back pop the phone
            // fragment and return here.
            fragmentTransaction.add(R.id.flContainer, mFragment, "")
            fragmentTransaction.setCustomAnimations(R.anim.left_to_right, 0, 0, R.anim.right_to_left)
            fragmentTransaction.addToBackStack(null)
            fragmentTransaction.commit()
      }
    }

    override fun onPreloadRegister(message: String, response: PreloadRegisterResponse) {
        // Only index 0 is used; a null preload or an empty list leaves hotlinePhoneNo unchanged.
        if (response.preloadRegister?.hotlineNumberList.isNullOrEmpty().not()) {
            hotlinePhoneNo = response.preloadRegister?.hotlineNumberList?.get(0)?.phoneNo
        }
        // Uses the memberId captured in onClick. The result reaches onPasswordReset through the
        // view model's listener.
        val request = ForgotPasswordRequest(memberId)
        val call = mViewModel.apiService.forgotPassword(memberId, request)
        call.enqueue(ForgotPasswordCallback(mViewModel))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun showNetworkError() {
        dismissLoadingDialog()
        AppUtils.showSnackbar(mView.context.getString(R.string.no_internet), requireActivity())
    }

    private fun dismissLoadingDialog() {
        // dialog is null until showDialog has run once, so both the null check and the showing
        // check are needed.
        if (dialogHelper.dialog != null && dialogHelper.dialog!!.isShowing) {
            dialogHelper.dialog?.dismiss()
        }
    }

    override fun showMessage(message: String) {
    }

    override fun clearViews() {

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> {

                // The keyboard is hidden before the field is read, so any snackbar or error below
                // is not covered by it.
                val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(mView.findViewById<EditText>(R.id.et_member_card_forgot_password).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                memberId = mView.findViewById<EditText>(R.id.et_member_card_forgot_password).text.toString()
                // Only an exactly empty string is rejected; whitespace-only input is sent as the
                // member ID.
                if (memberId == "") {
                    mView.findViewById<EditText>(R.id.et_member_card_forgot_password).error = mView.context.getString(R.string.member_id_required)
                } else {
                    val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // activeNetworkInfo is null when there is no default network, and that case
                    // falls through to the snackbar.
                    val activeNetwork = connectivityManager.activeNetworkInfo
                    if (activeNetwork != null && activeNetwork.isConnected) {
                        dialogHelper.showDialog(mView.context)

                        // The forgot-password request follows the preload's result (see
                        // onPreloadRegister), so hotlinePhoneNo is there before onPasswordReset.
                        val call2 = mVPreloadRegisterViewModel.apiService.preloadRegister()
                        call2.enqueue(PreloadRegisterCallback(mVPreloadRegisterViewModel))
                    }
                    else {
                        AppUtils.showSnackbar(mView.context.getString(R.string.no_internet), mActivity)
                    }

                }
            }
        }
    }

    override fun showError(message: String, errorCode: Int) {
        dismissLoadingDialog()
        // The host must be a BaseActivity for this cast; the error dialog is placed in this
        // fragment's child fragment manager.
        activity?.let {
                activity -> (activity as BaseActivity).showErrorDialog(message, fragmentManager = childFragmentManager)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stores the application context, not the activity, so the static field does not hold the
        // activity.
        mContext = context.applicationContext
        // Throws ClassCastException if the fragment is attached to any other activity type.
        mActivity = context as ForgotPasswordActivity
    }


}
