/*
 * Shows the customer account screen, toggling a sign-in container by session state and, when
 * logged in, filling profile details fetched from the server on every resume. onCreateView
 * inflates mView, and every later lookup depends on it. onViewCreated then binds the view model
 * and the menu click listeners, so onResume can enqueue two requests under a loading dialog. The
 * profile result is copied into the stored user, saved through SessionStore, read back to fill the
 * views, and reported to the host through mDelegate. Failure callbacks close the loading dialog
 * and ask the BaseActivity host to show a dialog.
 */
package app.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.base2.BaseFragment
import app.ecommerce.callback.CustomerProfileCallback
import app.ecommerce.listener.ViewStateListener
import app.ecommerce.listener.loadImage
import app.ecommerce.listener.setVisibilityState
import app.network.callback.CustomerProfileViewModel
import app.network.callback.CustomerPreloadCallback
import app.network.callback.ViewCustomerProfileCallback
import app.prefs.SessionStore
import app.ui.LoadingDialog
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.network.response.NrcNameResponse
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerPreloadResponse
import com.pelnolia.ecommerce.network.response.ecommerce.EditCustomerProfileResponse
import com.pelnolia.ecommerce.network.response.ecommerce.PreloadCustomerProfileResponseBody
import com.pelnolia.ecommerce.network.response.ecommerce.UserInfoChangeResponse
import com.pelnolia.ecommerce.network.response.ecommerce.ViewCustomerProfileResponse
import com.pelnolia.ecommerce.network.response.ecommerce.ViewCustomerProfileResponseBody

class AccountFragment :BaseFragment(), CustomerProfileCallback{

    /**
     * Assigned in onCreateView; every findViewById here goes through it, so touching it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mView: View

    private lateinit var mViewModel: CustomerProfileViewModel

    @JvmField var customerProfile: ViewCustomerProfileResponseBody? = null
    /**
     * Filled only by onCustomerPreload, which never touches the views.
     */
    @JvmField var preloadCustomerProfile: PreloadCustomerProfileResponseBody? = null
    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * ViewStateListener fails at attach with ClassCastException.
     */
    lateinit var mDelegate: ViewStateListener
    companion object{
        /**
         * Matched in onActivityResult to recognise the result of the sign-in flow.
         */
        const val REQUEST_CODE_AUTH = 252
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // ViewModelProvider(this) scopes the view model to this fragment, and setView runs here,
        // before onResume enqueues any request.
        mViewModel = ViewModelProvider(this).get(CustomerProfileViewModel::class.java)
        mViewModel.setView(this)
        //Set up default click listener
        mView.findViewById<AppCompatButton>(R.id.btn_edit).setOnClickListener(EditProfileClickListener(this))
        mView.findViewById<AppCompatTextView>(R.id.btn_current_order).setOnClickListener(CurrentOrderClickListener(this))
        mView.findViewById<AppCompatTextView>(R.id.btn_past_order).setOnClickListener(PastOrderClickListener(this))
        mView.findViewById<AppCompatTextView>(R.id.btn_addresses).setOnClickListener(AddressListClickListener(this))
        mView.findViewById<AppCompatTextView>(R.id.btn_notification).setOnClickListener(TipsAndKnowledgeClickListener(this))
        mView.findViewById<AppCompatTextView>(R.id.btn_change_password).setOnClickListener(ChangePasswordClickListener(this))
        mView.findViewById<AppCompatTextView>(R.id.btn_logout).setOnClickListener(DelegateActionClickListener(this))
        mView.findViewById<MaterialButton>(R.id.btnLogin).setOnClickListener(ReturnClickListener(this))
        mView.findViewById<AppCompatTextView>(R.id.btn_wishlist).setOnClickListener(WishlistClickListener(this))
        mView.findViewById<AppCompatTextView>(R.id.btn_our_services).setOnClickListener(ServicesClickListener(this))
        mView.findViewById<AppCompatTextView>(R.id.btn_shop_location).setOnClickListener(ShopLocationClickListener(this))
        mView.findViewById<AppCompatTextView>(R.id.btn_notification).setOnClickListener(NotificationClickListener(this))
        mView.findViewById<AppCompatTextView>(R.id.btn_contact_us).setOnClickListener(ContactUsClickListener(this))
        mView.findViewById<AppCompatTextView>(R.id.btn_language).setOnClickListener(LanguageClickListener(this))
        mView.findViewById<AppCompatTextView>(R.id.btn_faqs).setOnClickListener(FaqClickListener(this))
    }
    /**
     * Cleared in onDestroyView and clearViews.
     */
    private val clickListeners = mutableMapOf<Int, View>()
    /**
     * One dialog helper is reused across resumes, so dismissProgress checks whether its dialog is
     * currently showing.
     */
    private val progressDialogHelper = LoadingDialog()

    /**
     * Like the other failure paths, closes the loading dialog first; the activity null check skips
     * the BaseActivity cast once the fragment is detached.
     */
    override fun showMessage(message: String) {
        dismissProgress()
        if(activity != null){
            (activity as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }
    override fun onResume() {
        super.onResume()
        // The sign-in container is visible only when logged out; rechecking on every resume
        // updates it after returning from sign-in.
        mView.findViewById<ConstraintLayout>(R.id.containerAuthUser).setVisibilityState(!SessionStore.isLoggedIn())
        if(SessionStore.isLoggedIn()){
            // Both requests run asynchronously under one dialog; onCustomerPreload does not close
            // it, so onViewCustomerProfile or a failure callback must.
            progressDialogHelper.show(mView.context)
            mViewModel.api.viewCustomerProfile().enqueue(ViewCustomerProfileCallback(mViewModel))
            mViewModel.api.preloadCustomerProfile().enqueue(CustomerPreloadCallback(mViewModel))
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mView = inflater.inflate(R.layout.fragment_account, container, false)

        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clickListeners.clear()
    }

    /**
     * Stores only the preload body; no dialog or view change happens here.
     */
    override fun onCustomerPreload(message: String, response: CustomerPreloadResponse) {
        this.preloadCustomerProfile = response.preloadCustomerProfile
    }

    /**
     * Results of these calls are ignored by this screen.
     */
    override fun onEditCustomerProfile(
        message: String,
        response: EditCustomerProfileResponse
    ) {
    }

    override fun onNrcName(message: String, response: NrcNameResponse) {
    }

    override fun onRequestFailed(message: String) {
        dismissProgress()
        if(activity != null){
            (activity as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    /**
     * Title and message come from string resources, resolved through mView's context.
     */
    override fun showNetworkError() {
        dismissProgress()
        if(activity != null){
            (activity as BaseActivity).showAlertDialog(mView.context.getString(R.string.no_active_connection), mView.context.getString(R.string.no_internet),childFragmentManager)
        }
    }

    /**
     * Dismisses only a dialog that is currently showing.
     */
    private fun dismissProgress(){
        if(progressDialogHelper.dialog?.isShowing!!){
            progressDialogHelper.dialog!!.dismiss()
        }
    }

    /**
     * Shows the message in an error dialog on the child fragment manager after closing the loading
     * dialog.
     */
    override fun showError(
        message: String,
        errorCode: Int
    ) {
        dismissProgress()
        if(activity != null){
            (activity as BaseActivity).showErrorDialog(message, fragmentManager = childFragmentManager)
        }
    }
    /**
     * The profile is merged into the stored user, saved, and read back, so the views show exactly
     * what SessionStore now holds.
     */
    override fun onViewCustomerProfile(
        message: String,
        response: ViewCustomerProfileResponse
    ) {
        dismissProgress()
        // With a null profile, only the dialog is closed: no views change and mDelegate is not
        // called.
        if(response.customerProfile != null){
            this.customerProfile = response.customerProfile
            val user = SessionStore.getUser()
            user.phoneNo = response.customerProfile?.phoneNo
            user.email = response.customerProfile?.email
            user.name = response.customerProfile?.name
            user.imagePath = response.customerProfile?.profileImagePath
            user.isMember = response.customerProfile?.isMember
            user.memberCardNo = response.customerProfile?.memberCardNo
            user.memberId = response.customerProfile?.memberId
            user.currentOrderCount = response.customerProfile?.currentOrderCount
            user.pastOrderCount = response.customerProfile?.pastOrderCount
            user.cartCount = response.customerProfile?.cartCount
            // Unlike the fields above, which copy nulls straight through, the two notification
            // fields fall back to 0 and "" when absent.
            user.customerNotiStatus = response.customerProfile?.customerNotiStatus ?: 0
            user.customerNotiStatusDesc = response.customerProfile?.customerNotiStatusDesc ?: ""
            SessionStore.saveUser(user)
            // The views are filled only if the session is still logged in, but mDelegate below is
            // notified either way.
            if(SessionStore.isLoggedIn()){
                val user = SessionStore.getUser()
                mView.findViewById<TextView>(R.id.tv_name).text = user.name
                mView.findViewById<TextView>(R.id.tv_phone_no).text = user.phoneNo
                // A count of 0 hides the badge; a count of 3 sets its text to "3".
                if(user.currentOrderCount == 0){
                    mView.findViewById<AppCompatTextView>(R.id.tv_current_order_count).visibility = View.GONE
                }else{
                    mView.findViewById<AppCompatTextView>(R.id.tv_current_order_count).text = user.currentOrderCount.toString()
                }
                // The card number is always set, but it is shown only for members.
                mView.findViewById<TextView>(R.id.tv_member_card_no).let {
                    it.text = user.memberCardNo
                    it.setVisibilityState(user.isMember!!)
                }
                mView.findViewById<AppCompatImageView>(R.id.iv_member).setVisibilityState(user.isMember!!)
                // A null or empty path leaves the current image; otherwise the image is loaded
                // with ic_user_circle as placeholder and cropped to a circle.
                if(!user.imagePath.isNullOrEmpty()){
                    mView.findViewById<AppCompatImageView>(R.id.iv_profile).loadImage(user.imagePath, R.drawable.ic_user_circle, RequestOptions.circleCropTransform())
                }
            }
            // Runs after the views are updated, telling the host that the profile has loaded.
            mDelegate.onUserProfileLoaded()
        }

    }

    override fun onUserInfoChange(
        message: String,
        response: UserInfoChangeResponse
    ) {
    }

    /**
     * Called through CustomerProfileCallback; it clears the same map that onDestroyView clears.
     */
    override fun clearViews() {
        clickListeners.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the sign-in request re-toggles the container; the profile itself
        // is fetched by the following onResume.
        if(requestCode == REQUEST_CODE_AUTH){
            if(resultCode == Activity.RESULT_OK){
                mView.findViewById<ConstraintLayout>(R.id.containerAuthUser).setVisibilityState(!SessionStore.isLoggedIn())
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is the host activity here, cast once and kept for the callbacks above.
        mDelegate = context as ViewStateListener
    }
}
