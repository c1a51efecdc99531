/*
 * Runs the wallet top-up screen. It loads the member's wallet summary, keeps the typed amount
 * formatted, requests a top-up QR code, draws it as a bitmap and counts down how long it stays
 * valid. Requests go through the activity-scoped WalletTopUpViewModel's apiService, and the
 * fragment registers itself as that view model's WalletTopUpListener, updating the screen in the
 * listener methods. A finished top-up reaches the host's TopUpSuccessListener in one of two ways:
 * a result kept in SessionStore, or a TopUpNotificationEvent from EventBus. The countdown shares
 * expiryTimer and expiryDeadline across onPause and onResume, and onAttach must run first because
 * it sets the context, activity and delegate that the later callbacks read.
 */
package app.ui.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.models.WalletSummary
import com.pelnolia.ecommerce.network.events.TopUpNotificationEvent
import com.pelnolia.ecommerce.network.request.TopUpQRCodeRequest
import com.pelnolia.ecommerce.network.response.TopUpQRCodeResponse
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse

import app.base.BaseActivity
import app.base2.BaseFragment
import app.ecommerce.listener.TopUpSuccessListener
import app.network.WalletTopUpViewModel
import app.network.TopUpQRCodeCallback
import app.network.WalletTopUpSummaryCallback
import app.net.listener.WalletTopUpListener
import app.prefs.SessionStore
import app.ui.LoadingDialog

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TopUpFragment : BaseFragment(), View.OnClickListener, WalletTopUpListener {

    private lateinit var mView: View
    private var walletSummary: WalletSummary? = null
    private var errorDialogBuilder: AlertDialog.Builder? = null
    private var dialogView: View? = null
    private var errorMessageView: TextView? = null
    private var remainingMillis: Long = 0
    /**
     * Non-null once a QR response has started a countdown. btn_top_up only requests a code while
     * this is null, and onViewCreated resets it to null.
     */
    private var expiryTimer: CountDownTimer? = null
    /**
     * The elapsedRealtime value at which the current code expires, or 0 when no countdown should
     * be resumed. elapsedRealtime keeps counting during sleep, so onResume can work out the real
     * time left.
     */
    private var expiryDeadline: Long = 0L
    /**
     * Reset to false in onViewCreated and before each request. When it is true as a response
     * arrives, onTopUpQrCode shows the expired state instead of starting a countdown.
     */
    var qrExpired: Boolean = false
    private lateinit var viewModel: WalletTopUpViewModel
    private val loadingHolder = LoadingDialog()
    lateinit var mActivity: MainActivity
    private lateinit var mDelegate: TopUpSuccessListener
    /**
     * The amount with grouping commas stripped, so a field showing "12,345" is kept here as
     * "12345". An empty value blocks btn_top_up.
     */
    private var topUpAmount = ""
    private val title = "Add Top Up"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(mActivity).get(WalletTopUpViewModel::class.java)
        viewModel.setWalletTopUpListener(this)
        showLoading()
        viewModel.apiService.getWalletSummary()
            .enqueue(WalletTopUpSummaryCallback(viewModel))
        mView.findViewById<ImageView>(R.id.img_qr_refresh).setOnClickListener(RetryClickListener(this))
        // check top up response
        val returnResult = SessionStore.getTopUp()
        // A result left in SessionStore is handed to the host once and then overwritten with an
        // empty string, so it is not delivered again the next time the fragment is created.
        if (!returnResult.isNullOrEmpty()) {
            mDelegate.onTopUpSuccess(returnResult)
            // clear top up reponse after success
            SessionStore.saveTopUp("")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(title, view.context)
        qrExpired = false
        // Inflated once with no parent and reused by every error dialog that onTopUpStatus shows.
        dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_info, null)
        errorMessageView = dialogView?.findViewById(R.id.tv_dialog_error_message)
        errorDialogBuilder = AlertDialog.Builder(mContext, R.style.CustomAlertDialog)
        errorDialogBuilder?.setView(dialogView)
        // view created at top up start => expiry timer should be nulled
        expiryTimer = null
        val cancelButton = mView.findViewById<MaterialButton>(R.id.btn_cancel)
        cancelButton.setOnClickListener(this)
        val topUpButton = mView.findViewById<MaterialButton>(R.id.btn_top_up)
        topUpButton.setOnClickListener(this)
        mView.findViewById<Button>(R.id.btn_try_again).setOnClickListener(this)
        val profileUrl = SessionStore.getUser().imagePath
        // Only a non-empty image path is loaded, with the same account icon used as placeholder
        // and on error. Without a path the layout's own image stays.
        if (profileUrl?.isNotEmpty() == true) {
            Glide.with(mContext)
                .load(profileUrl)
                .placeholder(R.drawable.ic_account_circle_blue_24dp)
                .error(R.drawable.ic_account_circle_blue_24dp)
                .circleCrop()
                .into(mView.findViewById<ImageView>(R.id.img_member_profile))
        }
        val et = mView.findViewById<EditText>(R.id.et_top_up_amount)
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Strips commas and reformats with US grouping, so typing 1234567 shows "1,234,567",
            // and moves the cursor to the end. The watcher is removed around setText because
            // setText fires onTextChanged again, which would otherwise recurse. An empty field
            // leaves topUpAmount empty and is not reformatted.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                topUpAmount = s.toString()
                if (topUpAmount.isNotEmpty()) {
                    topUpAmount = topUpAmount.replace(",", "")
                    val symbols = DecimalFormatSymbols(Locale.US)
                    val formatter = DecimalFormat("#,###,###", symbols)
                    val formattedString = formatter.format(topUpAmount.toDouble())
                    mView.findViewById<EditText>(R.id.et_top_up_amount).removeTextChangedListener(this)
                    mView.findViewById<EditText>(R.id.et_top_up_amount).setText(formattedString)
                    mView.findViewById<EditText>(R.id.et_top_up_amount).setSelection(formattedString.length)
                    mView.findViewById<EditText>(R.id.et_top_up_amount).addTextChangedListener(this)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mView = inflater.inflate(R.layout.fragment_wallet_topup, container, false)
        // This lets onPrepareOptionsMenu hide the refresh item while the screen is shown.
        setHasOptionsMenu(true)
        MainActivity.backAction = 10
        return mView
    }

    override fun clearViews() {
    }

    /**
     * Undoes each change made by showQrExpired: normal text color, full opacity and a hidden
     * refresh icon.
     */
    fun showQrVisible() {
        mView.findViewById<TextView>(R.id.tv_qr_expired_message).setTextColor((ContextCompat.getColor(mContext!!, R.color.textColor)))
        mView.findViewById<AppCompatImageView>(R.id.img_qr_code).alpha = 1.0f
        mView.findViewById<ImageView>(R.id.img_qr_refresh).visibility = View.GONE
    }
    /**
     * Clearing expiryDeadline keeps onResume from restarting the countdown. expiryTimer itself is
     * kept, so btn_top_up still does not request a new code.
     */
    fun cancelExpiryTimer() {
        expiryTimer?.cancel()
        expiryDeadline = 0L
    }

    /**
     * Swaps the paused timer for one of the given length that forwards ticks and finish to the old
     * timer object, whose handlers update the screen. Example: a deadline at 310,000 ms of elapsed
     * time and a resume at 70,000 gives 240,000 ms, shown at about 04:00. If the deadline has
     * already passed, millis is zero or less and CountDownTimer finishes at once, showing the
     * expired state. With no timer nothing happens.
     */
    private fun resumeExpiryTimer(millis: Long) {
        val timer = expiryTimer ?: return
        timer.cancel()
        expiryTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) = timer.onTick(millisUntilFinished)
            override fun onFinish() = timer.onFinish()
        }
        expiryTimer?.start()
    }

    /**
     * Acts only when a loading dialog exists and is showing, so any callback may call it without
     * checking first.
     */
    fun dismissDialog() {
        if (loadingHolder.dialog != null) {
            if (loadingHolder.dialog?.isShowing == true) {
                loadingHolder.dialog?.dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Events are delivered only between onStart and onStop. The isRegistered check avoids the
        // error EventBus raises when an object is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        dismissDialog()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread while the fragment is started. It stops the countdown and
     * passes the event, serialized to JSON with Gson, to the host.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSuccessTopup(notificationEvent: TopUpNotificationEvent) {
        cancelExpiryTimer()
        val gson = Gson()
        val returnResult = gson.toJson(notificationEvent)
        mDelegate.onTopUpSuccess(returnResult)
    }

    fun showLoading() {
        loadingHolder.show(mView.context)
    }

    override fun showMessage(message: String) {
        dismissDialog()
        // Assumes the host activity extends BaseActivity, whose logout dialog shows the message.
        if (activity != null) {
            (activity as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    override fun onAppUpdateRequired(message: String, appVersionLink: String) {
        dismissDialog()
        // Only the message reaches the host's version update dialog.
        if (activity != null) {
            (activity as BaseActivity).showVersionUpdateDialog(childFragmentManager, message)
        }
    }

    @SuppressLint("CheckResult")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_try_again -> {
                val connectivityManager =
                    mContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                // Retries only when a connected network exists. Otherwise the tap does nothing and
                // the connection-failed layout stays.
                if (networkInfo != null && networkInfo.isConnected) {
                    showMainLayout()
                    showLoading()
                    viewModel.apiService.getWalletSummary()
                        .enqueue(WalletTopUpSummaryCallback(viewModel))
                }
            }
            R.id.btn_top_up -> {
                // Checks run in this order: an empty amount puts an error on the field, no network
                // shows the failure layout, and a code is requested only while expiryTimer is
                // null. A second tap during a live countdown therefore only hides the keyboard.
                if (topUpAmount.isEmpty()) {
                    val et = mView.findViewById<EditText>(R.id.et_top_up_amount)
                    et.error = mView.context.getString(R.string.amount_required)
                } else {
                    val connectivityManager =
                        mContext!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = connectivityManager.activeNetworkInfo
                    if (networkInfo == null || !networkInfo.isConnected) {
                        showNetworkError()
                    } else {
                        if (expiryTimer == null) {
                            mView.findViewById<ConstraintLayout>(R.id.layout_qr).visibility = View.VISIBLE
                            mView.findViewById<ConstraintLayout>(R.id.layout_detail).visibility = View.VISIBLE
                            mView.findViewById<MaterialButton>(R.id.btn_cancel).text = mView.context.getString(R.string.cancel)
                            mView.findViewById<ConstraintLayout>(R.id.layout_background).setBackgroundResource(R.drawable.large_blue_bg)
                            requestTopUpQrCode()
                        }
                    }
                    hideKeyboard()
                }
            }
            R.id.btn_cancel -> {
                // Logs a top_up event carrying top_up_cancel to both the logger and Firebase
                // Analytics. It then stops the countdown and leaves through the activity's back
                // handling.
                val bundle = Bundle()
                bundle.putBoolean("top_up_cancel", true)
                logger!!.logEvent("top_up", bundle)
                firebaseAnalytics!!.logEvent("top_up", bundle)
                hideKeyboard()
                cancelExpiryTimer()
                mActivity.onBackPressed()
            }
        }
    }

    override fun onWalletSummaryLoaded(message: String, response: WalletSummaryResponse) {
        // Keeps the summary in walletSummary and fills the card, balance, name and unit texts
        // before closing the loading dialog.
        walletSummary = response.walletSummary
        mView.findViewById<TextView>(R.id.tv_member_card_no).text = walletSummary!!.cardNo
        mView.findViewById<TextView>(R.id.tv_current_amount).text = walletSummary!!.balanceText
        mView.findViewById<TextView>(R.id.tv_member_name).text = walletSummary!!.name
        mView.findViewById<TextView>(R.id.tv_pay_unit).text = walletSummary!!.unit
        dismissDialog()
    }

    fun requestTopUpQrCode() {
        // enqueue returns at once, so the loading dialog shown here is dismissed and the main
        // layout restored before any response arrives.
        qrExpired = false        
        showLoading()
        val topUpRequest = TopUpQRCodeRequest(topUpAmount)
        viewModel.apiService.getTopupQRCode(topUpRequest)
            .enqueue(TopUpQRCodeCallback(viewModel))
        dismissDialog()
        showMainLayout()
    }

    override fun onTopUpQrCode(message: String, response: TopUpQRCodeResponse?) {
        // Draws the QR image when the response has a code and logs the amount and code. It then
        // either fills the detail texts and starts the countdown, or shows the expired state when
        // qrExpired is set.
        var bitmap: Bitmap? = null
        val result = response!!.results!!

        if (result.qrCode != null) {
            var bitMatrix: BitMatrix? = null
            // An IllegalArgumentException from the encoder leaves bitMatrix null, so the image
            // view is given a null bitmap.
            try {
                bitMatrix = MultiFormatWriter().encode(result.qrCode, BarcodeFormat.QR_CODE, 500, 500, null)
            } catch (e: IllegalArgumentException) {
            }

            if (bitMatrix != null) {
                val bitMatrixWidth = bitMatrix.width
                val bitMatrixHeight = bitMatrix.height
                val pixels = IntArray(bitMatrixWidth * bitMatrixHeight)
                // Dark modules become black pixels and light ones white. Pixel (x, y) sits at
                // index y * width + x, so in a 500-wide matrix pixel (3, 2) is index 1003.
                for (y in 0 until bitMatrixHeight) {
                    val offset = y * bitMatrixWidth
                    for (x in 0 until bitMatrixWidth) {
                        pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                    }
                }
                bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_4444)
                bitmap.setPixels(pixels, 0, 500, 0, 0, bitMatrixWidth, bitMatrixHeight)
            }
            mView.findViewById<AppCompatImageView>(R.id.img_qr_code).setImageBitmap(bitmap)
        }
        val bundle = Bundle()
        bundle.putString("top_up_amount", topUpAmount)
        bundle.putString("top_up_qr_code", result.qrCode)
        logger!!.logEvent("top_up", bundle)
        firebaseAnalytics!!.logEvent("top_up", bundle)
        if (!qrExpired) {
            showQrVisible()
            val topUpAmountValue = result.topupAmount!!.toLong()
            mView.findViewById<TextView>(R.id.tv_top_up_amount).text = run {
                try {
                    // English integer grouping turns a top-up amount of 12345 into "12,345".
                    val formatter = NumberFormat.getIntegerInstance(Locale.ENGLISH)
                    formatter.format(topUpAmountValue)
                } catch (e: NumberFormatException) {
                    ""
                }
            }
            mView.findViewById<TextView>(R.id.tv_top_up_unit).text = result.unit
            mView.findViewById<TextView>(R.id.tv_existing_amount).text = result.currentAmountText
            mView.findViewById<TextView>(R.id.tv_add_top_up_amount).text = "(+) ${result.topupAmountText}"
            dismissDialog()

            // expiry timer to count down remaining time
            val amountLong = result.expiryInterval.toLong() * 1000
            // expiryInterval is taken as seconds, so 300 gives 300,000 ms. Any running timer is
            // cancelled first so that two countdowns never write the same text, and the deadline
            // is stored for onResume.
            expiryTimer?.cancel()
            expiryDeadline = SystemClock.elapsedRealtime() + amountLong
            expiryTimer = object : CountDownTimer(
                /* millisInFuture = */
                amountLong,
                /* countDownInterval = */
                1000
            ) {
                // Ticks about once a second. Example: 125,000 ms left gives 125000/1000/60 = 2
                // minutes and 125 % 60 = 5 seconds, shown as "02:05" between the expired-text and
                // time-left strings.
                override fun onTick(millisUntilFinished: Long) {
                    remainingMillis = millisUntilFinished
                    if (expiryTimer != null) {
                        val millis = millisUntilFinished.toInt()
                        val minutes = millis / 1000 / 60
                        val seconds = millis / 1000 % 60 // Up to 59
                        val testData = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
                        mView.findViewById<TextView>(R.id.tv_qr_expired_message).text =
                            "${mView.context.getString(R.string.qr_expired_text)} $testData ${mView.context.getString(R.string.str_left)}"
                        Log.e("data", testData)
                    }
                }

                @SuppressLint("NewApi")
                override fun onFinish() {
                    showQrExpired()
                }
            }
            expiryTimer?.start()
        } else {
            showQrExpired()
        }
        dismissDialog()
    }

    override fun showNetworkError() {
        dismissDialog()
        // Replaces the whole main layout with the connection-failed layout. btn_try_again switches
        // back through showMainLayout.
        mView.findViewById<ConstraintLayout>(R.id.layout_main).visibility = View.GONE
        mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.VISIBLE
    }

    override fun showError(error: String, code: Int) {
        // Every error reuses the connection-failed layout and shows the given text in it.
        showNetworkError()
        mView.findViewById<TextView>(R.id.tv_error_message).text = error
    }

    @SuppressLint("SetTextI18n")
    private fun showQrExpired() {
        mView.findViewById<TextView>(R.id.tv_qr_expired_message).text = mView.context.getString(R.string.qr_expired)
        mView.findViewById<TextView>(R.id.tv_qr_expired_message).setTextColor((ContextCompat.getColor(mContext!!, R.color.redText)))
        mView.findViewById<AppCompatImageView>(R.id.img_qr_code).alpha = 0.2f
        mView.findViewById<ImageView>(R.id.img_qr_refresh).visibility = View.VISIBLE
    }

    override fun onTopUpStatus(error: String, code: Int) {
        // The same dialogView is reused on every call. It is detached from any earlier dialog
        // first because a view that already has a parent cannot be added again and show would
        // fail. The OK button gets a BackPressListener holding this dialog and fragment.
        mView.findViewById<ConstraintLayout>(R.id.layout_main).visibility = View.GONE
        (dialogView?.parent as? ViewGroup)?.removeView(dialogView)
        val dialog = errorDialogBuilder?.show()
        errorMessageView!!.text = error
        val btnOk = dialog?.findViewById<Button>(R.id.btn_ok)
        btnOk!!.setOnClickListener(BackPressListener(dialog, this))
        dismissDialog()
    }

    private fun showMainLayout() {
        // Reverse of showNetworkError.
        mView.findViewById<ConstraintLayout>(R.id.layout_main).visibility = View.VISIBLE
        mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.GONE
    }

    private fun hideKeyboard() {
        // HIDE_NOT_ALWAYS hides the keyboard unless it was forced open.
        val imm = mContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mView.findViewById<EditText>(R.id.et_top_up_amount).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    companion object {
        /**
         * Shared by every instance and set in onAttach, so it holds the most recently attached
         * context. The dialogs, Glide and the system-service lookups read it.
         */
        lateinit var mContext: Context
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host must be MainActivity. This cast throws ClassCastException before the
        // TopUpSuccessListener check runs.
        mActivity = context as MainActivity

        // The try only turns a host without TopUpSuccessListener into a RuntimeException with a
        // message.
        try {
            mDelegate = context as TopUpSuccessListener
        } catch (e: ClassCastException) {
            throw RuntimeException("$context must implement OnFragmentCommunicationListener")
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The safe call lets a menu without the refresh item pass unchanged.
        menu.findItem(R.id.menu_refresh)?.isVisible = false
    }

    override fun onResume() {
        super.onResume()
        dismissDialog()
        // A deadline above zero means a countdown was paused, and it restarts with the time left.
        // cancelExpiryTimer resets the deadline to 0, so a cancelled countdown stays stopped.
        if (expiryDeadline > 0L) {
            resumeExpiryTimer(expiryDeadline - SystemClock.elapsedRealtime())
        }
    }

    override fun onPause() {
        super.onPause()
        dismissDialog()
        // The countdown is cancelled here, and onResume restarts it for the time left.
        expiryTimer?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissDialog()
        // Also clears expiryDeadline, so nothing resumes the countdown afterwards.
        cancelExpiryTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
