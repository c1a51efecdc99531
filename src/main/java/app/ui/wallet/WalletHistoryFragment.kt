/*
 * Shows a member's wallet: a summary card with card number, balance, name and profile image, above
 * a transaction list grouped by month. Setup follows the fragment lifecycle: onAttach stores the
 * host activity, onCreateView inflates rootView, onViewCreated wires the list and adapter, and
 * onActivityCreated obtains the view model and starts loading. loadData shows one progress dialog
 * and enqueues two requests whose callbacks report back through the listener methods here. A
 * history result fills the adapter and closes the dialog, while an error swaps the main layout for
 * a retry panel whose button reloads.
 */
package app.ui.wallet

import android.annotation.SuppressLint
import android.app.AlertDialog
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
import com.pelnolia.ecommerce.network.response.WalletHistoryByMonthResponse
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse

import kotlinx.android.synthetic.main.fragment_wallet_history.view.*

import app.ui.adapters.WalletHistoryAdapter
import app.base.BaseActivity
import app.ecommerce.listener.WalletHistoryListener
import app.ui.LoadingDialog
import app.prefs.SessionStore
import app.net.listener.WalletHistoryMonthListener
import app.network.WalletHistoryCallback
import app.network.WalletSummaryCallback
import app.network.WalletHistoryMonthViewModel
import app.base2.BaseFragment

class WalletHistoryFragment : BaseFragment(), View.OnClickListener,
    WalletHistoryMonthListener {
    private lateinit var adapter: WalletHistoryAdapter
    private var viewModel: WalletHistoryMonthViewModel? = null
    private lateinit var mActivity: MainActivity
    private lateinit var delegate: WalletHistoryListener
    private lateinit var rootView: View
    private val progressHelper = LoadingDialog()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the activity, not the fragment, so it outlives this
        // fragment's view; assigning view = this routes its callbacks to this instance.
        viewModel = ViewModelProviders.of(mActivity).get(WalletHistoryMonthViewModel::class.java)
        viewModel?.view = this

        // loadData reads rootView and adapter, which onCreateView and onViewCreated have already
        // set by the time onActivityCreated runs.
        loadData()
    }

    override fun onStart() {
        super.onStart()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(TITLE, view.context)
        rootView.rv_transaction.layoutManager = LinearLayoutManager(appContext, RecyclerView.VERTICAL, false)
        rootView.rv_transaction.setHasFixedSize(true)
        // List item events go to the host activity, which onAttach stored as delegate.
        adapter = WalletHistoryAdapter(appContext, delegate)
        rootView.rv_transaction.adapter = adapter
        val builder = AlertDialog.Builder(appContext)
        rootView.btn_try_again.setOnClickListener(this)
        // show profile image
        val imagePath: String? = SessionStore.getUser().imagePath
        // When the path is null or empty, Glide is skipped and the layout's own image stays.
        if (!imagePath.isNullOrEmpty()) {
            Glide.with(appContext)
                .load(imagePath)
                .placeholder(R.drawable.ic_person)
                .error(R.drawable.ic_person)
                .centerCrop()
                .into(rootView.img_member_profile)
        }
    }

    override fun showMessage(message: String) {
        dismissProgress()
        // The dialog is shown only while attached, because the cast needs a host activity.
        if (activity != null) (activity as BaseActivity).showLogoutDialog(
            childFragmentManager,
            message
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(
            R.layout.fragment_wallet_history, container, false
        )
        MainActivity.backAction = 2
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onPause() {
        super.onPause()
        dismissProgress()
    }

    override fun onWalletSummaryReceived(message: String, response: WalletSummaryResponse) {
        // A null summary leaves the card fields showing their previous text.
        response.walletSummary?.let {
            rootView.tv_member_card_no.text = it.cardNo
            rootView.tv_current_amount.text = it.balanceText
            rootView.tv_member_name.text = it.name
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun showNetworkError() {
        dismissProgress()
        // onClick reverses this visibility swap when the retry button is pressed.
        rootView.layout_main.visibility = View.GONE
        rootView.layoutConnectionFailed.visibility = View.VISIBLE
    }

    fun dismissProgress() {
        // dialog stays null until show has been called, so it is checked before being dismissed.
        if (progressHelper.dialog != null && progressHelper.dialog!!.isShowing) {
            progressHelper.dialog!!.dismiss()
        }
    }

    fun loadData() {
        // One dialog covers both requests; the summary callback does not close it, so it stays
        // until the history result, an error, or onPause/onStop.
        progressHelper.show(rootView.context)
        // Both requests run at once, and their callbacks may arrive in either order.
        viewModel?.let { it.api.walletSummary.enqueue(WalletSummaryCallback(it)) }
        viewModel?.let { it.api.walletHistoryByMonth.enqueue(WalletHistoryCallback(it)) }
    }

    /**
     * on Click Listener
     * @see View.OnClickListener
     * @param v
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_try_again) {
            rootView.layout_main.visibility = View.VISIBLE
            rootView.layoutConnectionFailed.visibility = View.GONE
            loadData()
        }
    }

    override fun showError(message: String, errorCode: Int) {
        // Reuses the network-failure panel and fills it with the server's message text.
        showNetworkError()
        rootView.tv_error_message.text = message
    }

    override fun onStop() {
        super.onStop()
        dismissProgress()
    }

    override fun onWalletHistoryByMonth(message: String, response: WalletHistoryByMonthResponse) {
        // A null list becomes an empty one, so the adapter is cleared rather than left with old
        // rows.
        adapter.setItems(response.walletHistory ?: ArrayList())
        dismissProgress()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // appContext lives in the companion, so it is shared by all instances and holds the most
        // recently attached context.
        appContext = context
        // The host must be a MainActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = appContext as MainActivity
        try {
            delegate = mActivity
        } catch (e: ClassCastException) {
            throw RuntimeException("$context must implement OnFragmentCommunicationListener")
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // call this to hide menu items of parent activity
        menu.findItem(R.id.menu_refresh)?.isVisible = false
    }

    companion object {
        lateinit var appContext: Context
        private const val TITLE = "Wallet History By Month"
    }
}
