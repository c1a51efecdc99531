/*
 * Shows one month's wallet transactions with top-up and spent totals and the member's card
 * summary, and lets the user pick a date range and fetch again. onViewCreated reads a
 * WalletHistoryByMonth from the "data" argument, turns it into the first and last day of that
 * month as fromDate and toDate, and wires up the list, the date buttons and the profile image.
 * onStart then binds the activity-scoped WalletSummaryViewModel to this fragment and calls
 * loadWalletHistory, which sends a history request and a summary request. Their results come back
 * through the WalletHistoryListener methods, which fill the list and labels or switch to the error
 * layout. Every result except the summary one, and each teardown step from onPause onward,
 * dismisses the loading dialog.
 */
package app.ui.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.models.WalletHistory
import com.pelnolia.ecommerce.models.WalletHistoryByMonth
import com.pelnolia.ecommerce.network.request.WalletHistoryRequest
import com.pelnolia.ecommerce.network.response.WalletHistoryResponse
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse

import app.base.BaseActivity
import app.base2.BaseFragment
import app.ui.LoadingDialog
import app.ui.adapters.TransactionDetailAdapter
import app.ui.wallet.FromDatePickerListener
import app.ui.wallet.ToDatePickerListener
import app.prefs.SessionStore
import app.network.WalletHistoryDetailCallback
import app.network.WalletHistoryDetailSummaryCallback
import app.network.WalletSummaryViewModel
import app.net.listener.WalletHistoryListener

import kotlinx.android.synthetic.main.fragment_wallet_history_detail.view.*

import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

class WalletHistoryDetailFragment : BaseFragment(), WalletHistoryListener,
    View.OnClickListener {
    private val title = "Wallet History Detail"
    /**
     * Starts as an empty list handed to the adapter in onViewCreated; later results replace the
     * adapter's items rather than this list.
     */
    private lateinit var transactions: MutableList<WalletHistory>
    private lateinit var adapter: TransactionDetailAdapter
    private var monthData: WalletHistoryByMonth? = null
    /**
     * Holds the range in yyyy-MM-dd form; it must be set in onViewCreated before onStart reads it,
     * or the lateinit access throws.
     */
    lateinit var fromDate: String
    lateinit var toDate: String
    private val loadingDialog = LoadingDialog()
    lateinit var mView: View
    lateinit var mActivity: MainActivity

    private lateinit var viewModel: WalletSummaryViewModel

    override fun onStart() {
        super.onStart()
        // Scoped to the activity, so the same view model outlives this fragment; setting view each
        // time re-points it at the current instance.
        viewModel =
            ViewModelProviders.of(mActivity).get(WalletSummaryViewModel::class.java)
        viewModel.view = this
        // Runs on every start, so coming back to the screen refetches the current range.
        loadWalletHistory(fromDate, toDate)
    }

    override fun onStop() {
        super.onStop()
        hideLoadingDialog()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(title, view.context)
        transactions = mutableListOf()
        adapter = TransactionDetailAdapter(mContext)

        mView.rv_transaction_detail.adapter = adapter
        adapter.setItems(transactions)
        // get month data from arguments
        val bundle = this.arguments
        if (bundle != null) {
            val mParam1 = bundle.getSerializable("data")
            // The cast throws if "data" holds another type; without arguments, monthData stays
            // null and the month!! below throws.
            monthData = mParam1 as WalletHistoryByMonth
        }
        val monthText = monthData?.monthText
        var month = monthData?.month
        val year = monthData?.year

        val rYear = year.toString().toInt()
        val rMonth = month!!.toInt()
        // Day 0 of the next month is the last day of the selected month
        val today = GregorianCalendar(rYear, rMonth, 0)

        val rToDate = today.time
        val dtFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)

        // Overrides the numeric month with a two-digit one when monthText matches; any other text
        // keeps the month value from monthData as it is.
        when (monthText) {

            "APR" -> month = "04"

            "MAY" -> month = "05"

            "JUN" -> month = "06"

            "JUL" -> month = "07"

            "AUG" -> month = "08"

            "SEP" -> month = "09"

            "OCT" -> month = "10"
            "NOV" -> month = "11"

            "DEC" -> month = "12"

            "JAN" -> month = "01"

            "FEB" -> month = "02"

            "MAR" -> month = "03"


        }
        toDate = dtFormat.format(rToDate)
        // Built as text, so it has leading zeros only when month has them, either from the mapping
        // above or from monthData.
        fromDate = "$year-$month-01"
        mView.btn_from_date.text = fromDate
        mView.btn_to_date.text = toDate
        // Initialize Recyclerview
        mView.rv_transaction_detail.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)

        mView.rv_transaction_detail.setHasFixedSize(true)

        //Date Picker Dialog
        val rFromYear = Ref.IntRef().apply { element = year.toString().toInt() }
        // Minus one turns the one-based month into the zero-based index that Calendar uses.
        val rFromMonth = Ref.IntRef().apply { element = month.toInt() - 1 }
        val rFromDay = Ref.IntRef().apply { element = 1 }

        val rToYear = Ref.IntRef().apply { element = today.get(Calendar.YEAR) }
        val rToMonth = Ref.IntRef().apply { element = today.get(Calendar.MONTH) }
        val rToDay = Ref.IntRef().apply { element = today.get(Calendar.DAY_OF_MONTH) }
        // Runs before the lambdas below, which replace this fragment as the listener for the two
        // date buttons, so onClick only handles try-again and filter.
        setClickListeners()
        mView.btn_from_date.setOnClickListener {
            val fromDatePiker =
                FromDatePickerListener(this, rFromYear, rFromMonth, rFromDay)
            fromDatePiker.onClick(mView.btn_from_date)
        }

        mView.btn_to_date.setOnClickListener {
            val toDatePiker = ToDatePickerListener(this, rToYear, rToMonth, rToDay)
            toDatePiker.onClick(mView.btn_to_date)
        }
        val memberImage = SessionStore.getUser().imagePath
        if (!memberImage.isNullOrEmpty()) {
            // mContext is the static context set in onAttach.
            mContext.let {
                Glide.with(it)
                    .load(SessionStore.getUser().imagePath)
                    .placeholder(R.drawable.profile_default_img)
                    .error(R.drawable.profile_default_img)
                    .centerCrop().into(mView.img_member_profile)
            }
        }
    }

    override fun showMessage(message: String) {
        hideLoadingDialog()
        if (activity != null) {
            (activity as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(R.layout.fragment_wallet_history_detail,
            container, false)
        // Needed so that onPrepareOptionsMenu is called and can hide the refresh item.
        setHasOptionsMenu(true)
        MainActivity.backAction = 2
        return mView
    }

    override fun onPause() {
        super.onPause()
        hideLoadingDialog()
    }

    /**
     * A null summary leaves the header labels as they were; this path does not dismiss the loading
     * dialog.
     */
    override fun onWalletSummaryFetched(message: String, response: WalletSummaryResponse) {
        val walletSummary = response.walletSummary
        if (walletSummary != null) {
            mView.tv_member_card_no.text = walletSummary.cardNo
            mView.tv_current_amount.text = walletSummary.balanceText
            mView.tv_member_name.text = walletSummary.name
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoadingDialog()
    }

    override fun onWalletHistory(message: String, response: WalletHistoryResponse) {

        mView.rv_transaction_detail.visibility = View.VISIBLE
        if (response.walletHistoryList != null) {

            val history = response.walletHistoryList

            // When the list is null, the outer check sends control to the else branch, so the
            // empty-list fallback here never applies.
            adapter.setItems(history ?: mutableListOf())
            mView.tv_top_up_total_amount.text =response.topupTotalText
            mView.tv_spent_total_amount.text = response.spentTotalText
            mView.tv_top_up_text.text = response.topupText
            mView.tv_spent_text.text = response.spentText
        } else {
            // The adapter is not cleared here, so earlier rows stay in it and are only hidden.
            mView.rv_transaction_detail.visibility = View.GONE
            mView.tv_top_up_total_amount.text = ""
            mView.tv_spent_total_amount.text = ""

        }
        hideLoadingDialog()

    }


    override fun onDetach() {
        super.onDetach()
        hideLoadingDialog()

    }

    override fun showNetworkError() {
        hideLoadingDialog()

        mView.layout_main.visibility = View.GONE
        mView.layoutConnectionFailed.visibility = View.VISIBLE

    }

    fun hideLoadingDialog() {
        // The dialog may not exist yet if no load has started, hence the null check before
        // isShowing.
        if (loadingDialog.dialog != null && loadingDialog.dialog!!.isShowing) {
            loadingDialog.dialog!!.dismiss()
        }
    }

    fun loadWalletHistory(fromDate: String, toDate: String) {
        // Uses mView, so this must run after onCreateView, and viewModel must already be set by
        // onStart.
        loadingDialog.getDialog(mView.context)
        val request = WalletHistoryRequest(fromDate, toDate)
        // The two requests run on their own and can finish in either order; both callbacks get the
        // view model, whose view is this fragment.
        viewModel.getAPIService()
            .getWalletHistory(request).enqueue(WalletHistoryDetailCallback(viewModel))
        viewModel.getAPIService().walletSummary.enqueue(
            WalletHistoryDetailSummaryCallback(viewModel)
        )
    }

    private fun setClickListeners() {

        mView.btn_from_date.setOnClickListener(this)
        mView.btn_to_date.setOnClickListener(this)
        mView. btn_try_again.setOnClickListener(this)
        mView.btn_filter.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_try_again -> {
                hideLoadingDialog()
                mView.layout_main.visibility = View.VISIBLE
                mView.layoutConnectionFailed.visibility = View.GONE
                // Uses the range fields rather than any picker state, so it repeats the last range
                // that was stored.
                loadWalletHistory(fromDate, toDate)
            }
            R.id.btn_filter -> {
                loadWalletHistory(fromDate, toDate)
            }
        }
    }

    override fun showError(message: String, code: Int) {
        // With this code the main layout stays visible and an error dialog is shown; any other
        // code switches to the connection-failed layout with the message.
        if (code == 1003) {
            hideLoadingDialog()

            if (activity != null) {
                (activity as BaseActivity).showErrorDialog(
                    message, fragmentManager = childFragmentManager
                )
            }

        } else {
            showNetworkError()
            mView.tv_error_message.text = (message)
        }
        // On every error the totals show zero and the list is emptied, so stale data from an
        // earlier range is not left on screen.
        mView.tv_top_up_total_amount.text ="0 MMK"
        mView.tv_spent_total_amount.text = "0 MMK"
        adapter.setItems(mutableListOf())
    }


    @SuppressLint("StaticFieldLeak")
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var mContext: Context
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Throws if the host is not a MainActivity, which onStart depends on to scope the view
        // model.
        mActivity = context as MainActivity
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The item may be missing from the current menu, so it is hidden only when found.
        val item = menu.findItem(R.id.menu_refresh)
        if (item != null) {
            item.isVisible = false
        }

    }
}
