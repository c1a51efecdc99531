/*
 * Lists the member's coupons whose status is "Selected", fetched through a CouponStatusViewModel
 * scoped to the activity. onAttach stores the context and activity, and onCreateView inflates the
 * layout kept in mView. onViewCreated builds the RecyclerView adapter for a logged-in member.
 * onResume registers the fragment as the view model's listener and requests coupons when a network
 * is active. Results arrive in onCouponsByStatus and failures in showError or showNetworkError,
 * which switch between the main layout and a connection-failed layout with a retry button.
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
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.models.Coupon
import com.pelnolia.ecommerce.network.request.CouponGetByStatusRequest
import com.pelnolia.ecommerce.network.response.CouponGetByStatusResponse
import org.json.JSONObject

class CouponSelectedFragment : BaseFragment(), CouponStatusListener, View.OnClickListener {

    private lateinit var adapter: CouponAdapter
    /**
     * Created empty in onViewCreated and handed to the adapter; responses are passed to
     * adapter.setItems rather than added here.
     */
    lateinit var couponList: MutableList<Coupon>
    /**
     * Null until the first onResume; requestCoupons uses a safe call, so a retry before then sends
     * nothing.
     */
    private var couponPresenter: CouponStatusViewModel? = null
    private lateinit var mainActivity: MainActivity
    private lateinit var delegate: CouponListener
    private lateinit var mView: View
    private val screenTitle = "Coupon Selected"
    private val statusFilter = "Selected"
    /**
     * Holds the loading dialog obtained in requestCoupons; each lifecycle exit calls
     * hideProgressDialog so the dialog does not outlive the screen.
     */
    private val progressHelper = LoadingDialog()

    companion object {
        // Shared by every instance of this fragment and overwritten on each attach; used for the
        // connectivity service and the adapter.
        lateinit var appContext: Context
    }


    override fun onResume() {
        super.onResume()

        // Scoped to the activity, so the same view model instance is returned while MainActivity
        // lives; setView then points its callbacks at the current fragment.
        couponPresenter = ViewModelProviders.of(mainActivity)[CouponStatusViewModel::class.java]
        couponPresenter?.setView(this)

        val cm = appContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo, as when no network exists, counts as disconnected and shows
        // the error layout instead of sending a request.
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork?.isConnected == true
        if (isConnected) {
            showCouponContent()
            requestCoupons()
        }
        else {
            showNetworkError()
        } //Show Connection Failed

    }

    override fun onPause() {
        super.onPause()
        hideProgressDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(screenTitle, view.context)

        // When the session has expired the adapter is never created, which is why
        // onCouponsByStatus checks that it is initialized before using it.
        if (SessionStore.isMemberAreaLoggedIn()) {
            couponList = mutableListOf()

            // Views are looked up through mView, the view inflated in onCreateView, which is the
            // same view passed in here.
            mView.findViewById<RecyclerView>(R.id.rv_coupon_selected).layoutManager = LinearLayoutManager(appContext)
            mView.findViewById<RecyclerView>(R.id.rv_coupon_selected).setHasFixedSize(true)
            adapter = CouponAdapter(appContext, statusFilter, delegate, couponList)
            mView.findViewById<RecyclerView>(R.id.rv_coupon_selected).adapter = adapter
        } else {
            if (activity != null) {
                (activity as BaseActivity).showLogoutDialog(
                    childFragmentManager,
                    mView.context.getString(R.string.login_expired_text)
                )
            }
        }

        // The retry button is wired in both branches; it shows the content again and repeats the
        // request.
        mView.findViewById<Button>(R.id.btn_try_again).setOnClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_my_coupon_selected, container, false)
        return mView
    }

    override fun onStart() {
        super.onStart()
        hideProgressDialog()


    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        hideProgressDialog()
    }

    override fun showNetworkError() {
        hideProgressDialog()
        mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility =
                View.VISIBLE
        mView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.GONE
    }

    /**
     * Reuses the connection-failed layout, then replaces its text with the server's message.
     */
    override fun showError(message: String, errorMessage: Int) {
        showNetworkError()
        mView.findViewById<TextView>(R.id.tv_error_message).text = message
    }

    override fun onCouponsByStatus(message: String, couponResp: CouponGetByStatusResponse) {

        // A null or empty list leaves the items already shown in place; the dialog is dismissed
        // either way.
        if (couponResp.couponList?.isNotEmpty() == true && ::adapter.isInitialized) {
            couponResp.couponList?.run {
                adapter.setItems(this)
                adapter.notifyDataSetChanged()
            }
        }
        hideProgressDialog()

    } // OnCouponsByStatus


    override fun onDestroy() {
        super.onDestroy()
        hideProgressDialog()
    }

    /**
     * Dismisses only a dialog that exists and is showing, so repeated calls from onPause, onStop
     * and onDestroy do nothing after the first.
     */
    fun hideProgressDialog() {
        val progressDialog = progressHelper.dialog
        if (progressDialog != null && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    fun showCouponContent() {
        mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility =
                View.GONE
        mView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.VISIBLE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
        // MainActivity serves both as the owner of the view model and as the CouponListener passed
        // to the adapter.
        mainActivity = context as MainActivity
        try {
            this.delegate =
                mainActivity
        } catch (e: ClassCastException) {
            throw RuntimeException(
                context.toString() + " must implement OnFragmentCommunicationListener"
            )
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_try_again -> {
                showCouponContent()
                requestCoupons()
            }
        }
    }

    /**
     * Runs from onResume and the retry button; the dialog is released later in onCouponsByStatus
     * or the error callbacks.
     */
    fun requestCoupons() {
        progressHelper.getDialog(mView.context)
        val timeStamp = AppUtils.currentTimestamp()
        val memberCardNo = SessionStore.getUser().memberCardNo

        // The request is signed with a hash of its JSON form plus a salt
        val jsonObject = JSONObject()
        // The hashed text is the object's string form, so changing a key, a value or the order of
        // these put calls changes the signature; the same three values are sent in the request
        // beside it.
        jsonObject.put("memberCardNo", memberCardNo)
        jsonObject.put("status", statusFilter)
        jsonObject.put("timestamp", timeStamp)
        val signature = AppUtils.sha256(jsonObject.toString() + "YOUR_SIGNATURE_SALT")

        val request =
            CouponGetByStatusRequest(memberCardNo, statusFilter, timeStamp, signature)
        couponPresenter?.fetchCouponsByStatus(request)

    }

}
