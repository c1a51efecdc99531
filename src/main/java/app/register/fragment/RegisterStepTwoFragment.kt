/*
 * Shows the member's masked phone number from the step-one response, loads registration preload
 * data that includes a customer-service hotline, and leads on to the OTP step. The preload request
 * is sent from onResume through the activity-scoped PreloadRegisterViewModel, whose view is this
 * fragment. A successful answer fills in the hotline and closes the loading dialog, while
 * showError and showNetworkError swap the main layout for a connection-failed layout. Try again
 * swaps the layouts back and reloads, and continue forwards both responses to RegisterOtpFragment.
 * onAttach and onCreateView must come before the other methods, which read mActivity and mView.
 */
package app.register.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.RegisterActivity
import com.pelnolia.ecommerce.network.response.CheckMemberCardResponse
import com.pelnolia.ecommerce.network.response.PreloadRegisterResponse
import app.base2.BaseFragment
import app.net.listener.PreloadRegisterListener
import app.network.PreloadRegisterCallback
import app.network.PreloadRegisterViewModel
import app.ui.LoadingDialog
import androidx.lifecycle.ViewModelProviders

class RegisterStepTwoFragment : BaseFragment(), PreloadRegisterListener, View.OnClickListener {



    lateinit var mViewModel: PreloadRegisterViewModel
    lateinit var mView: View
    val loadingDialog = LoadingDialog()
    lateinit var mActivity: RegisterActivity
    /**
     * Read from the arguments in onViewCreated and forwarded unchanged to the OTP step.
     */
    var memberCardResponse: CheckMemberCardResponse? = null
    /**
     * Stays null until a preload succeeds; continue forwards whatever value it holds at that
     * moment.
     */
    var preloadResponse: PreloadRegisterResponse? = null
    /**
     * Taken from the first hotline entry only, and stays null while that list is empty or not yet
     * loaded.
     */
    var hotlinePhoneNo: String? = null
    var phoneNo: String? = null
    companion object {
        lateinit var mContext: Context

        /**
         * Sets the shared static context before the fragment exists; onAttach later overwrites it
         * with the context actually attached.
         */
        fun newInstance(context: Context): Fragment {
            mContext = context
            return RegisterStepTwoFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen, for example back from the dialer,
        // sends a fresh preload request and opens the loading dialog again.
        mViewModel = ViewModelProviders.of(mActivity).get(PreloadRegisterViewModel::class.java)
        mViewModel.view = this
        loadPreloadRegister()
    }


    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        RegisterActivity.step = 1
        val bundle = arguments
        if (bundle != null) {
            // Expects the Serializable that RegisterStepOneFragment stored under "response".
            memberCardResponse = bundle.getSerializable("response") as CheckMemberCardResponse
            phoneNo = memberCardResponse?.phoneNoList
            if(!phoneNo.isNullOrEmpty()){
                // mask the phone number, keeping only its last four digits readable
                val lastDigits = phoneNo!!.substring(phoneNo!!.length - 4)
                var star = ""
                // The loop adds length minus six stars, so an 11-character number "09123456789"
                // gives 5 stars plus "6789", shown as "*****6789".
                for(i in 0 until phoneNo!!.length -6){
                    star += "*"
                }
                // When the number is null or empty this text is left as the layout defines it.
                mView.findViewById<TextView>(R.id.tv_phone_no).text = "${star}${lastDigits}"

            }
        }
        mView.findViewById<MaterialButton>(R.id.btn_continue).setOnClickListener(this)
        mView.findViewById<Button>(R.id.btn_try_again).setOnClickListener(this)
        mView.findViewById<TextView>(R.id.tv_customer_service_phone_no).setOnClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater!!.inflate(R.layout.fragment_register_step_two, container, false)
        return mView
    }


    override fun onPreloadRegister(message: String, preloadResponse: PreloadRegisterResponse) {
        this.preloadResponse = preloadResponse
        if(!preloadResponse.preloadRegister?.hotlineNumberList.isNullOrEmpty())
        {
            // Only the first hotline entry is shown and dialled.
            hotlinePhoneNo = this.preloadResponse?.preloadRegister?.hotlineNumberList?.get(0)?.phoneNo

            mView.findViewById<TextView>(R.id.tv_customer_service_phone_no).text = hotlinePhoneNo
        }
        // Runs whether or not the hotline list was empty, so the dialog always closes on a
        // successful answer.
        dismissLoading()
    }




    override fun onPause() {
        super.onPause()
        // Closed on pause because onResume opens a new dialog when the screen returns.
        dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }


    override fun showMessage(message: String) {

    }

    override fun showError(message: String, code: Int) {
        // Reuses the connection-failed layout, then replaces its message with the one passed in.
        showNetworkError()
        mView.findViewById<TextView>(R.id.tv_error_message).text = message
    }


    override fun showNetworkError() {
        dismissLoading()
        // Hides the main content and shows the failure layout; the try-again branch in onClick
        // reverses both.
        mView.findViewById<RelativeLayout>(R.id.layout_main).visibility = View.GONE
        mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.VISIBLE
    }

    fun dismissLoading(){
        if(loadingDialog.getDialog() != null && loadingDialog.getDialog()?.isShowing == true){
            loadingDialog.getDialog()?.dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = mContext as RegisterActivity
    }

    fun loadPreloadRegister() {
        // The dialog is opened before the request is enqueued, and the callback's outcome is what
        // closes it.
        loadingDialog.getDialog(mView.context)
        mViewModel.apiService.preloadRegister().enqueue(PreloadRegisterCallback(mViewModel))
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_continue -> {
                val fragment = RegisterOtpFragment.newInstance(mContext)
                val bundle = Bundle()
                bundle.putSerializable("response",memberCardResponse)
                bundle.putSerializable("data",preloadResponse)
                fragment.arguments = bundle
                // Unlike step one, this transaction is not put on the back stack; the tag
                // "FragmentRegisterOTP" lets the OTP fragment be found by name.
                mActivity.supportFragmentManager.beginTransaction()?.add(R.id.flContainer,fragment,"FragmentRegisterOTP")?.setCustomAnimations(R.anim.left_to_right,0,0,R.anim.right_to_left)?.commit()
            }
            R.id.tv_customer_service_phone_no -> {
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // has to press call.
                val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${hotlinePhoneNo}"))
                startActivity(callIntent)
            }
            R.id.btn_try_again -> {
                mView.findViewById<RelativeLayout>(R.id.layout_main).visibility = View.VISIBLE
                mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.GONE
                // The main layout is restored first, so the new loading dialog appears over the
                // normal screen.
                loadPreloadRegister()
            }
        }
    }


}
