/*
 * Shows a member's point history for a date range that starts from a month chosen elsewhere, along
 * with the current balance and the totals of points received and used. onAttach stores the context
 * and MainActivity. onViewCreated reads the PointHistoryByMonth argument to fill fromDate, toDate
 * and the picker start values. onStart binds the activity-scoped view models and calls
 * loadPointHistory when a network is connected; that method sends a balance request and a history
 * request, each with a SHA-256 checksum, and results come back through onPointBalanceLoaded,
 * onPointHistory or showError. The filter and retry buttons rerun the same load with the current
 * dates.
 */
package app.point.ui

import android.app.DatePickerDialog
import android.content.Context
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
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.models.PointHistory
import com.pelnolia.ecommerce.models.PointHistoryByMonth
import com.pelnolia.ecommerce.network.request.PointBalanceRequest
import com.pelnolia.ecommerce.network.request.PointHistoryRequest
import com.pelnolia.ecommerce.network.response.PointBalanceResponse
import com.pelnolia.ecommerce.network.response.PointHistoryResponse
import app.base2.BaseFragment
import app.net.listener.PointBalanceListener
import app.net.listener.PointHistoryListener
import app.network.PointHistoryViewModel
import app.network.PointBalanceViewModel
import app.network.PointHistoryDetailCallback
import app.prefs.SessionStore
import app.ui.AppUtils
import app.ui.LoadingDialog
import app.ui.adapters.PointTransactionAdapter
import org.json.JSONObject
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

class PointHistoryDetailFragment : BaseFragment(), View.OnClickListener,
    PointHistoryListener, PointBalanceListener {

    companion object {
        /**
         * Set in onAttach and shared by every instance of this fragment. onStart, onClick and the
         * RecyclerView setup read it, so using any of them before attach fails with an
         * uninitialized lateinit error.
         */
        lateinit var mContext: Context
    }

    private lateinit var mPointBalanceViewModel: PointBalanceViewModel
    private var historyAdapter: PointTransactionAdapter? = null
    private lateinit var mActivity: MainActivity
    lateinit var mView: View

    /**
     * Start values for the from-date picker. The month is 0-based, as DatePickerDialog expects, so
     * onViewCreated stores the argument month minus one. The values stay 0/0/1 when no argument is
     * given.
     */
    @JvmField var fromYear: Int = 0;
    @JvmField var fromMonth: Int = 0;
    @JvmField var fromDay: Int = 1;

    /**
     * Start values for the to-date picker, taken from the calendar built in onViewCreated. toMonth
     * is therefore already 0-based, and toDay is the last day of the chosen month.
     */
    @JvmField var toYear: Int = 0;
    @JvmField var toMonth: Int = 0;
    @JvmField var toDay: Int = 0;

    /**
     * month and year are strings from the PointHistoryByMonth argument; fromDate and toDate are
     * the yyyy-MM-dd strings sent in requests. All four are assigned only when arguments exist,
     * and onStart reads fromDate and toDate, so starting without the "response" argument throws.
     */
    lateinit var month: String
    lateinit var year: String
    lateinit var fromDate: String
    lateinit var toDate: String
    var pointHistoryViewModel: PointHistoryViewModel? = null
    private val loadingDialog = LoadingDialog()
    private val screenTitle = "Point History Detail"

    override fun onStart() {
        super.onStart()


        // Both view models are scoped to the activity, so they outlive this fragment. setData and
        // setView hand them the current fragment on every onStart.
        pointHistoryViewModel = ViewModelProviders.of(mActivity).get(PointHistoryViewModel::class.java)
        pointHistoryViewModel?.setData(this)

        mPointBalanceViewModel = ViewModelProviders.of(mActivity).get(PointBalanceViewModel::class.java)
        mPointBalanceViewModel.setView(this)

        // activeNetworkInfo is null when no network is active. Only a connected network starts the
        // load; otherwise the failure layout replaces the main layout.
        val networkInfo = (mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected) {
            loadPointHistory(fromDate, toDate)
        } else {
            showNetworkError()
        }
    }

    override fun onStop() {
        super.onStop()
        // The dialog is dismissed on pause, stop, destroy and detach alike, so a pending dialog
        // does not remain after the fragment leaves the screen.
        dismissLoadingDialog()
    }

    override fun onPause() {
        super.onPause()
        dismissLoadingDialog()
    }
    /**
     * Receives the point history response from the API request
     */
    override fun onPointHistory(message: String, tHistoryResponse: PointHistoryResponse) {

        // A null total is shown as 0. For example, totalReceivedPoint 1500 is shown as "1,500"
        // followed by a space and the point string.
        mView.findViewById<TextView>(R.id.tv_point_top_up_total_text).run {
            text = "${(tHistoryResponse.totalReceivedPoint ?: 0L).numberFormat()} ${mView.context.getString(R.string.point)}"
        }

        mView.findViewById<TextView>(R.id.tv_point_spent_total_text).run {
            text = "${(tHistoryResponse.totalUsedPoint ?: 0L).numberFormat()} ${mView.context.getString(R.string.point)}"
        }

        // A null or empty list hides the RecyclerView without clearing the adapter, so items from
        // an earlier load stay in it but out of sight. The dialog is dismissed in both branches.
        if (!(tHistoryResponse.pointHistoryList.isNullOrEmpty())) {
            mView.findViewById<RecyclerView>(R.id.rv_point_history_detail).visibility =
                View.VISIBLE
            historyAdapter?.setItems(tHistoryResponse.pointHistoryList ?: arrayListOf())
            historyAdapter?.notifyDataSetChanged()
        } else {
            mView.findViewById<RecyclerView>(R.id.rv_point_history_detail).visibility = View.GONE
        }
        dismissLoadingDialog()
    }


    /**
     * Error Definition
     */
    override fun showError(message: String, code: Int) {
        // showNetworkError runs first, so the dialog is closed and the failure layout is visible;
        // then its message text is replaced with the given message. code is not used.
        showNetworkError()
        mView.findViewById<TextView>(R.id.tv_error_message).text = message
    }

    override fun showNetworkError() {
        dismissLoadingDialog()
        mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility =
            View.VISIBLE
        mView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.GONE
    }

    fun dismissLoadingDialog() {
        // The no-argument getDialog() may return null, so it is checked before isShowing. Calling
        // this method when nothing is showing does nothing, which lets each teardown callback call
        // it.
        if (loadingDialog.getDialog() != null) {
            if (loadingDialog.getDialog()!!.isShowing()) {
                loadingDialog.getDialog()!!.dismiss()
            }
        }
    }

    override fun onPointBalanceLoaded(message: String, tbalanceResponse: PointBalanceResponse?) {
        mView.findViewById<TextView>(R.id.tv_member_current_points).run {
            // Unlike the totals, no space separates the number from the points string. A null
            // response shows 0.
            text = (tbalanceResponse?.point ?: 0L).numberFormat() + mView.context.getString(R.string.points)
        }
    }

    // Formats a point count with English grouping; empty on failure
    private fun Long.numberFormat(): String = try {
        // The integer instance for Locale.ENGLISH groups thousands with commas, so 1234567 becomes
        // "1,234,567" whatever the device locale is.
        NumberFormat.getIntegerInstance(Locale.ENGLISH).format(this)
    } catch (e: NumberFormatException) {
        ""
    }


    /**
     * Request
     */

    fun loadPointHistory(fromDate: String, toDate: String) {

        // Called with the view's context before the requests go out; dismissLoadingDialog later
        // closes whatever the no-argument getDialog() returns.
        loadingDialog.getDialog(mView.context)

        val txtPointInLabel = mView.findViewById<TextView>(R.id.tv_point_top_up_text)
        txtPointInLabel.text = mView.context.getString(R.string.str_point_in) + " (+)"
        val txtPointOutLabel = mView.findViewById<TextView>(R.id.tv_point_spent_text)
        txtPointOutLabel.text = mView.context.getString(R.string.str_point_out) + " (-)"

        // One timestamp and one card number serve both requests. A missing card number is sent as
        // an empty string.
        val timeStamp = AppUtils.currentTimestamp()
        val memberCardNo = SessionStore.getUser().memberCardNo.orEmpty()
        // Android's JSONObject keeps insertion order, so the hashed text lists memberCardNo,
        // fromDate, toDate and timestamp in that order. Renaming, reordering or reformatting any
        // of them changes the digest.
        val jsonObject = JSONObject()
        jsonObject.put("memberCardNo", memberCardNo)
        jsonObject.put("fromDate", fromDate)
        jsonObject.put("toDate", toDate)
        jsonObject.put("timestamp", timeStamp)
        // The history checksum is the SHA-256 of that JSON text with a fixed suffix appended.
        val secureChecksum = AppUtils.sha256(jsonObject.toString() + "<CHECKSUM_SECRET>")

        // The balance digest is computed over the Gson JSON of a request built without a checksum;
        // the request that is actually sent is a second one carrying that digest. Gson's output
        // depends on PointBalanceRequest's field names and omits null fields by default.
        val secureCheckSumPointBalanceReq = PointBalanceRequest(memberCardNo, timeStamp)
        val stringPointBalanceSecureCheckSum = Gson().toJson(secureCheckSumPointBalanceReq) + "<CHECKSUM_SECRET>"

        val pointBalanceRequest = PointBalanceRequest(memberCardNo, timeStamp, AppUtils.sha256(stringPointBalanceSecureCheckSum))
        mPointBalanceViewModel.requestPointBalance(pointBalanceRequest)

        val pointHistoryRequest = PointHistoryRequest(memberCardNo, fromDate, toDate, timeStamp, secureChecksum)
        // With no history view model this step is skipped, and only the balance request runs. The
        // call is enqueued, so its response arrives asynchronously.
        pointHistoryViewModel?.let {
            it.gbhService.getPointHistory(pointHistoryRequest).enqueue(PointHistoryDetailCallback(it))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        mView = inflater.inflate(R.layout.fragment_point_history_detail, container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logScreenView(screenTitle, view.context)

        MainActivity.backAction = 2

        // The header reads the session user three times. The profile image shows the launcher icon
        // while loading and on error.
        mView.findViewById<TextView>(R.id.tv_member_card_no).text =
            SessionStore.getUser().memberCardNo
        mView.findViewById<TextView>(R.id.tv_member_name).text = SessionStore.getUser().name
        Glide.with(this).load(SessionStore.getUser().imagePath).placeholder(R.mipmap.ic_launcher_round)
            .error(R.mipmap.ic_launcher_round).centerCrop()
            .into(mView.findViewById<ImageView>(R.id.img_member_profile))

        arguments?.let {
            // The argument under "response" must be a PointHistoryByMonth; any other type makes
            // this cast throw ClassCastException.
            val clickedMonthYear = it.getSerializable("response") as PointHistoryByMonth
            month = clickedMonthYear.month
            year = clickedMonthYear.year

            // month is 1-based here, but GregorianCalendar treats it as 0-based, and day 0 rolls
            // back one day, so the result is the last day of the chosen month. For example, month
            // "4" becomes index 4 (May), and day 0 gives 30 April, formatted as yyyy-04-30.
            val calendar = GregorianCalendar(year.toInt(), month.toInt(), 0)
            val endDate = calendar.time
            val ydf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            toDate = ydf.format(endDate)

            // fromDate is taken as given from expiryMonth, not derived from year and month. It
            // becomes an empty string when expiryMonth is null.
            fromDate = clickedMonthYear.expiryMonth ?: ""
            mView.findViewById<Button>(R.id.btn_point_from_date).text = fromDate
            mView.findViewById<Button>(R.id.btn_point_to_date).text = toDate

            /**
             * Date Picker Components
             */
            fromYear = year.toInt()
            // Converted to 0-based for DatePickerDialog; the from picker always opens on day 1 of
            // the chosen month.
            fromMonth = month.toInt() - 1
            fromDay = 1

            toYear = calendar.get(Calendar.YEAR);
            toMonth = calendar.get(Calendar.MONTH);
            toDay = calendar.get(Calendar.DAY_OF_MONTH)
        }
        val topUpHistory = ArrayList<PointHistory>()
        mView.findViewById<RecyclerView>(R.id.rv_point_history_detail).apply {
            // Uses the shared mContext from onAttach rather than the view's context.
            layoutManager = LinearLayoutManager(PointHistoryDetailFragment.mContext, RecyclerView.VERTICAL, false)
        }
        mView.findViewById<RecyclerView>(R.id.rv_point_history_detail).setHasFixedSize(true)
        historyAdapter = PointTransactionAdapter(PointHistoryDetailFragment.mContext)
        mView.findViewById<RecyclerView>(R.id.rv_point_history_detail).adapter = historyAdapter

        // All four controls route to onClick, which branches on the view id.
        mView.findViewById<Button>(R.id.btn_point_from_date).setOnClickListener(this)
        mView.findViewById<Button>(R.id.btn_point_to_date).setOnClickListener(this)

        mView.findViewById<Button>(R.id.btn_try_again).setOnClickListener(this)
        mView.findViewById<ImageView>(R.id.btn_filter).setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_point_from_date -> {

                // Force English locale for the date picker
                    val pref = PreferenceManager.getDefaultSharedPreferences(
                        mContext
                    )
                    // Locale.setDefault changes the default for the whole process, and
                    // updateConfiguration rewrites the shared resources' configuration. Text
                    // loaded afterwards anywhere in the app therefore stays English until
                    // something resets it.
                    val locale = Locale("en")
                    Locale.setDefault(locale)
                    val res = mContext.resources
                    val config = Configuration(res.configuration)
                    config.setLocale(locale)
                    res.updateConfiguration(config, res.displayMetrics)

                val calendar = Calendar.getInstance()
                val startYear = calendar.get(Calendar.YEAR);
                val startMonth = calendar.get(Calendar.MONTH);
                val startDay = calendar.get(Calendar.DAY_OF_MONTH)

                // The picker opens on fromYear/fromMonth/fromDay. A calendar holding the current
                // date is handed to DateRangeSetListener together with this fragment.
                val date = DateRangeSetListener(calendar, this);
                val dateTime = DatePickerDialog(mActivity, date, fromYear, fromMonth, fromDay);
                dateTime.show();

            }
            R.id.btn_point_to_date -> {

                // Force English locale for the date picker
                    val pref = PreferenceManager.getDefaultSharedPreferences(
                        mContext
                    )
                    val locale = Locale("en")
                    Locale.setDefault(locale)
                    val res = mContext.resources
                    val config = Configuration(res.configuration)
                    config.setLocale(locale)
                    res.updateConfiguration(config, res.displayMetrics)

                // Same locale change as the from button. The to picker opens on toYear, toMonth
                // and toDay, which is the last day of the chosen month.
                val calendar = Calendar.getInstance()
                val dailog =
                    DatePickerDialog(
                        mActivity,
                        ToDateSetListener(calendar, this),
                        toYear, toMonth, toDay
                    )
                dailog.show()
            }
            R.id.btn_filter -> {
                // Reloads with the current fromDate and toDate, which are public vars and can be
                // reassigned from outside this class before the filter is tapped.
                val networkInfo = (mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    loadPointHistory(fromDate, toDate)
                } else {
                    showNetworkError()
                }
            }
            R.id.btn_try_again -> {

                // Restores the main layout only when a network is connected. Offline, the tap
                // leaves the failure layout as it is and sends nothing.
                val networkInfo = (mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.GONE
                    mView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.VISIBLE
                    loadPointHistory(fromDate, toDate)
                }
            }
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mActivity = context as MainActivity
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingDialog()
    }

    override fun onDetach() {
        super.onDetach()
        dismissLoadingDialog()
    }

}
