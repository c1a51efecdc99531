/*
 * Collects a member ID on the first registration screen, checks it with the server and, when the
 * check answers, stacks the second step on top. A click on the next button checks the field and
 * the connection, opens a loading dialog, signs the request and enqueues it with a
 * CheckMemberCardCallback built on the activity-scoped CheckMemberCardViewModel. This fragment
 * sets itself as that view model's view, and its listener and error methods each begin by closing
 * the loading dialog. onAttach must run before onViewCreated, because it fills the activity and
 * context fields read there.
 */
package app.register.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.RegisterActivity
import com.pelnolia.ecommerce.network.request.CheckMemberCardRequest
import com.pelnolia.ecommerce.network.response.CheckMemberCardResponse
import app.base.BaseActivity
import app.base2.BaseFragment
import app.net.listener.MemberCardListener
import app.network.CheckMemberCardCallback
import app.network.CheckMemberCardViewModel
import app.ui.AppUtils
import app.ui.LoadingDialog
import androidx.lifecycle.ViewModelProviders
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class RegisterStepOneFragment : BaseFragment(), View.OnClickListener, MemberCardListener {

    /**
     * Obtained from the activity rather than the fragment, so every fragment of the same
     * RegisterActivity that asks for this class gets one shared instance.
     */
    lateinit var mViewModel: CheckMemberCardViewModel
    lateinit var mView: View
    var memberId: String? = null
    /**
     * Epoch milliseconds as text, taken at send time and put into both the hashed request and the
     * sent one.
     */
    var requestTimestamp: String? = null
    /**
     * One dialog per fragment instance, opened when a request is sent and closed through
     * dismissLoading.
     */
    val loadingDialog = LoadingDialog()
    lateinit var mActivity: RegisterActivity
    companion object {
        /**
         * Static, so it holds the context from the latest onAttach of any instance; onClick and
         * the step-two factory read it.
         */
        lateinit var mContext: Context
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Writes the activity's shared static step marker.
        RegisterActivity.step = 1
        mViewModel = ViewModelProviders.of(mActivity).get(CheckMemberCardViewModel::class.java)
        mViewModel.view = this
        mView.findViewById<MaterialButton>(R.id.btn_next).setOnClickListener(this)
    }

    override fun onMemberCardChecked(message: String, response: CheckMemberCardResponse?) {
        dismissLoading()
        // The response travels as a Serializable under "response", the key RegisterStepTwoFragment
        // reads in onViewCreated.
        val fragment = RegisterStepTwoFragment.newInstance(mContext)
        val bundle = Bundle()
        bundle.putSerializable("response",response)
        fragment.arguments = bundle
        // add keeps this fragment beneath the new one in flContainer, and addToBackStack lets Back
        // pop step two and return here.
        mActivity.supportFragmentManager.beginTransaction()?.add(R.id.flContainer,fragment,"")?.setCustomAnimations(R.anim.left_to_right,0,0,R.anim.right_to_left)?.addToBackStack(null)?.commit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater!!.inflate(R.layout.fragment_register_step_one, container, false)
        return mView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a dialog that is still showing when the fragment is destroyed before the request
        // answers.
        dismissLoading()
    }

    fun dismissLoading(){
        if(loadingDialog.getDialog() != null && loadingDialog.getDialog()?.isShowing == true){
            loadingDialog.getDialog()?.dismiss()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> {
                val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(mView.findViewById<EditText>(R.id.et_member_id).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                memberId = mView.findViewById<EditText>(R.id.et_member_id).text.toString()
                // An empty field only sets an error on the input and sends nothing; text made of
                // spaces passes this check.
                if(memberId == ""){
                    mView.findViewById<EditText>(R.id.et_member_id).error = mView.context.getString(R.string.member_id_required)
                }else{
                    val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                    // Without an active, connected network no request is built and the no-internet
                    // snackbar is shown instead.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                        loadingDialog.getDialog(mView.context)
                        val dateFormat = SimpleDateFormat("ddMMyyyyHHmmss", Locale.ENGLISH)
                        val nowAsia = Calendar.getInstance(TimeZone.getTimeZone("Asia/Yangon"))
                        dateFormat.timeZone = TimeZone.getTimeZone("Asia/Yangon")
                        requestTimestamp = nowAsia.timeInMillis.toString()
                        // This first request holds only the id and timestamp and is never sent; it
                        // exists to be serialised for the hash.
                        val request = CheckMemberCardRequest(memberId ?: "" ,requestTimestamp ?: "")
                        // the request is signed with a hash of its JSON and the salt
                        val hashedKey = AppUtils.sha256(Gson().toJson(request).toString() + "YOUR_HASH_SALT")
                        // The sent request repeats the same id and timestamp and adds the hash, so
                        // the values sent are the values that were hashed.
                        val request2 = CheckMemberCardRequest(memberId ,requestTimestamp, hashedKey)
                        // The call runs asynchronously; the loading dialog stays open until one of
                        // the callback methods dismisses it.
                        mViewModel.api.checkMemberCard(request2).enqueue(CheckMemberCardCallback(mViewModel))
                    }else{
                        AppUtils.showSnackbar(mView.context.getString(R.string.no_internet),mActivity)
                    }
                }

            }
        }
    }

    override fun showError(message: String, code: Int) {
        dismissLoading()
        // The dialog is shown only while the fragment is attached, in its child fragment manager.
        if (activity != null) {
            (activity as BaseActivity).showMessageDialog(message, fragmentManager = childFragmentManager)
        }
    }

    /** A lost connection, shown as this screen shows it before sending: the no-internet snackbar. */
    override fun showNetworkError() {
        dismissLoading()
        AppUtils.showSnackbar(mView.context.getString(R.string.no_internet), mActivity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Casting throws unless the host is a RegisterActivity; every later use of mActivity
        // depends on this assignment.
        mActivity = mContext as RegisterActivity
    }




}
