/*
 * Shows the logged-in member's expired coupons in a list fetched through CouponStatusViewModel.
 * onCreateView inflates the layout and keeps it in mView, which every later method reads views
 * from. onViewCreated builds the adapter only when the member session is logged in; otherwise it
 * asks the host activity to show a logout dialog. onStart binds the view model to this fragment
 * and either requests coupons or shows the connection-failed layout. Results come back through the
 * CouponStatusListener callbacks, which fill the adapter or switch to the failure layout. Every
 * result and most lifecycle exits close the loading dialog.
 */
package app.coupon

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base2.BaseFragment
import app.ecommerce.listener.CouponListener
import app.net.listener.CouponStatusListener
import app.network.CouponStatusViewModel
import app.prefs.SessionStore
import app.ui.AppUtils
import app.ui.LoadingDialog
import app.ui.adapters.CouponAdapter
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.models.Coupon
import com.pelnolia.ecommerce.network.request.CouponGetByStatusRequest
import com.pelnolia.ecommerce.network.response.CouponGetByStatusResponse
import org.json.JSONObject

class CouponExpiredFragment : BaseFragment(), CouponStatusListener,
    View.OnClickListener , CouponListener {
    private val viewById = mutableMapOf<Int, View?>()
    private var viewModel: CouponStatusViewModel? = null
    private lateinit var mView: View

    private lateinit var couponList: List<Coupon>
    /**
     * Sent in every request and passed to the adapter; nothing here changes it.
     */
    private var status = "Expired"
    lateinit var adapter: CouponAdapter

    private val progressDialogHelper = LoadingDialog()

    val screenTitle: String = "Coupon Expired"

    override fun onCouponsByStatus(message: String, response: CouponGetByStatusResponse) {
        // The adapter exists only if the session was logged in at onViewCreated. An empty or null
        // list leaves the current rows unchanged, but the dialog is still closed.
        if (::adapter.isInitialized && response.couponList?.isNotEmpty() == true) {
            adapter.setItems(response.couponList ?: ArrayList())
            adapter.notifyDataSetChanged()
        }
        dismissDialog()

    }


    override fun showError(errorMessage: String, code: Int) {
        showNetworkError()
        // showNetworkError has already switched to the failure layout, so only its message text is
        // replaced here.
        mView.findViewById<TextView>(R.id.tv_error_message)!!.text = errorMessage
    }

    override fun clearViews() {
        viewById.clear()
    }

    override fun showNetworkError() {
        dismissDialog()
        mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed)!!.visibility = View.VISIBLE
        mView.findViewById<LinearLayout>(R.id.layout_main)!!.visibility = View.GONE
    }


    fun dismissDialog() {
        // The dialog is null until loadCoupons has run at least once, so it is checked before
        // dismissing.
        if (progressDialogHelper.dialog != null && progressDialogHelper.dialog!!.isShowing) {
            progressDialogHelper.dialog?.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(screenTitle, view.context)
        if (SessionStore.isMemberAreaLoggedIn()) {
            // The adapter starts with no rows until onCouponsByStatus supplies items.
            couponList = ArrayList()
            mView.findViewById<RecyclerView>(R.id.rv_coupon_expired)
                .setLayoutManager(LinearLayoutManager(mView.context))
            mView.findViewById<RecyclerView>(R.id.rv_coupon_expired).setHasFixedSize(true)
            adapter = CouponAdapter(mView.context, status,this, couponList)
            mView.findViewById<RecyclerView>(R.id.rv_coupon_expired).setAdapter(adapter)
        } else {
            val msg = mView.context.getString(R.string.login_expired_text)
            val activity = activity
            if (activity != null) {
                // This cast requires the host activity to be a BaseActivity.
                val baseActivity = activity as BaseActivity
                baseActivity.showLogoutDialog(childFragmentManager, msg)
            }
        }

        mView.findViewById<Button>(R.id.btn_try_again)
            .setOnClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(R.layout.fragment_my_coupon_expired, container, false)
        return mView
    }

    override fun onStart() {
        super.onStart()

        // onStart runs each time the fragment becomes visible, so coupons are reloaded each time.
        // setView points the view model's callbacks at this instance.
        viewModel = ViewModelProviders.of(this)
            .get(CouponStatusViewModel::class.java)
        viewModel?.setView(this)
        val connectivityManager =
            mView.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // With no active network, no request is sent and the failure layout is shown instead.
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        if (isConnected) {
            loadCoupons()

        } else {
            showNetworkError()

        }
    }

    override fun onStop() {
        super.onStop()
        dismissDialog()
    }

    override fun onDetach() {
        super.onDetach()
        dismissDialog()
    }

    override fun onPause() {
        super.onPause()
        dismissDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissDialog()
    }

    override fun onDestroyView() {

        super.onDestroyView()
        viewById.clear()
    }

    fun loadCoupons() {
        // Prepares the loading dialog held in progressDialogHelper, which dismissDialog later
        // closes.
        progressDialogHelper.getDialog(mView.context)
        val timestamp = AppUtils.currentTimestamp()
        val memberCardNo = SessionStore.getUser().memberCardNo
        val o = JSONObject()
        o.put("memberCardNo", memberCardNo)
        o.put("status", status)
        o.put("timestamp", timestamp)
        // The signature is computed over this exact serialized text, so changing a key, a value or
        // the field order changes the hash.
        val c = o.toString()
        // request signature: hash of the JSON body with the signing salt appended
        val s = AppUtils.sha256("$c" + "YOUR_SIGNING_SALT")
        // The request carries the same three fields plus the signature computed from them.
        val request = CouponGetByStatusRequest( memberCardNo,status ,timestamp, s)
        viewModel?.fetchCouponsByStatus(request)


    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.btn_try_again) {
            dismissDialog()
            // Hides the failure layout before reloading, so a new error can show it again.
            mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed)!!.visibility = View.GONE
            mView.findViewById<LinearLayout>(R.id.layout_main)!!.visibility = View.VISIBLE
            loadCoupons()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Redeem callbacks from the adapter are ignored on this screen.
     */
    override fun onRedeemCoupon(coupon: Coupon) {

    }

    companion object {
        const val initialValue: Int = 0
    }

}
