/*
 * Shows a wallet top-up result: a receipt built from a JSON top-up event passed in the arguments,
 * plus the member's card number, balance, name and photo. newInstance stores the JSON and a
 * context, and onAttach records the host MainActivity. onCreateView inflates mView, which all
 * later callbacks read. onViewCreated fills the receipt and asks the activity-scoped
 * WalletViewModel for a summary. The summary returns through the listener callbacks: success fills
 * the header, and errors swap the content for a failure layout with a try-again button.
 */
package app.ui.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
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
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.network.events.TopUpNotificationEvent
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse

class WalletTopUpSuccessFragment : BaseFragment(), WalletSummaryListener,
    View.OnClickListener {
    private lateinit var mView: View
    private val loadingDialogHelper = LoadingDialog()
    private lateinit var mActivity: MainActivity
    private lateinit var walletSummaryViewModel: WalletViewModel

    private val successTitle = "Wallet Top Up Success"

    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingDialog()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(successTitle, view.context)
        val amount = arguments?.getInt("TopUpAmount").toString()
        val btnBack: MaterialButton = view.findViewById(R.id.btn_back)
        // mView is the view onCreateView returned, so mView and view are the same layout here.
        val btnTryAgain: Button = mView.findViewById(R.id.btn_try_again)
        btnTryAgain.setOnClickListener(this)

        btnBack.setOnClickListener(this)
        val imagePath = SessionStore.getUser().imagePath
        if (!imagePath.isNullOrEmpty()) {
            // Glide uses the companion mContext; the header drawable shows while loading and on
            // failure, and the photo is cropped to a circle.
            Glide.with(mContext).load(SessionStore.getUser().imagePath)
                .placeholder(R.drawable.header).error(R.drawable.header).circleCrop()
                .into(mView.findViewById<ImageView>(R.id.img_member_profile))
        }

        // Scoping to mActivity gives the instance shared by the activity's fragments; assigning
        // walletView points its listener at this fragment, replacing any earlier one, before the
        // fetch starts.
        walletSummaryViewModel = ViewModelProviders.of(mActivity).get(WalletViewModel::class.java)
        walletSummaryViewModel.walletView = this
        walletSummaryViewModel.fetchWalletSummary()

        val jsonString = arguments?.getString("TOP_UP_JSON")
        // The receipt is filled only when JSON was passed in.
        if (!jsonString.isNullOrEmpty()) {
            val mTopUp = Gson().fromJson(jsonString, TopUpNotificationEvent::class.java)
            SessionStore.saveTopUp("")
            val tv_amount = mView.findViewById<TextView>(R.id.tv_wallet_top_up_amount)
            val tv_date_time = mView.findViewById<TextView>(R.id.tv_date_time)
            val tv_top_up_current_amount =
                mView.findViewById<TextView>(R.id.tv_wallet_top_up_current_amount)
            val tv_top_up_add_top_up_amount =
                mView.findViewById<TextView>(R.id.tv_wallet_top_up_add_top_up_amount)
            val tv_top_up_balance_amount =
                mView.findViewById<TextView>(R.id.tv_wallet_top_up_balance_amount)

            tv_amount.text = mTopUp.topupAmountText
            tv_date_time.text = mTopUp.txnDateTime
            tv_top_up_current_amount.text = mTopUp.currentAmountText
            // The top-up amount appears twice: as the headline amount and as the amount added
            // between the current and resulting balance.
            tv_top_up_add_top_up_amount.text = mTopUp.topupAmountText
            tv_top_up_balance_amount.text = mTopUp.balanceAmountText
            dismissLoadingDialog()
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_wallet_topup_success, container, false)
        // Needed for onPrepareOptionsMenu to be called, so the refresh item can be hidden.
        setHasOptionsMenu(true)
        return mView
    }

    override fun onPause() {
        super.onPause()
        dismissLoadingDialog()
    }

    /**
     * A null summary leaves the header unchanged but still dismisses the dialog.
     */
    override fun onWalletSummaryUpdated(message: String, walletSummaryResponse: WalletSummaryResponse) {
        var walletSummary = walletSummaryResponse.walletSummary
        if (walletSummary != null) {
            mView.findViewById<TextView>(R.id.tv_member_card_no).setText(walletSummary!!.cardNo)
            mView.findViewById<TextView>(R.id.tv_current_amount).setText(walletSummary!!.balanceText)
            mView.findViewById<TextView>(R.id.tv_member_name).text = walletSummary!!.name
        }
        dismissLoadingDialog()
    }

    companion object {

        /**
         * Shared by every instance through the companion and written by both newInstance and
         * onAttach; reading it before either runs throws.
         */
        lateinit var mContext: Context
        @JvmStatic
        fun newInstance(jsonString: String, context: Context): WalletTopUpSuccessFragment {
            mContext = context
            // Sets MainActivity's static backAction to 2 as a side effect of building the
            // fragment, before it is shown.
            MainActivity.backAction = 2
            val fragment = WalletTopUpSuccessFragment()
            val args = Bundle()
            args.putString("TOP_UP_JSON", jsonString)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        dismissLoadingDialog()
    }

    override fun showNetworkError() {
        dismissLoadingDialog()
        mView.findViewById<ConstraintLayout>(R.id.layout_main).visibility = View.GONE
        mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility =
            View.VISIBLE
    }

    /** An expired session: the logout dialog, as on the other wallet screens. */
    override fun showMessage(message: String) {
        dismissLoadingDialog()
        // Once detached, activity is null and no dialog appears; a host that is not a BaseActivity
        // makes the cast throw.
        if (activity != null) {
            (activity as app.base.BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing, so repeated calls from lifecycle and
     * result callbacks do nothing after the first.
     */
    fun dismissLoadingDialog() {
        val dialog = loadingDialogHelper.dialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.btn_back) {
            mActivity.onBackPressed()
        } else if (id == R.id.btn_try_again) {
            val connectivityManager =
                mView.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val nInfo: NetworkInfo? = connectivityManager.getActiveNetworkInfo()
            // Only with a connected active network is the main layout restored and the summary
            // fetched again; otherwise the failure layout stays.
            if (nInfo != null && nInfo.isConnected()) {
                mView.findViewById<ConstraintLayout>(R.id.layout_main).visibility =
                    View.VISIBLE
                mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility =
                    View.GONE

                walletSummaryViewModel.fetchWalletSummary()
            }
        }
    }

    /**
     * Reuses the connection-failed layout and puts the server message in its error text.
     */
    override fun showError(message: String, errorCode: Int) {
        showNetworkError()
        mView.findViewById<TextView>(R.id.tv_error_message).text = message
    }

    override fun onDetach() {
        super.onDetach()
        dismissLoadingDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host must be MainActivity; any other activity makes this cast throw.
        mActivity = context as MainActivity
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val item: MenuItem? = menu.findItem(R.id.menu_refresh)
        item?.isVisible = false
    }
}
