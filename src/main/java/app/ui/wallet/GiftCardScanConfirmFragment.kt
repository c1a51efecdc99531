/*
 * Shows a confirmation screen for adding a scanned gift card's balance to the member's wallet,
 * then submits that top-up. onCreateView inflates rootView, onViewCreated fills the gift card
 * fields from the fragment arguments, and onStart binds the activity-scoped view models to this
 * fragment and fetches the wallet summary, or shows the connection-failed layout when offline.
 * Results come back through the listener methods: onWalletSummaryUpdated fills the member fields,
 * and onTopUpTransaction forwards a successful top-up to the host activity. Almost every callback
 * and lifecycle step calls resetViewState, which dismisses the loading dialog and re-enables the
 * confirm button.
 */
package app.ui.wallet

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
import androidx.appcompat.app.AlertDialog
import app.base.BaseActivity
import app.ecommerce.listener.TopUpListener
import app.net.listener.TopUpTransactionListener
import app.net.listener.WalletSummaryListener
import app.network.MainApiViewModel
import app.network.TopUpTransactionCallback
import app.network.WalletViewModel
import app.base2.BaseFragment
import app.ui.LoadingDialog
import app.prefs.SessionStore
import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.network.request.TopUpTransactionRequest
import com.pelnolia.ecommerce.network.response.CheckGiftCardResponse
import com.pelnolia.ecommerce.network.response.TopUpTransactionResponse
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class GiftCardScanConfirmFragment : BaseFragment(),
    WalletSummaryListener, View.OnClickListener, TopUpTransactionListener {


    /**
     * Host activity, set in onAttach; the cast throws ClassCastException if the fragment is
     * attached to anything other than MainActivity.
     */
    private lateinit var activity: MainActivity
    var cardNo: String? = null
    lateinit var walletSummaryViewModel: WalletViewModel
    lateinit var giftCardSaveViewModel: MainApiViewModel

    val dialogManager = LoadingDialog()
    var dialogView: View? = null
    val title = "Giftcard Scan Detail"

    /**
     * Taken from giftCardResponse.giftcard in onViewCreated and sent as text in the top-up
     * request.
     */
    var giftcardBalance: Long ?= null
    lateinit var giftCardResponse: CheckGiftCardResponse
    var barcode: String? = null

    /**
     * Default unit, used until a wallet summary supplies one.
     */
    var unit = "MMK"
    lateinit var rootView: View
    lateinit var delegate: TopUpListener
    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
        activity = context as MainActivity
        try {
            // The delegate is the host activity, which receives the finished top-up response in
            // onTopUpTransaction.
            delegate = activity
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "$context must implement OnFragmentCommunicationListener"
            )
        }

    }

    override fun onStart() {
        super.onStart()
        // Scoping to the activity lets these view models outlive the fragment, so the listener and
        // wallet view are pointed back at this instance on every start.
        giftCardSaveViewModel = androidx.lifecycle.ViewModelProviders.of(activity).get(MainApiViewModel::class.java)
        giftCardSaveViewModel.listener = this
        walletSummaryViewModel =
            androidx.lifecycle.ViewModelProviders.of(activity).get(WalletViewModel::class.java)
        walletSummaryViewModel.setWalletView(this)
        val cmgr = rootView.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null activeNetworkInfo means there is no network; the loading dialog is dismissed
        // later by resetViewState in whichever callback answers.
        if (cmgr.activeNetworkInfo != null && cmgr.activeNetworkInfo!!.isConnected)  {
            showLoadingDialog()
            walletSummaryViewModel.fetchWalletSummary()
        }
        else {
            showNetworkError()
        }
    }
    override fun onResume() {
        super.onResume()
        // Each lifecycle step clears a leftover loading dialog and the disabled confirm state.
        resetViewState()
    }
    override fun onPause() {
        super.onPause()
        resetViewState()
    }
    override fun onStop() {
        super.onStop()
        resetViewState()
    }
    override fun onDestroy() {
        super.onDestroy()
        resetViewState()
    }
    override fun onPrepareOptionsMenu(menu: Menu) {
        val refreshItem: MenuItem? = menu.findItem(R.id.menu_refresh)
        if (refreshItem != null) {
            // The refresh action does not apply on this screen, so it is hidden whenever the menu
            // is prepared.
            refreshItem.isVisible = false
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(title,view.context)
        MainActivity.backAction = 2
        arguments?.also {
            // The "data" argument must be a CheckGiftCardResponse, because a missing value fails
            // the non-null cast; a missing "Barcode" becomes the text "null" through toString.
            giftCardResponse = it.getSerializable("data") as CheckGiftCardResponse
            barcode = it.getSerializable("Barcode").toString()

            //set for topup
            rootView.findViewById<TextView>(R.id.tv_card_no_confirm).text = barcode
            giftcardBalance = giftCardResponse.giftcard

            // Groups digits in English style, e.g. 25000 becomes "25,000"; a NumberFormatException
            // yields an empty string.
            @Throws(NumberFormatException::class)
            fun formatNumber(number: Long): String {
                return try {
                    NumberFormat.getIntegerInstance(Locale.ENGLISH).format(number.toLong())
                } catch (e:NumberFormatException){
                    ""
                }
            }
            // A null giftcard amount is shown as "0".
            rootView.findViewById<TextView>(R.id.tv_top_up_balance).text = formatNumber(giftCardResponse.giftcard ?: 0)
            // With 25000 and the default unit this reads "(+) 25,000 MMK".
            rootView.findViewById<TextView>(R.id.tv_add_top_up_balance).text = "(+) ${formatNumber(giftCardResponse.giftcard ?: 0)} " + unit
        }
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_info, null)
        val showMsgTextView = dialogView?.findViewById<TextView>(R.id.tv_dialog_error_message)

        val showMsgDialog = AlertDialog.Builder(rootView.context, R.style.CustomAlertDialog).setView(dialogView).create()


        // All three buttons share onClick, which switches on the view id.
        rootView.findViewById<View>(R.id.btn_confirm).setOnClickListener(this)
        rootView.findViewById<Button>(R.id.btn_back).setOnClickListener(this)
        rootView.findViewById<Button>(R.id.btn_try_again).setOnClickListener(this)
        // Glide loads a non-empty image path as a circle crop, showing the dummy profile while
        // loading or on error; an empty path leaves the layout's default image.
        var profileImage = SessionStore.getUser().imagePath
        if (profileImage
                .isNullOrEmpty()
        ) {
        } else {
            com.bumptech.glide.Glide.with(appContext).load(SessionStore.getUser().imagePath).error(R.drawable.dummy_user_profile)
                .circleCrop().placeholder(R.drawable.dummy_user_profile)
                .into(rootView.findViewById<View>(R.id.img_member_profile) as ImageView)
        }

    }

    /**
     * Inflate the layout for this fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_wallet_giftcard_scan_confirm, container, false)
        // Keeps this fragment instance, and its fields, across configuration changes.
        retainInstance = true
        return rootView
    }



    /**
     * Method for wallet summary response.
     */
    override fun onWalletSummaryUpdated(
        message: String,
        response: WalletSummaryResponse
    ) {
        // A null walletSummary only dismisses the dialog and leaves the fields unchanged.
        resetViewState()
        response.walletSummary?.run {
            // The qualified this is needed because inside run the receiver's own unit and cardNo
            // are the closer names.
            this@GiftCardScanConfirmFragment.unit = this.unit
            this@GiftCardScanConfirmFragment.cardNo =  this.cardNo
            // Here cardNo and, below, unit resolve to the summary's properties, which now equal
            // the fragment fields just set.
            rootView.findViewById<TextView>(R.id.tv_member_card_no).text = cardNo
            rootView.findViewById<TextView>(R.id.tv_current_amount).text = this.balanceText
            rootView.findViewById<TextView>(R.id.tv_member_name).text = this.name
            rootView.findViewById<TextView>(R.id.tv_current_balance).text = this.balanceText
            rootView.findViewById<TextView>(R.id.tv_top_up_unit).text = unit
        }
    }

    /**
     * Method for wallet summary request fail.
     */
    override fun showError(message: String, code: Int) {
        // Switches to the failure layout and shows the server's message there.
        showNetworkError()
        rootView.findViewById<TextView>(R.id.tv_error_message).text = message
    }

    /**
     * Method for show logout dialog.
     *
     * @param message  String
     */
    override fun showMessage(message: String) {
        resetViewState()
        // getActivity is null once the fragment is detached, so the logout dialog is skipped;
        // otherwise the host must be a BaseActivity.
        if (getActivity() != null) {
            (getActivity() as BaseActivity).showLogoutDialog(
                childFragmentManager,
                message
            )
        }
    }

    /**
     * Method for show connection failed screen and hide main screen.
     *
     */
    override fun showNetworkError() {
        resetViewState()
        // The main layout comes back only through the try-again button.
        rootView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.GONE
        rootView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.VISIBLE
    }

    /**
     * Utility method for reset the state of all views to default.
     */
    fun resetViewState() {

        // Confirm is made unclickable when a top-up is sent, so a second tap cannot send another
        // request until a callback runs this method.
        rootView.findViewById<View>(R.id.btn_confirm).isClickable = true
        // Dismisses only a dialog that exists and is showing.
        if (dialogManager.dialog != null) {
            if (dialogManager.dialog!!.isShowing) {
                dialogManager.dialog?.dismiss()
            }
        }
    }

    /**
     * Method for show loading dialog.
     */
    fun showLoadingDialog() {
        this.rootView.context.let { dialogManager.show(it) }
    }


    /**
     * Method for click event
     *
     * @param v View
     */
    override fun onClick(v: View?) {

        when(v?.id) {
            R.id.btn_back ->{
                val bundle = Bundle()
                bundle.putBoolean("cancel_gift_card", true)
                // The cancel event goes to both analytics sinks before navigating back.
                logger.logEvent("gift_card_scan",bundle)
                firebaseAnalytics.logEvent("gift_card_scan", bundle)
                activity.onBackPressed()
            }
            R.id.btn_confirm -> {
                // Disabled until resetViewState runs after the request completes.
                rootView.findViewById<MaterialButton>(R.id.btn_confirm).setClickable(false)
                val refNo: String = SimpleDateFormat("ddMMyyyyHHmmss", Locale.ENGLISH).apply {
                    val myTimeZone = TimeZone.getTimeZone("Asia/Yangon")
                    timeZone = myTimeZone
                }.run {
                    val cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Yangon"))
                    return@run cal.timeInMillis.toString()
                }
                showLoadingDialog()
                // A null barcode is sent as an empty string, and the balance is sent in its
                // toString form.
                val requestData = TopUpTransactionRequest(
                    barcode?:"", giftcardBalance.toString()
                )
                // The call runs asynchronously; TopUpTransactionCallback is given the view model
                // whose listener was set to this fragment in onStart.
                giftCardSaveViewModel.api.saveTopupCard(requestData)
                    .enqueue(TopUpTransactionCallback(giftCardSaveViewModel))
            }

            R.id.btn_try_again -> {
                val cmgr = rootView.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // When still offline, the tap does nothing and the failure layout stays.
                if (cmgr.activeNetworkInfo != null && cmgr.activeNetworkInfo!!.isConnected)  {
                    rootView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.VISIBLE
                    rootView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.GONE
                    showLoadingDialog()
                    walletSummaryViewModel.fetchWalletSummary()
                }
            }

        }
    }

    //for topup
    override fun onTopUpTransaction(message: String, response: TopUpTransactionResponse) {
        resetViewState()
        // A response without data only dismisses the dialog; otherwise the amount text and
        // transaction id are logged before the delegate gets the whole response.
        if (response.data != null) {
            val bundle = Bundle()
            bundle.putString("gift_card_top_up_amount", response.data?.topupAmountText)
            bundle.putString("txn_id", response.data?.txnId)
            logger.logEvent(
                "confirm_gift_card", bundle
            )
            firebaseAnalytics.logEvent("confirm_gift_card", bundle)
            delegate.onTopUpResult(response)
        }
    }

    override fun onTopUpCount(message: String, count: Int) {
        resetViewState()
        // Shows the message in an alert dialog through the host BaseActivity, if the fragment is
        // still attached.
        if (getActivity() != null) {
            (getActivity() as BaseActivity).showAlertDialog(
                message, fragmentManager = childFragmentManager
            )
        }
    }

    override fun onAppUpdateRequired(message: String, appVersionLink: String) {
        resetViewState()
        // Only the message is passed on to the version update dialog.
        if (getActivity() != null) {
            (getActivity() as BaseActivity).showVersionUpdateDialog(
                childFragmentManager,
                message
            )
        }
    }

    companion object {
        /**
         * Static context set in onAttach and used for the Glide request in onViewCreated; it stays
         * set after this fragment is gone.
         */
        lateinit var appContext: Context
    }

}
