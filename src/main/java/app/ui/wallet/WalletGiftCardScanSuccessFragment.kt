/*
 * Shows the result of a wallet top-up and refreshes the member's wallet summary. The top-up
 * arrives as a serialized TopUpTransactionResponse in the "data" argument, and the summary comes
 * from the shared WalletViewModel. onAttach must run first to set mActivity and the companion
 * mContext, and onCreateView sets mView, which every later method reads. onViewCreated fills the
 * top-up fields and then either requests the summary behind a loading dialog or swaps to the
 * connection-failed layout. The view model answers through the WalletSummaryListener callbacks,
 * which close the dialog, and the pause, stop, detach and destroy callbacks close it as well.
 */
package app.ui.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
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
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.models.WalletSummary
import com.pelnolia.ecommerce.network.response.TopUpTransactionResponse
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse
import app.base2.BaseFragment
import app.net.listener.WalletSummaryListener
import app.network.WalletViewModel
import app.prefs.SessionStore
import app.ui.LoadingDialog
import java.io.Serializable

class WalletGiftCardScanSuccessFragment : BaseFragment(), WalletSummaryListener,
    View.OnClickListener {
    private var viewModel: WalletViewModel? = null
    private val screenTitle = "Pay With Wallet Success"
    private var walletSummary: WalletSummary? = null
    /**
     * Assigned in onViewCreated from the "data" argument, and only when arguments are present.
     */
    lateinit var response: TopUpTransactionResponse
    private lateinit var mView: View
    private lateinit var mActivity: MainActivity
    private val loadingDialog = LoadingDialog()

    override fun onPause() {
        super.onPause()
        dismissLoading()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(screenTitle,view.context)
        // Scoped to the activity, so this fragment gets the WalletViewModel instance held by
        // MainActivity. setWalletView makes this fragment the target of its callbacks.
        viewModel = ViewModelProviders.of(mActivity).get(WalletViewModel::class.java)
        viewModel?.setWalletView(this)

        val bundle = this.arguments
        if (bundle !== null) {
            val data: Serializable? = bundle.getSerializable("data")
            response = data as TopUpTransactionResponse
            if (response.data != null) {
                // The top-up amount text goes into two views, this one and tv_top_up_balance.
                mView.findViewById<TextView>(R.id.tv_add_top_up_amount).text =
                    response.data?.topupAmountText
                mView.findViewById<TextView>(R.id.tv_top_up_balance).text =
                    response.data?.topupAmountText
                mView.findViewById<TextView>(R.id.tv_existing_amount).text =
                    response.data?.currentAmountText
                mView.findViewById<TextView>(R.id.tv_balance_amount).text =
                    response.data?.balanceAmountText
                mView.findViewById<TextView>(R.id.tv_date_time).text =
                    response.data?.txnDateTime
            }
        }

        // The summary is only requested when a network is connected. Otherwise the main layout is
        // hidden at once and no dialog is shown.
        val cm = mView.context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        if (activeNetwork?.isConnected == true) {
            fetchWalletSummary()
        } else {
            showNetworkError()
        }

        mView.findViewById<Button>(R.id.btn_try_again).setOnClickListener(this)
        mView.findViewById<MaterialButton>(R.id.btn_back).setOnClickListener(this)
        // With a null or empty image path no Glide request is made, so the image view keeps
        // whatever the layout gives it. A failed load falls back to the same drawable as the
        // placeholder.
        val uri = SessionStore.getUser().imagePath
        if (!uri.isNullOrEmpty()) {
            Glide.with(mView.context)
                .load(SessionStore.getUser().imagePath)
                .placeholder(R.drawable.ic_prof_km)
                .centerCrop()
                .error(R.drawable.ic_prof_km)
                .into(mView.findViewById<ImageView>(R.id.img_member_profile))
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView = inflater.inflate(
            R.layout.fragment_wallet_giftcard_scan_success,
            container, false
        )
        MainActivity.backAction = 2
        // Needed for onPrepareOptionsMenu to be called, which hides the refresh item on this
        // screen.
        setHasOptionsMenu(true)
        return mView
    }

    override fun onStop() {
        super.onStop()
        dismissLoading()
    }

    /**
     * The dialog is dismissed even when walletSummary is null; in that case the card number,
     * balance and name views keep their previous text.
     */
    override fun onWalletSummaryUpdated(message: String, response: WalletSummaryResponse) {
        dismissLoading()
        walletSummary = response.walletSummary
        if (walletSummary !== null) {
            mView.findViewById<TextView>(R.id.tv_member_card_no).text = walletSummary?.cardNo
            mView.findViewById<TextView>(R.id.tv_current_amount).text = walletSummary?.balanceText
            mView.findViewById<TextView>(R.id.tv_member_name).text = walletSummary?.name
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }

    /**
     * Reached from onViewCreated and the retry button when offline, and from showError.
     */
    override fun showNetworkError() {
        dismissLoading()
        mView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.GONE
        mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.VISIBLE
    }

    /** An expired session: the logout dialog, as on the other wallet screens. */
    override fun showMessage(message: String) {
        dismissLoading()
        if (activity != null) {
            (activity as app.base.BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }



    /**
     * Checks for a dialog that is present and showing, so it can run from every lifecycle
     * callback, even before fetchWalletSummary has ever shown the dialog.
     */
    fun dismissLoading() {
        if (loadingDialog.dialog != null && loadingDialog.dialog!!.isShowing) loadingDialog.dialog?.dismiss()
    }

    /**
     * Shows the dialog before the request so that the listener callbacks have something to close.
     */
    fun fetchWalletSummary() {
        loadingDialog.show(mView.context)
        viewModel?.fetchWalletSummary()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Retry repeats the connectivity check. On success it reverses showNetworkError by
            // showing layout_main and hiding the failure layout before fetching again.
            R.id.btn_try_again -> {
                val cm = mView.context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo
                if (activeNetwork?.isConnected == true) {
                    mView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.VISIBLE
                    mView.findViewById<LinearLayout>(
                        R.id.layoutConnectionFailed
                    ).visibility = View.GONE
                    fetchWalletSummary()
                } else {
                    showNetworkError()
                }
            }
            R.id.btn_back -> {
                mActivity.onBackPressed()
            }
        }
    }

    /**
     * Reuses the offline layout for any error and then replaces its message text with the one
     * passed in. The code argument is not used.
     */
    override fun showError(message: String, code: Int) {
        showNetworkError()
        mView.findViewById<TextView>(R.id.tv_error_message).text = message
    }

    override fun onDetach() {
        super.onDetach()
        dismissLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mContext lives in the companion object, so it is shared by every instance of this
        // fragment and is overwritten on each attach. The cast to MainActivity throws if the host
        // is another activity.
        mContext = context
        mActivity = mContext as MainActivity
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Uses a safe call, so a menu without menu_refresh is left unchanged.
        menu.findItem(R.id.menu_refresh)?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    companion object {
        lateinit var mContext: Context
    }

}
