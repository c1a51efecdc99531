/*
 * Shows the masked phone number and the hotline number taken from the arguments built by
 * ForgotPasswordFragment. On continue it pushes ForgotPasswordPhoneOtpFragment with the response
 * and member ID. The static context, assigned before attach and again in onAttach, is cast to
 * ForgotPasswordActivity to reach its fragment manager.
 */
package app.forgotpassword

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ForgotPasswordActivity
import com.pelnolia.ecommerce.network.response.ForgotPasswordResponse

import app.base2.BaseFragment

class ForgotPasswordPhoneFragment: BaseFragment(), View.OnClickListener {

    companion object {
        /**
         * Shared by every instance; onClick casts it to ForgotPasswordActivity, so it must hold
         * that activity.
         */
        lateinit var mContext: Context
    }

    private var phoneNo: String? = null
    private var memberId: String? = null
    private var response: ForgotPasswordResponse? = null
    private var hotLineNumber: String? = null
    private lateinit var mView: View

    private val title = "Forgot Password Phone"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        logScreenView(title, view.context)

        // Writes the activity's static step field, like the member-ID screen does with its own
        // value.
        ForgotPasswordActivity.step = 20
        val arguments = arguments
        if(arguments != null) {
            // The "response" argument must be present, because the cast is to a non-null type.
            response = arguments.getSerializable("response") as ForgotPasswordResponse
            if(response != null){
                phoneNo = response!!.phoneNo
                memberId = response!!.memberId.toString()
                // Replaces the response's member ID with the bundle's. Concatenating with "" turns
                // a missing argument into the text "null".
                memberId = "" + arguments.getSerializable("memberId")
                hotLineNumber = "" + arguments.getSerializable("hotLineNumber")
                mView.findViewById<TextView>(R.id.tv_customer_service_phone_no).text = hotLineNumber
                val str = phoneNo
                // Keeps the last four characters, so phoneNo must be non-null and at least four
                // long or substring throws.
                val r = str!!.substring(str.length - 4)
                // mask every digit except the last four
                var s = ""
                // Adds one star per hidden character. For example, "12345678" gives r = "5678" and
                // four stars, shown as "****5678".
                for (j in 0 until str.length - r.length) s += "*"
                s = s + r
                mView.findViewById<TextView>(R.id.tv_phone_no).text = s
            }
        }
        mView.findViewById<MaterialButton>(R.id.btn_continue).setOnClickListener(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_forgot_password_phone, container, false)
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViews() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_continue -> {
                val bundle = Bundle()
                bundle.putSerializable("response", response)
                bundle.putSerializable("memberId", memberId)
                ForgotPasswordPhoneOtpFragment.attachedContext = mContext
                val otpFragment = ForgotPasswordPhoneOtpFragment()
                otpFragment.arguments = bundle
                // Adds the OTP fragment over this one without a back-stack entry.
                val fm = (mContext as ForgotPasswordActivity).supportFragmentManager.beginTransaction()
                fm.add(R.id.flContainer, otpFragment, "FragmentLoginOTPPhone")
                fm.setCustomAnimations(R.anim.left_to_right, 0, 0, R.anim.right_to_left)
                fm.commit()
            }

        }

    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stores the attached activity context, which onClick later casts back to
        // ForgotPasswordActivity.
        mContext = context
    }


}
