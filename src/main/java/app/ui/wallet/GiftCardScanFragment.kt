/*
 * Drives a gift-card scan screen that reads a code with the camera, sends it for checking and
 * shows the member's wallet summary at the top. Opening proceeds as onAttach, onCreateView,
 * onViewCreated and onResume, and only onResume starts the camera and fetches the summary. The
 * ZXing view returns a result through handleResult, and the check is sent from there. The network
 * callbacks then close the shared loading dialog and either forward the result to the activity,
 * show an info dialog, swap to the connection-failed layout or show the logout dialog. A 20-second
 * fallback task is armed each time the camera starts, and every teardown path cancels it.
 */
package app.ui.wallet

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.zxing.Result
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.network.request.CheckGiftCardRequest
import com.pelnolia.ecommerce.network.response.CheckGiftCardResponse
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse

import app.base2.BaseFragment
import app.ecommerce.listener.GiftCardCheckListener
import app.ui.LoadingDialog
import app.ui.AppUtils.currentTimestamp
import app.prefs.SessionStore
import app.ui.AppUtils.sha256
import app.net.listener.GiftCardListener
import app.net.listener.WalletSummaryListener
import app.network.CombinedApiViewModel
import app.network.GiftCardCallback
import app.network.WalletViewModel

import kotlinx.android.synthetic.main.fragment_wallet_giftcard_scan.view.*

import me.dm7.barcodescanner.zxing.ZXingScannerView

/**
 * One instance serves as the scanner's result handler, the click listener for the retry button and
 * the receiver of both gift-card and wallet-summary callbacks, so the answer to every request
 * comes back to this object.
 */
class GiftCardScanFragment : BaseFragment(), GiftCardListener,
    ZXingScannerView.ResultHandler, View.OnClickListener, WalletSummaryListener {
    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()

        // The ViewModel is scoped to the activity, so the same instance outlives this fragment,
        // and it is pointed back at this fragment on every resume.
        scanViewModel = androidx.lifecycle.ViewModelProviders.of(mActivity).get(WalletViewModel::class.java)
        scanViewModel?.setWalletView(this@GiftCardScanFragment)
        initScanner()
    }


    lateinit var rootView: View

    var scanViewModel: WalletViewModel? = null
    lateinit var giftCardViewModel: CombinedApiViewModel
    private val title = "Giftcard Scan"

    lateinit var mActivity: MainActivity


    /**
     * Holds the text of the last scan. It stays null until handleResult runs, and it is the code
     * handed to the delegate.
     */
    @JvmField var scannedCode: String? = null
    /**
     * The handler and task are kept as fields so cancelTimeout can remove the pending fallback
     * from any lifecycle method or callback.
     */
    var timeoutHandler: Handler? = null
    var timeoutTask: Runnable? = null
    var dialogView: View? = null
    var dialogErrorMessage: TextView? = null

    override fun onStop() {
        super.onStop()

        // The dialog is closed and the fallback cancelled here as well as in onPause, so a stopped
        // screen never keeps a spinner or a pending failure dialog.
        dismissDialog()
        cancelTimeout()

        rootView.scannerView.stopCamera()

    }


    override fun onGiftCardChecked(message: String, response: CheckGiftCardResponse) {
        dismissDialog()


        // Logging happens only when the response carries a gift-card value, which is converted
        // with toLong before it is stored in the bundle.
        response.giftcard?.let { giftCardAmount ->


            val giftCardBundle = Bundle()
            giftCardBundle.putLong(
                "gift_card_code_amount",
                giftCardAmount.toLong()
            )

            logAppEvent("type_gift_card_code", giftCardBundle)

        }

        // The response is always forwarded to the activity, along with scannedCode, which is null
        // if the scan produced no text.
        delegate.onGiftCardChecked(
            response,
            scannedCode


        )

    }


    override fun showNetworkError() {
        dismissDialog()
        // Hides the main layout and shows the connection-failed layout. The try-again button in
        // onClick reverses this swap.
        rootView.findViewById<RelativeLayout>(R.id.layout_main).visibility = View.GONE
        rootView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.VISIBLE
    }

    /** An expired session: the logout dialog, as on the other wallet screens. */
    override fun showMessage(message: String) {
        dismissDialog()
        if (activity != null) {
            (activity as app.base.BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    override fun onWalletSummaryUpdated(message: String, response: WalletSummaryResponse) {
        // When the summary is absent, the labels keep their old text, but the loading dialog is
        // still closed below.
        response.walletSummary?.let {

            rootView.tv_member_card_no.text = it.cardNo
            rootView.tv_current_amount.text = it.balanceText
            rootView.tv_member_name.text = it.name
        }

        dismissDialog()
    }

    lateinit var delegate: GiftCardCheckListener


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host must be MainActivity, and that activity also serves as the
        // GiftCardCheckListener delegate.
        mActivity = context as MainActivity
        try {
            delegate = mActivity
        } catch (e: ClassCastException) {
            throw RuntimeException("$context must implement OnFragmentCommunicationListener")
        }
    }

    override fun onPause() {
        super.onPause()
        cancelTimeout()
        dismissDialog()
    }


    /**
     * Each teardown stage repeats the stop calls. Dismissing, cancelling and stopping are repeated
     * here, and repeating them has no further effect once the dialog is closed and no task is
     * pending.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissDialog()
        cancelTimeout()
        rootView.scannerView.stopCamera()
    }

    override fun onDetach() {
        super.onDetach()
        dismissDialog()
        cancelTimeout()
        rootView.scannerView.stopCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissDialog()
        cancelTimeout()
        rootView.scannerView.stopCamera()
    }


    /**
     * Shows a fresh info dialog with the server's message. Its OK button gets a ScanRetryListener
     * that holds both the dialog and this fragment.
     */
    override fun onGiftCardStatus(message: String, status: Int) {
        dismissDialog()
        val dialogView: View? =
            LayoutInflater.from(requireContext()).inflate(R.layout.dialog_info, null)
        val dialog = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
            .setView(dialogView)
            .create()
        dialogView!!.findViewById<TextView>(R.id.tv_dialog_error_message).text = message
        if (!dialog.isShowing) {
            dialog.show()

        }
        dialogView.findViewById<MaterialButton>(R.id.btn_ok).setOnClickListener(
            ScanRetryListener(
                dialog,
                this
            )
        )

    }

    /** Logs the event to both the Facebook and the Firebase logger, as the scan dialogs do. */
    private fun logAppEvent(name: String, bundle: Bundle) {
        logger.logEvent(name, bundle)
        firebaseAnalytics.logEvent(name, bundle)
    }

    /**
     * Closes the loading dialog only when one exists and is on screen, so calling it repeatedly or
     * before initScanner does nothing.
     */
    private fun dismissDialog() {
        dialogHolder.dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }


    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        logScreenView(title, view.context)


        //Initializing the view model
        giftCardViewModel =
            androidx.lifecycle.ViewModelProviders.of(mActivity).get(CombinedApiViewModel::class.java)
        // Points the ViewModel's results back at this fragment, which enables the callbacks from
        // GiftCardCallback below.
        giftCardViewModel.repository = this

        dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_info, null)
        dialogErrorMessage = dialogView?.findViewById(R.id.tv_dialog_error_message)
        // when network not connected
        val alertDialogBuilderNetworkFailed =
            androidx.appcompat.app.AlertDialog.Builder(
                rootView.context,
                R.style.CustomAlertDialog
            )

        val alertDialogBuilderNetworkFailedinflater =
            alertDialogBuilderNetworkFailed.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        rootView.findViewById<Button>(R.id.btn_try_again).setOnClickListener(this)


        // The profile image loads only when the stored path is non-empty. Glide falls back to the
        // default drawable both while loading and on error.
        val url = SessionStore.getUser().imagePath
        // check for non empty url
        if (!url.isNullOrEmpty()) {
            //Pass it to glide
            Glide.with(rootView.context).load(url)
                .placeholder(R.drawable.profile_default)
                .centerCrop()
                .error(R.drawable.profile_default)
                .into(rootView.img_member_profile)
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_wallet_giftcard_scan, container, false)

        MainActivity.backAction = 2


        setHasOptionsMenu(true)


        return rootView
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults:
        IntArray
    ) {
        when (requestCode) {
            REQUEST_CAMERA -> {
                // An empty grantResults array, which a cancelled request can produce, counts as a
                // denial.
                val cameraAccepted =
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                if (cameraAccepted) {
                    Toast.makeText(
                        requireContext(),
                        "Permission Granted",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(requireContext(), "Permission Denied", Toast.LENGTH_SHORT).show()
                    // Before SDK 23 there is no runtime permission to ask again for, so the retry
                    // dialog appears only from Marshmallow on. Cancel just closes it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(
                                rootView.context,
                                Manifest.permission.CAMERA
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            val okListener =
                                PermissionRetryListener(this)

                            androidx.appcompat.app.AlertDialog.Builder(rootView.context)
                                .setMessage("You need to allow access permissions")
                                .setPositiveButton(
                                    rootView.context.getString(R.string.ok),
                                    okListener
                                )
                                .setNegativeButton(
                                    rootView.context.getString(R.string.cancel),
                                    null
                                ).create().show()


                        }
                    }
                }
            }
        }
    }

    /**
     * The timeout is cancelled and the camera stopped before the check, so a slow response cannot
     * trigger the fallback dialog or a second scan.
     */
    override fun handleResult(result: Result?) {
        cancelTimeout()
        rootView.scannerView.stopCamera()
        scannedCode = result?.text

        checkGiftCard()
    }


    fun checkGiftCard() {

        val timestamp = currentTimestamp()

        // temporary request for signature generation
        val requestTempObject = CheckGiftCardRequest(scannedCode ?: "", timestamp)
        // The signature is built from the JSON of a request that holds only the code and
        // timestamp, with a fixed string appended, and then run through sha256. A null code is
        // signed as an empty string.
        val signature = sha256(Gson().toJson(requestTempObject) + "SIGN_KEY_PLACEHOLDER")

        // The request that is sent carries the same timestamp as the signed copy plus the
        // signature. Here the code is passed as is, even when it is null.
        val checkGCRequestObject = CheckGiftCardRequest(scannedCode, timestamp, signature)
        giftCardViewModel
            .secondaryService
            .checkGiftCard(checkGCRequestObject)
            .enqueue(GiftCardCallback(giftCardViewModel))
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The safe call leaves the menu unchanged when it has no refresh item.
        menu.findItem(R.id.menu_refresh)?.isVisible = false
    }


    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.btn_try_again -> {


                val connectivityManager =
                    rootView.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
                // A null activeNetworkInfo counts as not connected.
                val isConnected: Boolean = activeNetwork?.isConnected == true
                when (isConnected) {
                    // With no connection, nothing changes and the connection-failed layout stays
                    // on screen.
                    false -> {
                    }
                    true -> {
                        // show initial layout
                        rootView.findViewById<RelativeLayout>(R.id.layout_main).visibility =
                            View.VISIBLE
                        rootView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility =
                            View.GONE

                        initScanner()
                    }
                }
            }
        }
    }

    /**
     * This single loading dialog is shared by every path. initScanner shows it, and each callback
     * closes it through dismissDialog.
     */
    val dialogHolder = LoadingDialog()

    /**
     * Any pending timeout is cancelled first, so repeated calls from onResume and the retry button
     * never leave two fallback tasks queued.
     */
    private fun initScanner() {
        cancelTimeout()
        dialogHolder.show(rootView.context)
        // When permission is missing, the request is made and the camera is started straight away,
        // without waiting for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                rootView.context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {

            startCamera()
        } else {
            requestCameraPermission()
            startCamera()
        }



        //Fetching the wallet summary
        scanViewModel?.fetchWalletSummary()


    }

    fun startCamera() {
        rootView.scannerView.setResultHandler(this)
        rootView.scannerView.startCamera()
        rootView.scannerView.setSoundEffectsEnabled(true)
        rootView.scannerView.setAutoFocus(true)
        // This is 20000 ms, so ScanFailureDialog runs 20 seconds after the camera starts unless
        // handleResult, onPause or another teardown cancels it first.
        val fallbackFailureTime = 20000L
        // The no-argument Handler posts to the current thread's looper, so the fallback runs on
        // the thread that started the camera.
        timeoutHandler = Handler()
        timeoutTask = ScanFailureDialog(this)
        timeoutHandler?.postDelayed(timeoutTask as Runnable, fallbackFailureTime)


        //Logging the camera starts for giftcard
        val giftCardBundle = Bundle()
        giftCardBundle.putBoolean("scan_gift_card", true)
        logAppEvent("gift_card_scan", giftCardBundle)

    }


    /**
     * Any request error cancels the fallback and shows the connection-failed layout, and the
     * message is written into the info dialog view that onViewCreated inflated.
     */
    override fun showError(message: String, code: Int) {
        cancelTimeout()
        showNetworkError()
        dialogErrorMessage?.text = message
    }

    fun requestCameraPermission() {

        //  TO handle for Camera permission
        requestPermissions(
            arrayOf(Manifest.permission.CAMERA),
            REQUEST_CAMERA
        )

    }


    companion object {
        /**
         * Assigned in onAttach, this holds the most recently attached context and is shared by
         * every instance through the companion object.
         */
        lateinit var mContext: Context

        private const val REQUEST_CAMERA = 200

    }

    /**
     * Does nothing until startCamera has created both the handler and the task. After that, it
     * removes only the one pending fallback.
     */
    fun cancelTimeout() {
        timeoutHandler?.let {
            timeoutTask?.let { task ->
                it.removeCallbacks(task)

            }
        }
    }
}
