/*
 * Shows the logged-in member's card details and a list of coupons they can still collect, loaded
 * through an AppApiViewModel shared with the host activity. Android calls onAttach first, which
 * keeps the MainActivity and its CouponCollectedListener. Next, onCreateView inflates the layout
 * and onViewCreated builds the list and the member header. Then onResume binds the view model and,
 * when a network is up, starts a signed request. Results come back through the listener callbacks,
 * which either replace the adapter's items or tell the activity a coupon was collected. One
 * LoadingDialog is shown before each request and dismissed by every callback and by the pause,
 * stop, destroy and detach steps.
 */
package app.coupon

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.bumptech.glide.Glide
import com.pelnolia.ecommerce.R
import app.base.BaseActivity
import com.pelnolia.ecommerce.activities.MainActivity
import app.ui.adapters.AvailableCouponAdapter
import app.base2.BaseFragment
import app.ecommerce.listener.CouponAvailableListener
import app.ecommerce.listener.CouponCollectedListener
import com.pelnolia.ecommerce.models.CouponAvailable
import app.net.listener.CouponActionListener
import app.network.AppApiViewModel
import com.pelnolia.ecommerce.network.request.CouponAvailableRequest
import com.pelnolia.ecommerce.network.request.CouponGetRequest
import com.pelnolia.ecommerce.network.request.RecentCouponRequest
import com.pelnolia.ecommerce.network.response.CouponAvailableResponse
import com.pelnolia.ecommerce.network.response.CouponGetResponse
import app.ui.AppUtils
import app.ui.LoadingDialog
import app.prefs.SessionStore

/**
 * Serves both as the view model's callback target, through CouponActionListener, and as the
 * adapter's click target, through CouponAvailableListener.
 */
class CouponAvailableFragment : BaseFragment(), CouponActionListener, CouponAvailableListener, View.OnClickListener {

    private val title = "Available Coupon"
    private lateinit var mView: View
    private lateinit var coupons: MutableList<CouponAvailable>
    private lateinit var adapter: AvailableCouponAdapter
    private var presenter: AppApiViewModel? = null
    private lateinit var delegate: CouponCollectedListener
    private val progressHelper = LoadingDialog()

    lateinit var mContext: MainActivity

    private val mainActivity: MainActivity
        get() = mContext

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(title, view.context)
        setHasOptionsMenu(true)
        MainActivity.backAction = 2

        // When the session has expired, only the logout dialog is shown and the list and header
        // are not built; onResume returns early in that case too, so no request is sent.
        if (!SessionStore.isMemberAreaLoggedIn()) {
            if (activity != null) {
                (activity as BaseActivity).showLogoutDialog(
                    childFragmentManager,
                    mView.context.getString(R.string.login_expired_text)
                )
            }
        } else
            run {
                // The adapter is given this list at construction; later results reach it through
                // adapter.setItems rather than through this reference.
                coupons = ArrayList()
                mView.findViewById<RecyclerView>(R.id.rv_available_coupon).layoutManager =
                    LinearLayoutManager(mView.context)
                mView.findViewById<RecyclerView>(R.id.rv_available_coupon).setHasFixedSize(true)
                adapter = AvailableCouponAdapter(mainActivity, this, coupons)
                val recyclerView = mView.findViewById<RecyclerView>(R.id.rv_available_coupon)
                recyclerView.adapter = adapter

                mView.findViewById<TextView>(R.id.tv_member_card_no).text =
                    SessionStore.getUser().memberCardNo
                mView.findViewById<TextView>(R.id.tv_member_name).text =
                    SessionStore.getUser().name
                // Glide ties the load to this fragment's lifecycle; the placeholder drawable shows
                // while loading and stays if the image path fails.
                Glide.with(this)
                    .load(SessionStore.getUser().imagePath)
                    .error(R.drawable.user_placeholder)
                    .placeholder(R.drawable.user_placeholder)
                    .circleCrop()
                    .into(mView.findViewById<ImageView>(R.id.img_member_profile))
            }
        // A non-empty "data" argument, as set by newInstance, clears the stored top-up value; an
        // absent or empty argument leaves it unchanged.
        if (arguments?.getString("data")?.isNotEmpty() == true) {
            SessionStore.saveTopUp("")
        }
        mView.findViewById<Button>(R.id.btn_try_again).setOnClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_coupon_available, container, false)
        return mView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast to MainActivity runs outside the try block, so a host of another type fails
        // with ClassCastException here, before the listener check below.
        mContext = context as MainActivity
        try {
            delegate = mainActivity as CouponCollectedListener
        } catch (e: ClassCastException) {
            throw RuntimeException(context.toString() + " must implement OnFragmentCommunicationListener")
        }

    }

    override fun onResume() {
        super.onResume()
        // The view model is scoped to the activity and may be shared; calling setViews on every
        // resume points its callbacks back at this fragment.
        presenter = ViewModelProviders.of(mainActivity).get(AppApiViewModel::class.java)
        presenter?.setViews(this)

        if (!SessionStore.isMemberAreaLoggedIn()) return

        val cm = mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // A null activeNetworkInfo counts as disconnected, so the error panel is shown and no
        // request is made.
        val isConnected: Boolean = activeNetwork?.isConnected == true

        if (isConnected) {
            mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.GONE
            mView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.VISIBLE
            loadAvailableCoupons()
        } else {
            showNetworkError()
        }

    }

    fun showProgress() {
        progressHelper.show(mView.context)
    }

    fun dismissProgress() {
        // Does nothing when no dialog exists or it is already hidden, so the lifecycle methods
        // below can call it repeatedly without harm.
        if (progressHelper.getDialog()?.isShowing == true) {
            progressHelper.getDialog()?.dismiss()
        }
    }

    override fun onDetach() {
        super.onDetach()
        dismissProgress()
    }

    override fun onStop() {
        super.onStop()
        dismissProgress()
    }

    override fun onPause() {
        super.onPause()
        dismissProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissProgress()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.menu_refresh)?.isVisible = false
    }

    override fun showError(message: String, code: Int) {
        // Reuses the connection-failed panel and overwrites its text with the server's message;
        // the code argument is not read.
        showNetworkError()
        mView.findViewById<TextView>(R.id.tv_error_message).text = message
    }

    override fun showNetworkError() {
        dismissProgress()
        mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.VISIBLE

        mView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.GONE
    }

    override fun onCouponStatusChanged(message: String, code: Int) {
        dismissProgress()
        AppUtils.showSnackbar(message, mainActivity)
    }

    override fun onCouponGet(message: String, response: CouponGetResponse) {
        dismissProgress()
        // Only notifies the host activity; this fragment does not reload its own list after a
        // collection.
        delegate.onCouponCollected()
    }

    override fun onAppUpdateRequired(message: String, appVersionLink: String) {
        dismissProgress()
        if (activity != null && activity != null)
            (activity as BaseActivity).showVersionUpdateDialog(
                childFragmentManager,
                message
            )
    }

    override fun onCouponAvailableClick(couponAvailable: CouponAvailable?) {
        showProgress()
        // A null coupon still sends a request, with couponRefNo left null.
        presenter?.getCoupon(
            CouponGetRequest().apply {
                couponRefNo = couponAvailable?.couponRefNo
            }
        )
    }

    override fun onCouponAvailable(message: String, response: CouponAvailableResponse) {
        // A null redeemptionList is shown as an empty list; notifyDataSetChanged redraws every row
        // rather than animating changes.
        adapter.setItems(response.redeemptionList ?: ArrayList())
        adapter.notifyDataSetChanged()
        dismissProgress()
    }

    /**
     * Builds two bodies from the same card number and timestamp: RecentCouponRequest is only
     * serialized to feed the hash, while CouponAvailableRequest carries the resulting digest to
     * the server.
     */
    private fun loadAvailableCoupons() {
        showProgress()

        // The timestamp is part of the hashed JSON, so two calls for the same card produce
        // different digests.
        val timeStamp = AppUtils.currentTimestamp()
        val cardNumber = SessionStore.getUser().memberCardNo ?: ""
        val recentCouponBody = RecentCouponRequest(cardNumber, timeStamp)
        val key = "REPLACE_WITH_SIGNING_KEY"
        // The request is signed with a hash of its JSON body followed by the shared key
        val toHash = Gson().toJson(recentCouponBody) + key
        val hashedValue = AppUtils.sha256(toHash)
        val couponBody = CouponAvailableRequest(cardNumber, timeStamp, hashedValue)
        // If the view model was not yet obtained, nothing is sent and the progress dialog stays up
        // until a lifecycle step dismisses it.
        presenter?.getAvailableCoupon(couponBody)
    }

    override fun onClick(v: View?) {
        // Only the retry button is handled; it restores the main panel before reloading, and a
        // failed load hides it again through showNetworkError.
        when (v?.id) {
            R.id.btn_try_again -> {
                mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.GONE
                mView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.VISIBLE
                loadAvailableCoupons()
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(json: String, context: Context): CouponAvailableFragment {
            // Stores the JSON under "data", which onViewCreated only checks for being non-empty
            // before clearing the stored top-up.
            val bundle = Bundle()
            bundle.putString("data", json)
            val welcomeFragment = CouponAvailableFragment()
            welcomeFragment.arguments = bundle
            return welcomeFragment
        }
    }
}
