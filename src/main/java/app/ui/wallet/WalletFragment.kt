/*
 * Runs the wallet screen: it shows the member card details and balance, lists recent cash
 * transactions, and offers buttons for wallet history, top-up, gift card scanning and paying with
 * the wallet. The calls must come in order: onAttach stores the context and the host activity,
 * onCreateView inflates mView, and onViewCreated wires the list, click listeners and avatar using
 * both. Each onResume registers the fragment with an activity-scoped view model and starts two
 * requests; their results arrive through onCashWalletSummary and onCashTransactions. On failure,
 * showNetworkError swaps the main layout for a connection-failed layout, and the try-again button
 * reloads only when a network is connected.
 */
package app.ui.wallet

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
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
import com.pelnolia.ecommerce.network.response.RecentCashTransactionResponse
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse

import kotlinx.android.synthetic.main.fragment_wallet.view.*

import app.base.BaseActivity
import app.base2.BaseFragment
import app.ui.LoadingDialog
import app.network.RecentCashTransactionCallback
import app.network.CashWalletSummaryCallback
import app.network.RecentCashTransactionViewModel
import app.ui.adapters.TransactionDetailAdapter
import app.ecommerce.listener.WalletActionListener
import app.net.listener.CashTransactionListener
import app.prefs.SessionStore

class WalletFragment : BaseFragment(), CashTransactionListener, View.OnClickListener {

    /**
     * Obtained from the host activity's ViewModelProviders, so the fragment and its activity share
     * one instance while the activity lives.
     */
    private lateinit var mViewModel: RecentCashTransactionViewModel
    private lateinit var mDelegate: WalletActionListener
    private lateinit var mActivity: MainActivity
    /**
     * One progress dialog: loadData shows it and dismissDialog hides it.
     */
    private val progressHelper = LoadingDialog()
    private val title = "Wallet"

    private lateinit var mView: View

    private lateinit var adapter: TransactionDetailAdapter


    companion object {
        /**
         * Static, set in onAttach, and used for the adapter, the layout manager, Glide and the
         * connectivity check.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var mContext: Context
    }


    @SuppressLint("CheckResult")
    override fun onResume() {

        super.onResume()

        mViewModel = ViewModelProviders.of(mActivity).get(RecentCashTransactionViewModel::class.java)
        // Registration comes before loadData, so the view is set before either request is
        // enqueued.
        mViewModel.setWalletView(this)

        loadData()


    }


    override fun onPause() {

        super.onPause()
        // The dialog is closed at each teardown step (pause, stop, destroy, detach); dismissDialog
        // does nothing when no dialog is showing, so these repeated calls are harmless.
        dismissDialog()
    }


    override fun onStop() {

        super.onStop()
        dismissDialog()
    }


    override fun onDestroy() {

        super.onDestroy()
        dismissDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        logScreenView(title, view.context)

        // Relies on mView from onCreateView and on mContext from onAttach, both of which run
        // before this method.
        mView.rv_transaction_detail.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mView.rv_transaction_detail.setHasFixedSize(true)
        val data = ArrayList<WalletHistory>()
        adapter = TransactionDetailAdapter(mContext)
        mView.rv_transaction_detail.adapter = adapter


        val Alert = AlertDialog.Builder(mContext)


        // Resets the stored top-up value each time the view is created.
        SessionStore.saveTopUp("")

        // All five buttons share onClick, which tells them apart by view id.
        view.btn_view_more_history.setOnClickListener(this)
        view.cv_top_up.setOnClickListener(this)
        view.cv_scan_for_top_up.setOnClickListener(this)
        view.cv_pay_with_wallet.setOnClickListener(this)
        mView.btn_try_again.setOnClickListener(this)


        // Load the profile picture only when the user has one
        if (!SessionStore.getUser().imagePath.isNullOrEmpty()) {

            Glide


                .with(mContext)


                .load(SessionStore.getUser().imagePath)

                .placeholder(R.drawable.avatar_profile_badge)

                .error(R.drawable.avatar_profile_badge)

                .centerCrop()

                .into(mView.img_member_profile)

        }


    }


    override fun showError(error: String, actionId: Int) {

        showNetworkError()
        // The message is set after showNetworkError has made the error layout visible.
        mView.tv_error_message.text = error
    }

    override fun onCashTransactions(message: String, recentCashTransactionResponse: RecentCashTransactionResponse) {


        // With null data the adapter keeps the items it already had.
        if (recentCashTransactionResponse.data != null) {
            val data = recentCashTransactionResponse.data

            adapter.setItems(data ?: ArrayList())

        }

        // The summary callback never closes the dialog, so it stays up until this list result
        // arrives or an error path closes it.
        dismissDialog()

    }

    override fun onCashWalletSummary(message: String, walletSummaryResponse: WalletSummaryResponse) {


        val data = walletSummaryResponse.walletSummary

        // A null summary leaves the previous texts in place; the card number fills two views.
        if (data != null) {
            mView.tv_member_card_no.text = data.cardNo
            mView.tv_current_amount.text = data.balanceText
            mView.tv_member_name.text = data.name
            mView.tv_card_no.text = data.cardNo
        }

    }


    override fun onClick(v: View?) {

        // Each card button logs a "wallet" event carrying one true flag to both the logger and
        // Firebase Analytics, then forwards the action to the activity through mDelegate.
        when (v?.id) {
            R.id.btn_view_more_history -> {

                val bundle = Bundle()
                bundle.putBoolean("view_more_wallet_history", true)

                getLogger().logEvent("wallet", bundle)

                getFirebaseAnalytics().logEvent("wallet", bundle)

                mDelegate.onWalletHistoryClick()


            }
            R.id.cv_top_up -> {


                val bundle = Bundle()
                bundle.putBoolean("view_add_top_up", true)

                getLogger().logEvent("wallet", bundle)

                getFirebaseAnalytics().logEvent("wallet", bundle)

                mDelegate.onTopUpClick()


            }
            R.id.cv_scan_for_top_up -> {

                val bundle = Bundle()
                bundle.putBoolean("view_gift_card_scan", true)

                getLogger().logEvent("wallet", bundle)

                getFirebaseAnalytics().logEvent("wallet", bundle)

                mDelegate.onGiftCardScanClick()


            }
            R.id.cv_pay_with_wallet -> {

                val bundle = Bundle()
                bundle.putBoolean("view_pay_with_wallet", true)

                getLogger().logEvent("wallet", bundle)

                getFirebaseAnalytics().logEvent("wallet", bundle)

                mDelegate.onPayWithWalletClick()

            }

            R.id.btn_try_again -> {
                val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                // With no connected network the tap does nothing and the error layout stays
                // visible.
                if (activeNetwork != null && activeNetwork.isConnected) {

                    mView.layout_main.visibility = View.VISIBLE

                    mView.layoutConnectionFailed.visibility = View.GONE

                    loadData()
                }

            }
        }

    }

    override fun showNetworkError() {

        dismissDialog()
        mView.layout_main.visibility = View.GONE

        mView.layoutConnectionFailed.visibility = View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_wallet, container, false)

        // Sets the activity's static backAction to 1 each time this view is inflated.
        MainActivity.backAction = 1

        setHasOptionsMenu(true)
        return mView
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The safe call allows for a menu that has no refresh item.
        menu.findItem(R.id.menu_refresh)?.isVisible = false
    }

    override fun showMessage(message: String) {

        dismissDialog()

        // Skipped when the fragment is no longer attached; the cast requires the host to extend
        // BaseActivity.
        if (activity != null) {
            (activity as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mContext = context

        // A host that is not a MainActivity throws ClassCastException at this cast; mDelegate then
        // refers to the same activity object.
        mActivity = context as MainActivity
        try {
            mDelegate = mActivity
        } catch (e: ClassCastException) {
            throw RuntimeException(context.toString() + " must implement OnFragmentCommunicationListener")
        }
    }

    override fun onDetach() {

        super.onDetach()
        dismissDialog()
    }

    // Shows the progress dialog, then requests the wallet summary and the recent transactions
    private fun loadData() {
        // Shown before either request is enqueued, so a fast response cannot arrive before the
        // dialog exists.
        progressHelper.show(mView.context)

        mViewModel.proOneApi.getWalletSummary().enqueue(CashWalletSummaryCallback(mViewModel))

        mViewModel.proOneApi.getRecentCashTransaction().enqueue(RecentCashTransactionCallback(mViewModel))

    }

    private fun dismissDialog() {
        val dialog = progressHelper.dialog
        // Checking isShowing lets this run from every lifecycle callback without touching a dialog
        // that was never shown or is already closed.
        if (dialog != null && dialog.isShowing) {
            progressHelper.dialog?.dismiss()
        }
    }

}
