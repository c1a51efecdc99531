/*
 * Shows the signed-in member's card details, a list of recent coupons and an auto-advancing pager
 * of upcoming coupons, and passes card and button taps on to the hosting activity. Once the view
 * exists, loadCoupons shows a loading dialog and asks the activity-scoped RecentCouponViewModel
 * for both lists. Results come back through the CouponListener callbacks, which fill the adapters,
 * build the page dots and start the slider timer, or switch to the connection-failed layout. The
 * slider handler, runnable and timer exist only after upcoming coupons arrive, and every lifecycle
 * exit from onPause on stops them and dismisses the dialog.
 */
package app.coupon

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.models.CouponHistory
import com.pelnolia.ecommerce.models.UpcomingCoupon
import com.pelnolia.ecommerce.network.request.RecentCouponRequest
import com.pelnolia.ecommerce.network.request.UpcomingCouponRequest
import com.pelnolia.ecommerce.network.response.RecentCouponResponse
import com.pelnolia.ecommerce.network.response.UpcomingCouponResponse
import com.pelnolia.ecommerce.utils.widgets.ScaledViewPager
import app.base.BaseActivity
import app.base2.BaseFragment
import app.ui.AppUtils
import app.network.RecentCouponViewModel
import app.net.listener.CouponListener
import app.ecommerce.listener.CouponScreenActionListener
import app.prefs.SessionStore
import app.ui.LoadingDialog
import app.ui.adapters.CouponHistoryAdapter
import app.ui.adapters.UpcomingCouponPagerAdapter
import java.util.Timer

@SuppressLint("SetTextI18n")
class CouponFragment : BaseFragment(), CouponListener, View.OnClickListener {
    /**
     * Screen name passed to logScreenView each time the view is created.
     */
    val screenName: String = "Coupon"
    /**
     * Replaced by a new Timer whenever the slider restarts, because a cancelled java.util.Timer
     * cannot schedule further tasks.
     */
    private var sliderTimer: Timer? = null
    @JvmField var sliderRunnable: Runnable? = null
    @JvmField var sliderHandler: Handler? = null
    /**
     * Equals the number of upcoming coupons, which is also the number of indicator dots built in
     * onUpcomingCoupons.
     */
    @JvmField var dotCount: Int = 0

    private lateinit var adapter: CouponHistoryAdapter
    /**
     * Stays empty until onUpcomingCoupons receives a non-empty list; onResume checks this before
     * restarting the slider.
     */
    private var upcomingCoupons: List<UpcomingCoupon> = ArrayList()
    private lateinit var mViewModel: RecentCouponViewModel
    private lateinit var mDelegate: CouponScreenActionListener
    /**
     * Assigned in onCreateView, so it can be used from onViewCreated onward.
     */
    lateinit var mView: View
    private lateinit var txtErrorMessage: TextView
    /**
     * Assigned in onAttach, so the fragment must be hosted by MainActivity or the cast there
     * throws.
     */
    lateinit var mContext: MainActivity

    val dialogHelper = LoadingDialog()

    /**
     * Dismisses only a dialog that exists and is showing, so every lifecycle exit and error path
     * can call it without checking first.
     */
    fun dismissDialog() {
        if (dialogHelper.dialog != null && dialogHelper.dialog!!.isShowing) dialogHelper.dialog!!.dismiss()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        logScreenView(screenName, view.context)
        MainActivity.backAction = 1
        txtErrorMessage = view.findViewById(R.id.tv_error_message)
        // When the member is not logged in, the recycler adapter is never created; onRecentCoupons
        // checks for this, and coupons are still requested below.
        if (SessionStore.isMemberAreaLoggedIn()) {
            val coupons: List<CouponHistory> = mutableListOf()
            mView.findViewById<RecyclerView>(R.id.rv_recent_coupon).layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            mView.findViewById<RecyclerView>(R.id.rv_recent_coupon).setHasFixedSize(true)
            adapter = CouponHistoryAdapter(mContext)
            mView.findViewById<RecyclerView>(R.id.rv_recent_coupon).adapter = adapter
            upcomingCoupons = ArrayList()
            view.findViewById<TextView>(R.id.tv_member_card_no).text = SessionStore.getUser().memberCardNo
            view.findViewById<TextView>(R.id.tv_member_name).text = SessionStore.getUser().name
            Glide.with(this)
                    .load(SessionStore.getUser().imagePath)
                    .placeholder(R.drawable.default_profile_pic)
                    .error(R.drawable.default_profile_pic)
                    .circleCrop()
                    .into(view.findViewById<ImageView>(R.id.img_member_profile))
        } else {
            val message = mView.context.getString(R.string.login_expired_text)
            activity?.let { (it as BaseActivity).showLogoutDialog(childFragmentManager, message) }
        }
        mView.findViewById<CardView>(R.id.cv_available_coupon).setOnClickListener(this)
        mView.findViewById<CardView>(R.id.cv_my_coupon).setOnClickListener(this)
        mView.findViewById<Button>(R.id.btn_coupon_view_more_history).setOnClickListener(this)
        mView.findViewById<Button>(R.id.btn_try_again).setOnClickListener(this)
        // The ViewModel is scoped to the activity, so a recreated fragment gets the same instance;
        // resetting the listener sends the callbacks to the current fragment.
        mViewModel = ViewModelProviders.of(mContext).get(RecentCouponViewModel::class.java)
        mViewModel.listener = this
        loadCoupons()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.fragment_coupon, container, false)
        return mView
    }

    override fun onResume() {
        super.onResume()
        // Restarts only after onUpcomingCoupons has created the handler and runnable for a
        // non-empty list; any existing timer is cancelled first so that two timers never run at
        // once.
        if (sliderHandler != null && sliderRunnable != null && upcomingCoupons.isNotEmpty()) {
            sliderTimer?.cancel()
            sliderTimer = Timer()
            // The first tick comes 3000 ms after scheduling, then one every 3000 ms.
            sliderTimer?.schedule(AutoScrollTimerTask(this), 3000L, 3000L)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context as MainActivity
        try {
            mDelegate = mContext
        } catch (e: ClassCastException) {
            throw RuntimeException(context.toString() + " must implement OnFragmentCommunicationListener")
        }
    }

    /**
     * Pausing stops the slider, and onResume reschedules it if upcoming coupons were loaded.
     */
    override fun onPause() {
        super.onPause()
        stopSlider()
        dismissDialog()
    }

    override fun onClick(view: View?) {
        // Each card or history button logs a "coupon" event with a boolean naming the action to
        // both analytics loggers, then leaves navigation to the activity.
        when (view?.id) {
            R.id.cv_available_coupon -> {
                val params = Bundle()
                params.putBoolean("view_available_coupon", true)
                logger.logEvent("coupon", params)
                firebaseAnalytics.logEvent("coupon", params)
                mDelegate.onAvailableCouponClick()
            }
            R.id.cv_my_coupon -> {
                val params = Bundle()
                params.putBoolean("view_my_coupon", true)
                logger.logEvent("coupon", params)
                firebaseAnalytics.logEvent("coupon", params)
                mDelegate.onMyCouponClick()
            }
            R.id.btn_coupon_view_more_history -> {
                val params = Bundle()
                params.putBoolean("view_more_coupon_history", true)
                logger.logEvent("coupon", params)
                firebaseAnalytics.logEvent("coupon", params)
                mDelegate.onCouponHistoryClick()
            }
            // Restores the main layout before reloading, so a second failure can switch back to
            // the error layout.
            R.id.btn_try_again -> {
                mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.GONE
                mView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.VISIBLE
                loadCoupons()
            }
        }
    }

    /**
     * Both requests share one timestamp and card number, and an absent card number is sent as an
     * empty string.
     */
    private fun loadCoupons() {
        dialogHelper.getDialog(mView.context)
        val timestamp = AppUtils.currentTimestamp()
        val memberCardNo = SessionStore.getUser().memberCardNo ?: ""
        val request = RecentCouponRequest(memberCardNo = memberCardNo, timestamp = timestamp)
        // The signature is a hash of the unsigned request's JSON followed by a salt
        val signatureKey = Gson().toJson(request)
        val key = "SIGNATURE_SALT_PLACEHOLDER"
        val source = signatureKey + key
        val signature = AppUtils.sha256(source)
        // Differs from the first request only by the signature; the same signature, computed over
        // the recent-coupon JSON, is also attached to the upcoming-coupon request.
        val request2 = RecentCouponRequest(memberCardNo = memberCardNo, timestamp = timestamp, signature = signature)
        mViewModel.getUpcomingCoupon(UpcomingCouponRequest(memberCardNo = memberCardNo, timestamp = timestamp, signature = signature))
        mViewModel.getRecentCoupon(request2)
    }

    /**
     * Leaves the handler, runnable and timer fields set, so onResume can still see that a slider
     * exists and reschedule it.
     */
    private fun stopSlider() {
        if (sliderHandler != null) {
            sliderHandler!!.removeCallbacks(sliderRunnable!!)
        }
        if (sliderTimer != null) {
            sliderTimer!!.cancel()
        }
    }

    /**
     * Reuses the connection-failed layout and then replaces its message with the one from the
     * server.
     */
    override fun showError(message: String, errorCode: Int) {
        showNetworkError()
        txtErrorMessage.text = message
    }

    override fun showNetworkError() {
        dismissDialog()
        mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.VISIBLE
        mView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.GONE
    }

    override fun onRecentCoupons(message: String, response: RecentCouponResponse) {
        // A null or empty list leaves the adapter's current items as they are, and nothing is set
        // when the adapter was never created.
        if (::adapter.isInitialized && response.couponList != null && response.couponList.isNotEmpty()) adapter.setItems(response.couponList
                ?: ArrayList())
        dismissDialog()
    }

    @SuppressLint("SetTextI18n")
    override fun onUpcomingCoupons(message: String, response: UpcomingCouponResponse) {
        // A null or empty list leaves the pager, dots and timer untouched, so no slider runs.
        if (response.couponList != null && response.couponList.isNotEmpty()) {
            upcomingCoupons = response.couponList
            // totalCoupons lives in the companion object and is shared by every instance of this
            // fragment.
            totalCoupons = upcomingCoupons.size
            dotCount = upcomingCoupons.size
            val adapter = UpcomingCouponPagerAdapter(mContext, upcomingCoupons)
            mView.findViewById<ScaledViewPager>(R.id.view_pager_coupon).adapter = adapter
            val dots = mView.findViewById<LinearLayout>(R.id.sliderDots)
            dots.removeAllViews()
            // With three coupons, three dots are added with 8-pixel side margins and the first is
            // then marked active, matching the pager's first page.
            val dotsImage: Array<ImageView> = Array(dotCount) { ImageView(mContext) }
            for (i in 0 until dotCount) {
                dotsImage[i].setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.white_circle))
                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.setMargins(8, 0, 8, 0)
                mView.findViewById<LinearLayout>(R.id.sliderDots).addView(dotsImage[i], params)
            }
            dotsImage[0].setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.active_dot))
            // Handler and runnable are set before the timer starts, so onResume and stopSlider
            // find them non-null from then on.
            sliderHandler = Handler()
            sliderRunnable = AutoScrollRunnable(this)
            sliderTimer = Timer()
            sliderTimer?.schedule(AutoScrollTimerTask(this), 3000L, 3000L)
            // The listener receives the dot images so it can move the active marker as pages
            // change.
            mView.findViewById<ScaledViewPager>(R.id.view_pager_coupon).addOnPageChangeListener(IndicatorPageChangeListener(this, dotsImage))
        }
    }

    /**
     * Stops the slider when the view is torn down, even if the fragment itself stays alive.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopSlider()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopSlider()
        dismissDialog()
    }

    /**
     * Dismisses the dialog and stops the slider again in case onPause left anything running.
     */
    override fun onStop() {
        super.onStop()
        dismissDialog()
        stopSlider()
    }

    companion object {
        /**
         * JvmField exposes these as plain static fields to Java code.
         */
        @JvmField var totalCoupons = 0
        @JvmField var pageCount = 0
    }
}
