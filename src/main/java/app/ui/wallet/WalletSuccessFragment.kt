/*
 * Shows the result of a wallet payment and the member's current wallet summary. The fragment
 * arguments carry a JSON SpentNotificationEvent, parsed in onViewCreated to fill the amount
 * fields. onViewCreated also has the activity-scoped WalletViewModel fetch the summary, and the
 * results come back through the WalletSummaryListener callbacks below. onCreateView must set
 * rootView before onViewCreated and the callbacks read it. On errors the main layout is swapped
 * for a connection-failed layout, and "try again" swaps it back and fetches again.
 */
package app.ui.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import app.base2.BaseFragment
import app.net.listener.WalletSummaryListener
import app.network.WalletViewModel
import app.prefs.SessionStore
import app.ui.LoadingDialog
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.network.events.SpentNotificationEvent
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse

class WalletSuccessFragment : app.base2.BaseFragment(), WalletSummaryListener, View.OnClickListener {

    private val screenTitle = "Pay With Wallet Success"
    private lateinit var walletSummaryViewModel: WalletViewModel
    private lateinit var mActivity: MainActivity
    private lateinit var rootView: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This overwrites the companion appContext set in newInstance, and the cast means the host
        // activity has to be a MainActivity.
        appContext = context
        mActivity = appContext as MainActivity
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logScreenView(screenTitle, view.context)
        // rootView and view are the same inflated layout here, because onCreateView has already
        // assigned it.
        rootView.findViewById<MaterialButton>(R.id.btn_back).setOnClickListener(this)
        rootView.findViewById<Button>(R.id.btn_try_again).setOnClickListener(this)
        // The dummy profile drawable is shown while the image loads and again if the load fails.
        com.bumptech.glide.Glide.with(appContext).load(SessionStore.getUser().imagePath)
            .error(R.drawable.dummy_user_profile)
            .placeholder(R.drawable.dummy_user_profile)
            .circleCrop()
            .into(view.findViewById<ImageView>(R.id.img_member_profile))

        // The ViewModel is scoped to the activity, so the same instance is shared with other
        // fragments of MainActivity. setWalletView has to come before the fetch so the results
        // reach this fragment.
        walletSummaryViewModel = ViewModelProviders.of(mActivity)[WalletViewModel::class.java]
        walletSummaryViewModel.setWalletView(this)
        walletSummaryViewModel.fetchWalletSummary()

        // If the arguments are null or the JSON string is empty, the block is skipped and the
        // payment fields stay as the layout sets them.
        if(!arguments?.getString(PAY_WITH_WALLET_JSON).isNullOrEmpty()){
            val spentNotificationEvent = Gson().fromJson(arguments?.getString(PAY_WITH_WALLET_JSON), SpentNotificationEvent::class.java)
            SessionStore.saveTopUp("")

            // The spent amount fills both the headline amount and the paid-amount row.
            rootView.findViewById<TextView>(R.id.tv_pay_with_wallet_amount).text = spentNotificationEvent.spentAmountText
            rootView.findViewById<TextView>(R.id.tv_date_time).text = spentNotificationEvent.txnDateTime
            rootView.findViewById<TextView>(R.id.tv_pay_with_wallet_current_amount).text = spentNotificationEvent.currentAmountText
            rootView.findViewById<TextView>(R.id.tv_pay_with_wallet_paid_amount).text = spentNotificationEvent.spentAmountText
            rootView.findViewById<TextView>(R.id.tv_pay_with_wallet_balance_amount).text = spentNotificationEvent.balanceAmountText
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_pay_with_wallet_success, container, false)
        // This is needed for onPrepareOptionsMenu to be called.
        setHasOptionsMenu(true)
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // The dialog is dismissed again in each teardown callback. Repeated calls do nothing
        // because dismiss checks isShowing first.
        dismiss()
    }

    override fun onStop() {
        super.onStop()
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismiss()
    }

    override fun onDetach() {
        super.onDetach()
        dismiss()
    }

    override fun onWalletSummaryUpdated(message: String, response: WalletSummaryResponse) {
        val walletSummary = response.walletSummary
        // A missing summary leaves the member fields unchanged, but the dialog is still closed.
        if (walletSummary != null) {
            rootView.findViewById<TextView>(R.id.tv_member_card_no).text = walletSummary.cardNo
            rootView.findViewById<TextView>(R.id.tv_current_amount).text = walletSummary.balanceText
            rootView.findViewById<TextView>(R.id.tv_member_name).text = walletSummary.name
        }
        dismiss()
    }

    override fun showNetworkError() {
        dismiss()
        rootView.findViewById<ConstraintLayout>(R.id.layout_main).visibility = View.GONE
        rootView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.VISIBLE
    }

    /** An expired session: the logout dialog, as on the other wallet screens. */
    override fun showMessage(message: String) {
        dismiss()
        // activity is null once the fragment is detached, and the cast assumes the host extends
        // BaseActivity.
        if (activity != null) {
            (activity as app.base.BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    private val dialogHelper = LoadingDialog()
    override fun showError(message: String, errCode: Int) {
        // This reuses the connection-failed layout and then replaces its message text with the
        // server's message.
        showNetworkError()
        rootView.findViewById<TextView>(R.id.tv_error_message).text = message

    }

    private fun dismiss() {
        // It only acts when a dialog exists and is visible, so it is safe to call at any time.
        if (dialogHelper.dialog != null && dialogHelper.dialog!!.isShowing) {
            dialogHelper.dialog!!.dismiss()
        }
    }

    companion object {

        private const val PAY_WITH_WALLET_JSON = "PAY_WITH_WALLET_JSON"
        /**
         * This is static and shared by every instance. It is set by newInstance or onAttach, and
         * reading it before either throws UninitializedPropertyAccessException.
         */
        private lateinit var appContext: Context

        @JvmStatic
        fun newInstance(json: String, mContext: Context): WalletSuccessFragment {
            appContext = mContext
            MainActivity.backAction = 2
            val walletSummary = WalletSuccessFragment()
            val b = Bundle()
            b.putString(PAY_WITH_WALLET_JSON, json)
            walletSummary.arguments = b
            return walletSummary
        }
    }

    /**
     * The refresh action is hidden on this screen, and nothing happens if the menu lacks it.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val item: MenuItem? = menu.findItem(R.id.menu_refresh)
        if (item != null) {
            item.isVisible = false
        }
    }

    override fun onClick(view: View?) {
        // A null view returns at once. The boxed id is matched against the R.id constants by
        // equality.
        val id: Any = view?.id ?: return
        when (id) {
            R.id.btn_back -> mActivity.onBackPressed()
            R.id.btn_try_again -> {
                val cm = rootView.context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo
                val isConnected = activeNetwork != null && activeNetwork.isConnected
                // When there is no connection, the tap changes nothing and the failure layout
                // stays visible.
                if (isConnected) {
                    rootView.findViewById<ConstraintLayout>(R.id.layout_main).visibility = View.VISIBLE
                    rootView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.GONE
                    walletSummaryViewModel.fetchWalletSummary()
                }
            }
        }
    }

}
