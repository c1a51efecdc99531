/*
 * Shows a logged-in member's coupon totals and coupon list for a date range. onViewCreated fills
 * the member header, binds the activity-scoped CouponHistoryViewModel, sets the range to one month
 * back through today and attaches an empty adapter. Each fetch signs a CouponHistoryRequest and
 * passes it to the view model, which answers through the listener callbacks onCouponHistory,
 * showError or showNetworkError. onResume, the filter button and the retry button start fetches,
 * and the two date pickers receive this fragment through their set listeners. One LoadingDialog is
 * shown per fetch and dismissed on results, on errors and at most lifecycle steps.
 */
package app.coupon

import android.app.DatePickerDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapters.CouponHistoryAdapter
import app.base.BaseActivity
import app.base2.BaseFragment
import app.ui.AppUtils
import app.ui.LoadingDialog
import app.prefs.SessionStore
import app.net.listener.CouponHistoryListener
import app.network.CouponHistoryViewModel
import com.bumptech.glide.Glide
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.models.CouponHistory
import com.pelnolia.ecommerce.network.request.CouponHistoryRequest
import com.pelnolia.ecommerce.network.response.CouponHistoryResponse
import org.json.JSONObject
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CouponHistoryFragment : BaseFragment(),
    CouponHistoryListener, View.OnClickListener {

    private lateinit var mActivity: MainActivity
    private lateinit var mView: View
    /**
     * Year, zero-based month (as Calendar.MONTH uses) and day that the from-date picker opens on;
     * onViewCreated sets them to today's date.
     */
    @JvmField var fromYear: Int = 0
    @JvmField var fromMonth: Int = 0
    @JvmField var fromDay: Int = 1

    /**
     * Same triple for the to-date picker, also set to today in onViewCreated.
     */
    @JvmField var toYear: Int = 0
    @JvmField var toMonth: Int = 0
    @JvmField var toDay: Int = 0

    /**
     * One helper is reused for every fetch, and its dialog stays null until the first showDialog
     * call, which is why hideLoading checks for null.
     */
    private val dialogHelper = LoadingDialog()

    /**
     * Stays null unless onViewCreated ran with a logged-in session, and fetchCouponHistory returns
     * early while it is null, so a logged-out screen never sends a request.
     */
    private var couponHistoryViewModel: CouponHistoryViewModel? = null
    private var couponAdapter: CouponHistoryAdapter? = null

    /**
     * Empty fallback that the adapter receives when a response has no coupons; it is assigned only
     * in the logged-in branch.
     */
    private lateinit var list: MutableList<CouponHistory>
    /**
     * Both range bounds are yyyy-MM-dd strings and are sent to the server unchanged.
     */
    @JvmField var toDate: String = ""
    @JvmField var fromDate: String = ""

    private val title = "Coupon History"

    companion object {
        /**
         * Held in the companion, so it is shared by every instance and keeps the context from the
         * most recent onAttach.
         */
        lateinit var mContext: Context
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host must be a MainActivity, otherwise this cast throws ClassCastException.
        this.mActivity = context as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(R.layout.fragment_coupon_history_detail, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(title, view.context)
        MainActivity.backAction = 2
        if (SessionStore.isMemberAreaLoggedIn()) {
            view.findViewById<TextView>(R.id.tv_member_card_no).text =
                SessionStore.getUser().memberCardNo
            view.findViewById<TextView>(R.id.tv_member_name).text =
                SessionStore.getUser().name
            Glide.with(this)
                .load(SessionStore.getUser().imagePath)
                .placeholder(R.drawable.ic_user_image)
                .error(R.drawable.ic_user_image)
                .circleCrop()
                .into(view.findViewById<ImageView>(R.id.img_member_profile))
            // Scoping to the activity lets the fragment reuse the activity's existing view model,
            // and setView routes its results back to this fragment's callbacks.
            couponHistoryViewModel =
                ViewModelProviders.of(mActivity).get(CouponHistoryViewModel::class.java)
            couponHistoryViewModel?.setView(this)
            val cal = Calendar.getInstance()
            val previousCal = Calendar.getInstance()
            val currentMonth = cal.time
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            toDate = sdf.format(currentMonth)
            // Calendar.add clamps the day, so on the 31st after a 30-day month the from-date falls
            // on the 30th of the previous month.
            previousCal.add(Calendar.MONTH, -1)
            val previousMonth = previousCal.time
            fromDate = sdf.format(previousMonth)
            // Both pickers open on today's date, independent of the fromDate string computed
            // above.
            fromYear = cal.get(Calendar.YEAR)
            fromMonth = cal.get(Calendar.MONTH)
            fromDay = cal.get(Calendar.DAY_OF_MONTH)
            toYear = cal.get(Calendar.YEAR)
            toMonth = cal.get(Calendar.MONTH)
            toDay = cal.get(Calendar.DAY_OF_MONTH)

            list = ArrayList()

            mView.findViewById<RecyclerView>(R.id.rv_coupon_history_detail).layoutManager =
                LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            mView.findViewById<RecyclerView>(R.id.rv_coupon_history_detail)
                .setHasFixedSize(true)
            couponAdapter = CouponHistoryAdapter(mContext)
            mView.findViewById<RecyclerView>(R.id.rv_coupon_history_detail).adapter =
                couponAdapter

        } else {
            // A logged-out session gets the expiry dialog from the host, which must then be a
            // BaseActivity.
            if (activity != null) {
                (activity as BaseActivity).showLogoutDialog(
                    childFragmentManager,
                    mView.context.getString(R.string.login_expired_text)
                )
            }
        }
        // Listeners are set in both branches, but when logged out every fetch they trigger returns
        // early because the view model is null.
        mView.findViewById<Button>(R.id.btn_coupon_from_date).setOnClickListener(this)
        mView.findViewById<Button>(R.id.btn_coupon_to_date).setOnClickListener(this)
        mView.findViewById<ImageView>(R.id.btn_filter).setOnClickListener(this)
        mView.findViewById<Button>(R.id.btn_try_again).setOnClickListener(this)

    }

    fun hideLoading() {
        if (dialogHelper.dialog != null && dialogHelper.dialog!!.isShowing) {
            dialogHelper.dialog?.dismiss()
        }
    }

    /**
     * The signature covers this JSON's exact string, so keys, order and values must match what
     * goes into CouponHistoryRequest. A missing card number is sent as an empty string in both
     * places.
     */
    fun fetchCouponHistory(fromDate: String, toDate: String) {
        if (couponHistoryViewModel == null) return
        // The dialog shown here is dismissed by hideLoading from onCouponHistory or
        // showNetworkError.
        dialogHelper.showDialog(mView.context)
        val timestamp = AppUtils.currentTimestamp()
        val memberCardNo = SessionStore.getUser().memberCardNo ?: ""
        val jsonObject = JSONObject()
        jsonObject.put("memberCardNo", memberCardNo)
        jsonObject.put("fromDate", fromDate)
        jsonObject.put("toDate", toDate)
        jsonObject.put("timestamp", timestamp)
        // The signature is the hash of the request JSON followed by the shared salt
        val signature = AppUtils.sha256(jsonObject.toString() + "YOUR_SIGNATURE_SALT")
        val request = CouponHistoryRequest(memberCardNo, fromDate, toDate, timestamp, signature)
        couponHistoryViewModel?.getCouponHistory(request)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            // Before the picker is built, the process default locale and the context resources are
            // switched to English, so the picker and anything formatted afterwards use English.
            R.id.btn_coupon_from_date -> {
                val prefs: SharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(mContext)
                val lang = "en"
                val locale = Locale(lang)
                Locale.setDefault(locale)
                val configuration = Configuration(mContext.resources.configuration)
                configuration.setLocale(locale)
                mContext.resources.updateConfiguration(
                    configuration,
                    mContext.resources.displayMetrics
                )
                // A fresh Calendar and this fragment are handed to FromDateSetListener, which
                // receives the date the user picks.
                val fromC = Calendar.getInstance()
                val fromListener =
                    FromDateSetListener(
                        fromC,
                        this
                    )
                val dateFrom = DatePickerDialog(
                    mActivity, fromListener, fromYear, fromMonth, fromDay
                )
                dateFrom.show()
            }

            R.id.btn_coupon_to_date -> {
                val prefs: SharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(mContext)
                val lang = "en"
                val locale = Locale(lang)
                Locale.setDefault(locale)
                val configuration = Configuration(mContext.resources.configuration)
                configuration.setLocale(locale)
                mContext.resources.updateConfiguration(
                    configuration,
                    mContext.resources.displayMetrics
                )
                // Mirrors the from-date branch but uses ToDateSetListener and the to-date fields.
                val toC = Calendar.getInstance()
                val toListener =
                    ToDateSetListener(
                        toC,
                        this
                    )
                val dateTo = DatePickerDialog(
                    mActivity, toListener, toYear, toMonth, toDay
                )
                dateTo.show()
            }
            R.id.btn_filter -> {
                // Connectivity is checked first, so offline taps show the error panel without
                // starting a request or showing the dialog.
                val connMgr = mContext.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
                val networkInfo = connMgr.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    fetchCouponHistory(
                        fromDate,
                        toDate
                    )
                } else {
                    showNetworkError()
                }
            }
            // Retry restores the main panel and fetches again without a connectivity check,
            // relying on the request's own error path.
            R.id.btn_try_again -> {
                mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility =
                    View.GONE
                mView.findViewById<LinearLayout>(R.id.layout_main).visibility =
                    View.VISIBLE
                fetchCouponHistory(
                    fromDate,
                    toDate
                )
            }
        }
    }

    /**
     * Expects a non-null response, since each !! throws on null. Each total is formatted with
     * English grouping, for example 1234 becomes "1,234" followed by a space and the coupon
     * string, and a null total shows as 0.
     */
    override fun onCouponHistory(message: String, couponHistory: CouponHistoryResponse?) {
        var selectedCountText = ""
        try {
            selectedCountText = NumberFormat.getIntegerInstance(Locale.ENGLISH)
                .format(couponHistory!!.totalSelectedCoupon ?: 0L)
        } catch (e: NumberFormatException) {

        }
        selectedCountText =
            selectedCountText + " " + mView.context.getString(R.string.coupon)

        var usedCountText = ""
        try {
            usedCountText = NumberFormat.getIntegerInstance(Locale.ENGLISH)
                .format(couponHistory!!.totalUsedCoupon ?: 0L)
        } catch (e: NumberFormatException) {

        }
        usedCountText = usedCountText + " " + mView.context.getString(R.string.coupon)

        var expiredCountText = ""
        try {
            expiredCountText = NumberFormat.getIntegerInstance(Locale.ENGLISH)
                .format(couponHistory!!.totalExpiredCoupon ?: 0L)
        } catch (e: NumberFormatException) {

        }
        expiredCountText = expiredCountText + " " + mView.context.getString(R.string.coupon)

        mView.findViewById<TextView>(R.id.tv_selected_coupon_total).text = selectedCountText
        mView.findViewById<TextView>(R.id.tv_used_coupon_total).text = usedCountText
        mView.findViewById<TextView>(R.id.tv_expired_coupon_total).text = expiredCountText

        // A null or empty coupon list swaps in the fragment's empty list, so rows from an earlier
        // range are cleared rather than kept.
        if (couponHistory!!.couponList != null && couponHistory.couponList!!.size > 0) {
            couponAdapter?.setItems(couponHistory.couponList ?: ArrayList())
        } else {
            couponAdapter?.setItems(list)
        }

        // The adapter is refreshed after setItems, and only then is the loading dialog dismissed.
        couponAdapter?.notifyDataSetChanged()
        hideLoading()
    }

    /**
     * The panel switch runs first, then the server message replaces the default error text.
     */
    override fun showError(message: String, errorCode: Int) {
        showNetworkError()
        mView.findViewById<TextView>(R.id.tv_error_message).text = message
    }

    /**
     * Swaps the main layout for the connection-failed panel, which btn_try_again or a connected
     * onResume later reverses.
     */
    override fun showNetworkError() {
        hideLoading()
        mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility =
            View.VISIBLE
        mView.findViewById<LinearLayout>(R.id.layout_main).visibility =
            View.GONE
    }

    /**
     * Dismissing the dialog at start, stop, pause and detach keeps it from staying on screen after
     * the fragment leaves the foreground.
     */
    override fun onStart() {
        super.onStart()
        hideLoading()
    }

    override fun onStop() {
        super.onStop()
        hideLoading()
    }

    override fun onPause() {
        super.onPause()
        hideLoading()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDetach() {
        super.onDetach()
        hideLoading()

    }

    /**
     * Every resume refetches the current range when a network is connected and resets the panels
     * first. Offline, it shows the error panel instead.
     */
    override fun onResume() {
        super.onResume()
        val connMgr = mContext.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.GONE
            mView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.VISIBLE
            fetchCouponHistory(fromDate, toDate)
        } else {
            showNetworkError()
        }
    }


}
