/*
 * Shows the account's email with its start masked and the hotline number taken from the fragment
 * arguments, then on Continue opens the OTP fragment with the response and member id. The host
 * context is kept in a shared companion field that onAttach sets and onClick reads. onClick casts
 * that context to ForgotPasswordActivity and passes it on to the OTP fragment before it replaces
 * this one in the activity's container. Showing the view also sets the activity's step counter to
 * 2.
 */
package app.forgotpassword

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base2.BaseFragment
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ForgotPasswordActivity
import com.pelnolia.ecommerce.network.response.ForgotPasswordResponse
import kotlinx.android.synthetic.main.fragment_forgot_password_email.view.*

/**
 * This Fragment shows the masked Email and the Customer Service Number, and continues to the OTP step.
 */
class ForgotPasswordEmailFragment: BaseFragment() , View.OnClickListener{
    companion object {
        /**
         * Shared by every instance of this fragment; it is set in onAttach and read in onClick.
         */
        lateinit var mContext: Context
    }

    private lateinit var mView : View
    private var response : ForgotPasswordResponse? = null
    private var email : String? = null
    private var memberId : String? = null
    private  var hotLineNumber : String? = null
    private val screenName = "Forgot Password Email"


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_forgot_password_email, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logScreenView(screenName, view.context)

        // Marks this screen as the second step of the forgot-password flow for the activity.
        ForgotPasswordActivity.step = 2
        //Receive Arguments from the Previous Fragment
        arguments?.let {
            response = it.getSerializable("response") as ForgotPasswordResponse
            if (response != null) {
                email = response?.email
                memberId = response?.memberId?.toString()
                // The "memberId" argument replaces the id taken from the response, and this value
                // is what onClick passes on.
                memberId = it.getSerializable("memberId").toString()
                hotLineNumber = it.getSerializable("hotLineNumber").toString()

                //Show the Customer Service Number To Contact
                mView.tv_customer_service_phone_no.text = hotLineNumber

                if(email != null){
                    // Keeps at most the last 13 characters; for example, a 20-character email
                    // keeps 13 and gets 7 stars, while a 10-character email gets maxOf(0, -3) = 0,
                    // so it is shown whole with no stars.
                    val maskedEmail = email?.substring(maxOf(0, email?.length!!-13))
                    val number = email?.length!!-maskedEmail?.length!!
                    var stars = ""
                    for (i in 0 until number ){
                        stars += "*"
                    }
                    stars += maskedEmail
                    mView.tv_email.text = stars

                }
            }
        }
        mView.btn_continue.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_continue -> {
                val mBundle = Bundle()
                mBundle.putSerializable("response", response)
                mBundle.putSerializable("memberId", memberId)

                // Pass the Context to the next Fragment
                ForgotPasswordOtpFragment.mContext = mContext

                val mFragment = ForgotPasswordOtpFragment()
                mFragment.arguments = mBundle

                // Start New Fragment
                val mActivity = mContext as ForgotPasswordActivity
                val fragmentManager= mActivity.supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.flContainer,mFragment,"FragmentLoginOTPEmail")
                fragmentTransaction.setCustomAnimations(R.anim.left_to_right, 0, 0,R.anim.right_to_left)
                fragmentTransaction.commit()
            }
        }
    }

    // Below methods are user for default work in the logic of the Fragment.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before onViewCreated, so mContext is ready before the Continue button can be
        // clicked.
        mContext = context
    }
}
