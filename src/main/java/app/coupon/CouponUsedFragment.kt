/*
 * Shows the signed-in member's coupons with status "Used" in a list that is refilled through a
 * shared view model each time the fragment resumes. onViewCreated builds the list adapter only
 * when the member session is logged in. onResume binds the activity-scoped CouponStatusViewModel
 * to this fragment and then either sends a signed request or shows the connection-failed layout.
 * Replies arrive through onCouponsByStatus or showError. The loading dialog is dismissed on each
 * reply and at every lifecycle stop point, and the try-again button swaps the layouts back and
 * repeats the request.
 */
package app.coupon

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapters.CouponAdapter
import app.base.BaseActivity
import app.ecommerce.listener.CouponListener
import app.base2.BaseFragment
import app.net.listener.CouponStatusListener
import app.ui.AppUtils
import app.ui.LoadingDialog
import app.prefs.SessionStore
import app.network.CouponStatusViewModel
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.models.Coupon
import com.pelnolia.ecommerce.network.request.CouponGetByStatusRequest
import com.pelnolia.ecommerce.network.response.CouponGetByStatusResponse
import kotlinx.android.synthetic.main.fragment_my_coupon_used.*
import kotlinx.android.synthetic.main.fragment_my_coupon_used.view.*
import org.json.JSONObject

class CouponUsedFragment : BaseFragment(), CouponStatusListener, CouponListener, View.OnClickListener {

    private lateinit var couponUsedAdapter: CouponAdapter
    private lateinit var mView: View
    private var couponViewModel: CouponStatusViewModel? = null
    private lateinit var couponList: MutableList<Coupon>
    /**
     * The same value goes into the request body, the signature and the adapter, so the list and
     * the query always agree on the coupon status.
     */
    private var status: String ="Used"

    private val loadingHelper = LoadingDialog()

    private val title = "Coupon Used"

    companion object {
        /**
         * Because this is a companion field, all instances share it, and it holds whichever
         * context was attached last.
         */
        lateinit var mContext: Context
    }

    override fun onCouponsByStatus(message: String, response: CouponGetByStatusResponse) {
        // The adapter exists only if the session was logged in at onViewCreated. A null or empty
        // list leaves the current items in place, but the loading dialog is still dismissed.
        if (::couponUsedAdapter.isInitialized && !response.couponList.isNullOrEmpty()) {
            couponUsedAdapter.setItems(response.couponList ?: mutableListOf())
            couponUsedAdapter.notifyDataSetChanged()
        }
        dismissLoading()
    }

    override fun onResume() {
        super.onResume()
        // Scoping the view model to the activity means it outlives this fragment, so setView must
        // run again on every resume to point callbacks back here. The cast fails if the host is
        // not MainActivity.
        couponViewModel = ViewModelProvider(mContext as MainActivity).get(CouponStatusViewModel::class.java)
        couponViewModel?.setView(this)
        // A null activeNetworkInfo means there is no network at all. A non-null value can still be
        // disconnected, which is why both checks follow.
        val activeNetworkInfo =
            (mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                .activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            requestCoupons()
        } else {
            showNetworkError()
        }
    }

    override fun onPause() {
        super.onPause()
        dismissLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(title, view.context)
        if (SessionStore.isMemberAreaLoggedIn()) {
            couponList = mutableListOf()
            mView.rv_coupon_used.layoutManager = LinearLayoutManager(mContext)
            mView.rv_coupon_used.setHasFixedSize(true)
            couponUsedAdapter = CouponAdapter(mContext, status, this, couponList)
            mView.rv_coupon_used.adapter = couponUsedAdapter
        } else {
            if (activity != null) {
                (activity as BaseActivity).showLogoutDialog(
                    childFragmentManager,
                    mView.context.getString(R.string.login_expired_text)
                )
            }
        }
        // This is set up even when the login check fails, so try-again can still send a request.
        // onCouponsByStatus then skips the list update because the adapter was never created.
        btn_try_again.setOnClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_my_coupon_used, container, false)
        return mView
    }

    override fun onStart() {
        super.onStart()
        dismissLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        dismissLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext=context
    }

    override fun showNetworkError() {
        dismissLoading()
        // The error and main layouts are toggled as a pair, and onClick restores the opposite
        // state.
        mView.layoutConnectionFailed.visibility = View.VISIBLE
        mView.layout_main.visibility = View.GONE
    }

    private fun dismissLoading() {
        val dialogInterface = loadingHelper.dialog
        if (dialogInterface != null && dialogInterface.isShowing) {
            dialogInterface.dismiss()
        }
    }

    private fun requestCoupons() {
        loadingHelper.getDialog(mView.context)
        // The timestamp goes into both the signed JSON text and the request object, so both must
        // use this one value.
        val dateTime = AppUtils.currentTimestamp()
        val memberCardNo = SessionStore.getUser().memberCardNo
        val jsonObject = JSONObject()
        jsonObject.put("memberCardNo", memberCardNo)
        jsonObject.put("status", status)
        jsonObject.put("timestamp", dateTime)
        // Request signature: hash of the JSON payload followed by the shared secret
        val apiSign = AppUtils.sha256(jsonObject.toString() + "API_SIGN_SECRET_PLACEHOLDER")
        val couponRequest = CouponGetByStatusRequest(memberCardNo, status, dateTime, apiSign)
        // If onResume has not yet set the view model, nothing is sent.
        couponViewModel?.fetchCouponsByStatus(couponRequest)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_try_again->{
                mView.layoutConnectionFailed.visibility = View.GONE
                mView.layout_main.visibility = View.VISIBLE
                requestCoupons()
            }
        }
    }

    override fun onRedeemCoupon(coupon: Coupon) {
    }

    override fun showError(message: String, errorCode: Int) {
        // This reuses the connection-failed layout and then replaces its message with the server's
        // text.
        showNetworkError()
        mView.tv_error_message.text = message
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }

}
