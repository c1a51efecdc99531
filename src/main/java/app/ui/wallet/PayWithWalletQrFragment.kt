/*
 * Lets a user type an amount, checks it against the wallet balance, requests a spending QR code,
 * draws it and counts down until it expires. On each resume it passes any stored top-up result to
 * the host delegate, gets the activity-scoped PayWithWalletViewModel and loads the wallet summary.
 * Results come back through the WalletListener overrides, which fill the views and close the
 * loading dialog. Pressing pay calls requestQrCode only when no countdown exists yet;
 * onSpentQrCode then draws the code and starts the timer. A payment notification over EventBus
 * stops the timer and is forwarded to the delegate.
 */
package app.ui.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.models.SpentQRCode
import com.pelnolia.ecommerce.models.WalletSummary
import com.pelnolia.ecommerce.network.events.SpentNotificationEvent
import com.pelnolia.ecommerce.network.request.SpentQrCodeRequest
import com.pelnolia.ecommerce.network.response.SpentQRCodeResponse
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse

import app.base.BaseActivity
import app.base2.BaseFragment
import app.ecommerce.listener.WalletPaymentSuccessListener
import app.net.listener.WalletListener
import app.network.SpentQrCallback
import app.network.PayWithWalletSummaryCallback
import app.network.PayWithWalletViewModel
import app.prefs.SessionStore
import app.ui.LoadingDialog

import kotlinx.android.synthetic.main.fragment_pay_with_wallet_qr.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class PayWithWalletQrFragment : BaseFragment(), View.OnClickListener,
    WalletListener {

    companion object {
        /**
         * Static and set in onAttach; showQrExpired reads it, so that method works only after the
         * fragment has been attached once.
         */
        lateinit var mContext: Context
    }

    private val title: String = "Pay With Wallet"
    private lateinit var mView: View
    private var dialogView: View? = null
    private var walletSummary: WalletSummary? = null
    private var qrCode: String? = null
    /**
     * Updated on every tick with the milliseconds left on the current countdown.
     */
    private var timeRemaining: Long = 0
    /**
     * Null until the first QR response starts a countdown; the pay button only requests a code
     * while this is null.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Picks which branch onSpentQrCode takes: fill the details and start a countdown, or show the
     * expired state.
     */
    private var isRefreshing: Boolean = false
    private var viewModel: PayWithWalletViewModel? = null
    private lateinit var delegate: WalletPaymentSuccessListener
    private lateinit var mActivity: MainActivity
    /**
     * Holds the typed amount with its grouping commas removed, so it can be sent and parsed as a
     * plain number.
     */
    var amount: String = "0"

    private val progressHelper: LoadingDialog = LoadingDialog()

    @SuppressLint("SetTextI18n")
    fun showQrExpired() {
        mView.tv_qr_expired_message.text = mContext.getString(R.string.qr_expired)
        mView.tv_qr_expired_message.setTextColor(
            ContextCompat.getColor(
                mView.context,
                R.color.redText
            )
        )
        mView.img_qr_code.alpha = 0.2f
        mView.img_qr_refresh.visibility = View.VISIBLE
    }

    /**
     * The host must be a MainActivity, which serves both as the activity and as the
     * WalletPaymentSuccessListener delegate.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as MainActivity
        try {
            delegate = context as MainActivity
        } catch (e: ClassCastException) {
            throw RuntimeException("$context must implement OnFragmentCommunicationListener")
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(R.layout.fragment_pay_with_wallet_qr, container, false)
        MainActivity.backAction = 11
        setHasOptionsMenu(true)
        // Cancels any timer left from an earlier view and clears the field, so a new view starts
        // with no countdown and the pay button can request a code again.
        cancelTimer()
        countDownTimer = null
        return mView
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The screen view is logged under the fixed title field.
        logScreenView(title, view.context)

        val inflater: LayoutInflater = LayoutInflater.from(context)
        dialogView = inflater.inflate(R.layout.dialog_info, null)
        dialogView?.findViewById<TextView>(R.id.tv_dialog_error_message)

        val wrapper =
            ContextThemeWrapper(mView.context, R.style.CustomAlertDialog)
        val builder = wrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        isRefreshing = false
        // All four buttons share this fragment's onClick, which tells them apart by view id.
        mView.img_qr_refresh.setOnClickListener(this)
        mView.btn_cancel.setOnClickListener(this)
        mView.btn_pay_with_wallet.setOnClickListener(this)
        mView.btn_try_again.setOnClickListener(this)

        // The profile picture is loaded only for a non-empty path, circle-cropped, with the
        // default icon shown while loading and on error.
        if (SessionStore.getUser().imagePath != null && SessionStore.getUser().imagePath!!.isNotEmpty()) {
            Glide.with(mView.context).load(SessionStore.getUser().imagePath).error(R.drawable.icon_social_profile)
                .placeholder(R.drawable.icon_social_profile)
                .circleCrop().into(mView.img_member_profile)
        }

        mView.et_pay_with_wallet.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Example: after the user types "1,2345", amount becomes "12345", the field shows
                // "12,345" and the cursor moves to its end.
                amount = s.toString()

                if (amount.isNotEmpty()) {
                    amount = amount.replace(",", "")

                    val formatSymbols = DecimalFormatSymbols(Locale.US)
                    val formatter = DecimalFormat("#,###,###", formatSymbols)

                    val formattedString = formatter.format(amount.toDouble())

                    //setting text after format to EditText
                    mView.et_pay_with_wallet.removeTextChangedListener(this)
                    mView.et_pay_with_wallet.setText(formattedString)
                    mView.et_pay_with_wallet.setSelection(formattedString.length)
                    mView.et_pay_with_wallet.addTextChangedListener(this)
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    override fun onResume() {
        super.onResume()

        var topUp = SessionStore.getTopUp()

        // Null and empty both mean there is no pending top-up; saving "" afterwards makes sure the
        // stored result reaches the delegate only once.
        if (topUp != null && topUp != "") {
            delegate.onWalletPaymentSuccess(topUp)
            SessionStore.saveTopUp("")
        }

        // The view model is scoped to the activity, and this fragment is set as its view before
        // the summary is requested.
        viewModel = androidx.lifecycle.ViewModelProviders.of(mActivity).get(PayWithWalletViewModel::class.java)
        viewModel?.view = this
        loadWalletSummary()
    }

    override fun onStart() {
        super.onStart()
        // Guarded by isRegistered so repeated onStart calls do not register the same subscriber
        // twice; onStop removes it again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {

        super.onStop()

        // The loading dialog is closed whenever the fragment leaves the screen, so no dialog stays
        // up over another screen.
        dismissProgress()

        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()

        dismissProgress()
    }

    private fun hideKeyboard() {
        val imm = mView.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            mView.et_pay_with_wallet.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val refreshMenu = menu.findItem(R.id.menu_refresh)
        // The activity's refresh menu item is hidden while this screen is shown.
        if (refreshMenu != null) refreshMenu.isVisible = false
    }

    private fun loadWalletSummary() {
        // The progress dialog shown here stays up until onWalletSummary or an error callback
        // dismisses it.
        showProgress()
        viewModel?.let { it.api.getWalletSummary().enqueue(PayWithWalletSummaryCallback(it)) }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_try_again -> {
                val activeNetworkInfo =
                    (mView.context.getSystemService(Context.CONNECTIVITY_SERVICE) as
                            ConnectivityManager).activeNetworkInfo

                // Without a connection nothing happens and the error layout stays visible.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    showContent()
                    loadWalletSummary()
                }
            }

            R.id.btn_pay_with_wallet -> {
                // An empty amount only sets an error on the input; the keyboard stays open.
                if (amount == "") {
                    mView.et_pay_with_wallet.error = mView.context.getString(R.string.amount_required)
                } else {
                    // Amount and balance are compared as decimal numbers; a missing or unreadable
                    // value is treated as not enough.
                    val payAmount = amount.toBigDecimalOrNull()
                    val balance = walletSummary?.balance?.toBigDecimalOrNull()
                    // Example: amount "1500" against balance "1200" shows the insufficient-amount
                    // dialog; amount "800" goes on to the connectivity check.
                    if (payAmount == null || balance == null || payAmount > balance) {
                        val msg: String = mView.context.getString(R.string.str_insufficient_amount)
                        if (activity != null) (activity as BaseActivity).showMessageDialog(
                            msg,
                            fragmentManager = childFragmentManager
                        )
                    } else {
                        val activeNetworkInfo =
                            (mView.context.getSystemService(Context.CONNECTIVITY_SERVICE) as
                                    ConnectivityManager).activeNetworkInfo

                        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                            // Once a countdown has been created, later presses only hide the
                            // keyboard, because countDownTimer is cleared only in onCreateView.
                            if (countDownTimer == null) {
                                mView.layout_qr.visibility = View.VISIBLE
                                mView.layout_detail.visibility = View.VISIBLE
                                mView.btn_cancel.text = mView.context.getString(R.string.cancel)
                                mView.layout_background.setBackgroundResource(R.drawable.large_blue_bg)
                                requestQrCode()
                            }
                        } else {
                            showNetworkError()
                        }
                    }

                    hideKeyboard()
                }
            }

            R.id.btn_cancel -> {
                val bundle = Bundle()
                bundle.putBoolean("payment_cancel", true)
                // The same cancel bundle goes to both the logger and Firebase Analytics.
                logger.logEvent("pay_with_wallet", bundle)
                firebaseAnalytics.logEvent("pay_with_wallet", bundle)
                hideKeyboard()
                // The timer is cancelled before going back so that its callbacks do not keep
                // writing to this fragment's views.
                cancelTimer()
                mActivity.onBackPressed()
            }

            R.id.img_qr_refresh -> {
                isRefreshing = true
                // The code is shown as active again before the connectivity check; without a
                // connection the error layout replaces it.
                showQrActive()

                val activeNetworkInfo =
                    (mView.context.getSystemService(Context.CONNECTIVITY_SERVICE) as
                            ConnectivityManager).activeNetworkInfo

                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                    requestQrCode()
                } else {
                    showNetworkError()
                }
            }
        }
    }

    private fun requestQrCode() {
        // The flag is reset here before the request is sent, so onSpentQrCode sees the value set
        // at this point.
        isRefreshing = false
        showProgress()
        val inputBean = SpentQrCodeRequest(amount.toString())
        viewModel?.let { it.api.getSpentQRCode(inputBean).enqueue(SpentQrCallback(it)) }
        // The content layout is shown at once, without waiting for the response.
        showContent()
    }

    fun cancelTimer() {
        // Only stops the timer; the field keeps its reference, so the pay button still sees a
        // countdown as existing.
        if (countDownTimer != null) countDownTimer!!.cancel()
    }

    private fun showQrActive() {
        // Undoes showQrExpired: normal text colour, full opacity and the refresh icon hidden.
        mView.tv_qr_expired_message.setTextColor(
            ContextCompat.getColor(
                mView.context,
                R.color.textColor
            )
        )
        mView.img_qr_code.alpha = 1f
        mView.img_qr_refresh.visibility = View.GONE
    }

    override fun onSpentQrCode(message: String, response: SpentQRCodeResponse) {
        val spentQrCode: SpentQRCode? = response.spentQRCode
        qrCode = spentQrCode?.qrCode

        // The amount and the returned code are logged whether or not a code came back.
        val bundle = Bundle()
        bundle.putString("pay_amount", amount.toString())
        bundle.putString("spent_qr_code", qrCode)
        logger.logEvent("pay_with_wallet", bundle)
        firebaseAnalytics.logEvent("pay_with_wallet", bundle)

        // With no code in the response, the image keeps whatever it showed before.
        if (qrCode != null) {
            val content = spentQrCode?.qrCode ?: ""
            val size = 500 //pixels

            // a value that cannot be encoded leaves the image empty
            var bmp: Bitmap? = null
            val bitMatrix = try {
                // Asks for a 500 by 500 pixel QR matrix; content that cannot be encoded throws
                // IllegalArgumentException, which becomes a null matrix and so a cleared image.
                MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, null)
            } catch (e: IllegalArgumentException) {
                null
            }
            if (bitMatrix != null) {
                val width = bitMatrix.width
                val height = bitMatrix.height
                // One int per pixel in row-major order: the pixel at (x, y) sits at index y *
                // width + x.
                val pixels = IntArray(width * height)

                for (y in 0 until height) {
                    val offset = y * width
                    for (x in 0 until width) {
                        // Set modules and unset modules get the two fixed colour values.
                        pixels[offset + x] =
                            if (bitMatrix.get(x, y)) -0x1000000 else -0x1
                    }
                }
                // Each pixel is stored in 16 bits in the ARGB_4444 format.
                bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
                bmp.setPixels(
                    pixels,
                    0,
                    size /* width */,
                    0,
                    0,
                    width,
                    height
                )
            }

            mView.img_qr_code.setImageBitmap(bmp)
        }

        if (!isRefreshing) {
            showQrActive()
            if (spentQrCode != null) {
                // The paid amount, unit, current balance and the balance change prefixed with "(-)
                // " are taken as text straight from the response.
                mView.tv_paid_amount.text = spentQrCode.spentAmountText
                mView.tv_paid_unit.text = spentQrCode.unit

                mView.tv_existing_amount.text = spentQrCode.currentAmountText
                mView.tv_add_paid_amount.text = "(-) " + spentQrCode.spentAmountText

                // The expiry interval is multiplied by 1000 to give milliseconds; for example 300
                // gives a 300000 ms countdown that ticks each second.
                var countDownInterval = spentQrCode.expiryInterval * 1000L;

                countDownTimer = object : CountDownTimer(countDownInterval, 1000L) {
                    @SuppressLint("NewApi")
                    override fun onFinish() {
                        // When the countdown ends the code is greyed out and the refresh icon
                        // appears.
                        showQrExpired()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        timeRemaining = millisUntilFinished
                        if (countDownTimer != null) {

                            // Example: 125000 ms left gives 125 seconds, so minutes 2 and seconds
                            // 5, formatted as "02:05".
                            val minutes = (millisUntilFinished.toInt() / 1000) / 60
                            val seconds = (millisUntilFinished.toInt() / 1000) % 60
                            val data = String.format(
                                Locale.ENGLISH,
                                "%02d:%02d",
                                minutes,
                                seconds
                            )
                            // The message is built from the expiry text, the time left and the
                            // "left" text, joined by spaces.
                            mView.tv_qr_expired_message.setText(
                                mView.context.getString(R.string.qr_expired_text) + ' ' + data + ' ' +
                                        mView.context.getString(R.string.str_left)
                            )
                            Log.e("data", data)
                        }
                    }

                }.start()
            }
        } else {
            // In this branch the labels keep their old values and no new countdown starts.
            showQrExpired()
        }

        // Closes the progress dialog opened in requestQrCode.
        dismissProgress()
    }

    override fun showError(message: String, code: Int) {
        // Swaps the main layout for the error layout, then shows the message from the request.
        showNetworkError()
        mView.tv_error_message.text = message
    }

    override fun showMessage(message: String) {
        dismissProgress()
        // Closes progress first, then shows the message in the activity's logout dialog.
        if (activity != null) (activity as BaseActivity).showLogoutDialog(childFragmentManager, message)
    }

    override fun onAppUpdateRequired(message: String, appVersionLink: String) {
        dismissProgress()
        // Closes progress first, then shows the message in the activity's version update dialog.
        if (activity != null) (activity as BaseActivity).showVersionUpdateDialog(childFragmentManager, message)
    }

    override fun onWalletSummary(message: String, response: WalletSummaryResponse) {
        // Stored for the balance check in the pay button handler; a null summary there is treated
        // as not enough balance.
        walletSummary = response.walletSummary
        mView.tv_member_card_no.text = walletSummary?.cardNo
        mView.tv_current_amount.text = walletSummary?.balanceText
        mView.tv_member_name.text = walletSummary?.name
        mView.tv_pay_unit.text = walletSummary?.unit

        dismissProgress()
    }

    /**
     * Only this main-thread subscriber receives SpentNotificationEvent; it stops the countdown
     * and passes the event to onWalletPaymentSuccess once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSuccessTopup(event: SpentNotificationEvent) {
        cancelTimer()
        // The event is sent as a JSON string, the same string form that onResume passes for a
        // stored top-up.
        var json = Gson().toJson(event)
        delegate.onWalletPaymentSuccess(json)
    }

    private fun showProgress() {
        progressHelper.show(mView.context)
    }

    private fun dismissProgress() {
        // Dismisses only a dialog that exists and is showing, so the many lifecycle calls to this
        // method are harmless when nothing is open.
        if (progressHelper.dialog != null && progressHelper.dialog!!.isShowing) {
            progressHelper.dialog?.dismiss()
        }
    }

    private fun showContent() {
        mView.layout_main.visibility = View.VISIBLE
        mView.layoutConnectionFailed.visibility = View.GONE
    }

    override fun showNetworkError() {
        dismissProgress()
        // Also closes the progress dialog, so a failed request does not leave it spinning.
        mView.layout_main.visibility = View.GONE
        mView.layoutConnectionFailed.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()

        dismissProgress()
        // Stops the countdown so its ticks no longer update this fragment once it is destroyed.
        cancelTimer()
    }

    override fun onDetach() {
        super.onDetach()
        // Closes any loading dialog left open when the fragment leaves its activity.
        dismissProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
