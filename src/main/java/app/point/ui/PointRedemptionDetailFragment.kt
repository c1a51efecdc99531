/*
 * Shows a member's redemption QR code for a chosen reward, with a countdown until the code
 * expires. The reward details come from the fragment arguments in onViewCreated. Each onResume
 * binds two activity-scoped view models to this fragment and calls requestRedemption, which sends
 * a point-balance request and a QR generation request. Results come back through the listener
 * callbacks: onPointBalanceLoaded fills in the balance, onPointRedemptionGenerated draws the QR
 * and starts a CountDownTimer, and the error callbacks swap the main layout for a
 * connection-failed layout. The timer is cancelled on pause, stop, detach and destroy, and before
 * any new one starts.
 */
package app.point.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.net.listener.PointBalanceListener
import app.net.listener.PointRedemptionGenerateListener
import app.network.GeneratePointRedemptionViewModel
import app.network.PointBalanceViewModel
import app.network.GeneratePointRedemptionCallback
import app.base2.BaseFragment
import app.ui.AppUtils
import app.ui.LoadingDialog
import app.prefs.SessionStore
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.models.PointRedemption
import com.pelnolia.ecommerce.network.request.GeneratePointRedemptionRequest
import com.pelnolia.ecommerce.network.request.PointBalanceRequest
import com.pelnolia.ecommerce.network.response.GeneratePointRedemptionResponse
import com.pelnolia.ecommerce.network.response.PointBalanceResponse
import java.text.NumberFormat
import java.util.Locale

/**
 * Implements the click listener for its own buttons and both network listener interfaces, so the
 * view models set up in onResume call straight back into it.
 */
class PointRedemptionDetailFragment : BaseFragment(), View.OnClickListener,
    PointBalanceListener, PointRedemptionGenerateListener {

    /**
     * Set in onCreateView, and every view lookup goes through it, so touching it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    /**
     * The running expiry timer, or null before the first QR is drawn; it is replaced on each
     * successful generation.
     */
    private var qrCountDownTimer: CountDownTimer? = null
    private var remainingMillis: Long = 0
    private var redemptionName: String? = null
    private var promotionRefNo: String? = null
    private lateinit var pointBalanceViewModel: PointBalanceViewModel
    private lateinit var redemptionViewModel: GeneratePointRedemptionViewModel
    private lateinit var mainActivity: MainActivity
    /**
     * Quantity and per-item points from the arguments; both stay 0 when no arguments are supplied,
     * and their product is the total shown by requestRedemption.
     */
    private var redeemQuantity: Int? = 0
    private var pointsPerItem: Long? = 0
    private val loadingHelper = LoadingDialog()
    val screenTitle = "Point Redemption Detail"

    companion object {
        /**
         * Saved in onAttach and read by showQrExpired and the colour lookups; because it lives in
         * the companion, it is shared by all instances and holds the context of the last one
         * attached.
         */
        lateinit var appContext: Context
    }

    override fun onResume() {
        super.onResume()
        // Stops any timer left from an earlier visit before a fresh QR is requested.
        cancelCountDown()
        // The view models come from MainActivity's scope, so they outlive this fragment, and
        // setView points their callbacks at the current instance; mainActivity must already have
        // been set by onAttach.
        pointBalanceViewModel = androidx.lifecycle.ViewModelProviders.of(this.mainActivity).get(
            PointBalanceViewModel::class.java
        ) as PointBalanceViewModel
        pointBalanceViewModel.setView(this)

        redemptionViewModel = androidx.lifecycle.ViewModelProviders.of(this.mainActivity).get(
            GeneratePointRedemptionViewModel::class.java
        ) as GeneratePointRedemptionViewModel
        redemptionViewModel.setView(this)
        requestRedemption()
    }

    override fun onPause() {
        super.onPause()
        // Closes the loading dialog and halts the countdown so that no ticks touch the hidden
        // view.
        dismissDialog()
        cancelCountDown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(screenTitle, view.context)
        setHasOptionsMenu(true)
        MainActivity.backAction = 2
        qrCountDownTimer = null
        val b = this.arguments
        if (b != null) {
            // The "response" argument must be a PointRedemption, or this cast throws
            // ClassCastException; a missing "redeemQuantity" reads as 0.
            val item = b.getSerializable("response") as PointRedemption
            redeemQuantity = b.getInt("redeemQuantity")
            redemptionName = item.name
            pointsPerItem = item.point
            promotionRefNo = item.promotionRefNo
        }
        view.findViewById<TextView>(R.id.tv_member_card_no).text = SessionStore.getUser().memberCardNo
        view.findViewById<TextView>(R.id.tv_member_name).text = SessionStore.getUser().name
        com.bumptech.glide.Glide.with(this).load(SessionStore.getUser().imagePath).error(R.drawable.no_image).placeholder(R.drawable.no_image).circleCrop()
            .into(view.findViewById<ImageView>(R.id.img_member_profile))
        rootView.findViewById<ImageView>(R.id.img_point_redemption_refresh_qr).setOnClickListener(this)
        rootView.findViewById<MaterialButton>(R.id.btn_cancel).setOnClickListener(this)
        rootView.findViewById<Button>(R.id.btn_try_again).setOnClickListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_point_redemption_detail, container, false)
        rootView = view
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
        mainActivity = appContext as MainActivity
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Hides the activity's refresh item on this screen; the ?. call skips menus that lack it.
        menu.findItem(R.id.menu_refresh)?.isVisible = false
    }

    override fun onStop() {
        super.onStop()
        dismissDialog()
        cancelCountDown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        dismissDialog()
        cancelCountDown()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissDialog()
        cancelCountDown()
    }

    override fun showNetworkError() {
        dismissDialog()

        // Hides the main layout and shows the connection-failed one; btn_try_again reverses this
        // through showMainContent.
        rootView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.VISIBLE
        rootView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.GONE
    }

    fun dismissDialog() {
        // Dismisses only when a dialog exists and is showing, so the repeated calls from lifecycle
        // methods and callbacks do nothing extra.
        if (loadingHelper.dialog != null && loadingHelper.dialog?.isShowing == true) {
            loadingHelper.dialog?.dismiss()
        }
    }

    override fun showMessage(message: String) {
        dismissDialog()
        if (activity != null) {
            (activity as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    override fun showError(message: String, code: Int) {
        dismissDialog()
        // showNetworkError does the layout swap, and the message then goes into the error text
        // view.
        showNetworkError()

        rootView.findViewById<TextView>(R.id.tv_error_message).text = message
    }

    override fun onPointBalanceLoaded(message: String, response: PointBalanceResponse?) {
        // Both balance labels get the same text: the point total with English digit grouping plus
        // the points suffix. For example, 12345 becomes 12,345, and a null response shows 0.
        rootView.findViewById<TextView>(R.id.tv_member_current_points).text = (
                try {
                    NumberFormat.getIntegerInstance(Locale.ENGLISH)
                        .format(response?.point ?: 0L)
                } catch (e: NumberFormatException) {
                    ""
                }) + rootView.context.getString(R.string.points)
        rootView.findViewById<TextView>(R.id.tv_point_redemption_current_points).text =  (
                try {
                    NumberFormat.getIntegerInstance(Locale.ENGLISH)
                        .format(response?.point ?: 0L)
                } catch (e: NumberFormatException) {
                    ""
                }) + rootView.context.getString(R.string.points)
    }

    override fun onPointRedemptionGenerated(message: String, response: GeneratePointRedemptionResponse) {
        // A missing QR DTO or code falls back to an empty string, which is still handed to the
        // encoder.
        val qrCode = response.generateQRDTO?.qrCode ?: ""
        var bitmap: Bitmap? = null
        var bitMatrix: BitMatrix? = null
        val size = 500
        try {
            bitMatrix = MultiFormatWriter().encode(
                    qrCode,
                    BarcodeFormat.QR_CODE,
                    size,
                    size, null
                )
        } catch (e: IllegalArgumentException) {
            // the QR image stays empty when the code cannot be encoded
        }

        // When encoding failed, the bitmap stays null and setImageBitmap clears the image.
        if (bitMatrix != null) {
            val bitMatrixWidth = bitMatrix.width
            val bitMatrixHeight = bitMatrix.height
            val pixels = IntArray(bitMatrixWidth * bitMatrixHeight)
            // Each matrix cell becomes one pixel, black when set and white otherwise, written row
            // by row at offset y times the width.
            for (y in 0 until bitMatrixHeight) {
                val offset = y * bitMatrixWidth
                for (x in 0 until bitMatrixWidth) {
                    pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            val param = Bitmap.Config.ARGB_4444
            bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, param)
            bitmap.setPixels(pixels, 0, size, 0, 0, bitMatrixWidth, bitMatrixHeight)
        }
        rootView.findViewById<AppCompatImageView>(R.id.img_point_redemption_qr).setImageBitmap(bitmap)
        // Undoes the expired styling from showQrExpired: normal text colour, full opacity and a
        // hidden refresh icon.
        rootView.findViewById<TextView>(R.id.tv_point_redemption_qr_expired_message).setTextColor(
            ContextCompat.getColor(appContext, R.color.textColor)
        )
        rootView.findViewById<AppCompatImageView>(R.id.img_point_redemption_qr).alpha = 1.0f
        rootView.findViewById<ImageView>(R.id.img_point_redemption_refresh_qr).visibility = View.GONE

        val countDownInterval = (1000).toLong()
        // The expiry interval is multiplied by 1000 for the timer, so 180 gives a 180000 ms
        // countdown that ticks every 1000 ms. A missing value gives 0, and the timer finishes at
        // once.
        val expiryInterval = response.generateQRDTO?.expiryInterval ?: 0L
        // Cancels the previous timer so that a refresh cannot leave two timers writing to the same
        // label.
        cancelCountDown()
        qrCountDownTimer = object : CountDownTimer((expiryInterval * 1000), countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                if (qrCountDownTimer != null) {
                    // Shows the remaining time as mm:ss. For example, 125000 ms gives 2 minutes
                    // and 5 seconds, shown as 02:05 between the expiry and "left" strings.
                    val minutes = millisUntilFinished.toInt() / 1000 / 60
                    val seconds = millisUntilFinished.toInt() / 1000 % 60
                    val timeLeftFormatted = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
                    rootView.findViewById<TextView>(R.id.tv_point_redemption_qr_expired_message).setText(
                        rootView.context.getString(R.string.qr_expired_text) + " " + timeLeftFormatted + " " + rootView.context.getString(R.string.str_left)
                    )
                }
            }

            @SuppressLint("NewApi")
            override fun onFinish() {
                // On expiry the QR fades and the refresh icon appears, and tapping the icon calls
                // requestRedemption for a new code.
                showQrExpired()
            }
        }
        qrCountDownTimer!!.start()
        dismissDialog()
    }

    override fun onAppUpdateRequired(message: String, appVersionLink: String) {
        dismissDialog()
        if (activity != null) {
            (activity as BaseActivity).showVersionUpdateDialog(childFragmentManager, message)
        }
    }

    fun showMainContent() {
        rootView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.GONE
        rootView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.VISIBLE
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.img_point_redemption_refresh_qr -> {
                requestRedemption()
            }

            R.id.btn_cancel -> {
                // Cancel stops the timer, logs the event to both analytics loggers and leaves the
                // screen through the activity's back handling.
                cancelCountDown()
                val params = Bundle()
                params.putBoolean("redeem_point_cancel", true)
                logger.logEvent("redeem_point_detail", params)
                firebaseAnalytics.logEvent("redeem_point_detail", params)
                mainActivity.onBackPressed()
            }

            R.id.btn_try_again -> {
                // Restores the main layout before retrying, because showNetworkError hid it.
                showMainContent()
                requestRedemption()

            }
        }

    }

    fun cancelCountDown() {
        qrCountDownTimer?.cancel()
    }

    fun showQrExpired() {
        rootView.findViewById<TextView>(R.id.tv_point_redemption_qr_expired_message).setText(
            appContext.getString(R.string.qr_expired)
        )
        rootView.findViewById<TextView>(R.id.tv_point_redemption_qr_expired_message).setTextColor(
            ContextCompat.getColor(appContext, R.color.redText)
        )
        rootView.findViewById<AppCompatImageView>(R.id.img_point_redemption_qr).alpha = 0.2f
        rootView.findViewById<ImageView>(R.id.img_point_redemption_refresh_qr).visibility = View.VISIBLE
    }

    fun requestRedemption() {
        // The dialog obtained here is closed by dismissDialog in whichever callback arrives.
        loadingHelper.getDialog(rootView.context)
        val timestamp = AppUtils.currentTimestamp()
        val member =  SessionStore.getUser().memberCardNo ?: ""
        // The token is computed over this first request, which carries no token yet. A second
        // request with the same member, timestamp and the resulting hash is the one actually sent.
        val pointBalanceRequest = PointBalanceRequest(member, timestamp)
        // request token: hash of the request JSON followed by the shared salt
        val tokenString =  Gson().toJson(pointBalanceRequest) + "SALT_PLACEHOLDER"
        val token = AppUtils.sha256(tokenString)
        val request = PointBalanceRequest(member, timestamp, token)

        pointBalanceViewModel.requestPointBalance(request)

        val generatePointRedemptionRequest = GeneratePointRedemptionRequest()
        generatePointRedemptionRequest.itemReferenceNo = promotionRefNo
        generatePointRedemptionRequest.memberCardNo =  SessionStore.getUser().memberCardNo
        generatePointRedemptionRequest.point = pointsPerItem.toString()
        generatePointRedemptionRequest.qty = redeemQuantity
        // Goes straight to the view model's api with a GeneratePointRedemptionCallback bound to
        // that view model, not through a view model method.
        redemptionViewModel.api.generatePointRedemption(generatePointRedemptionRequest)
            .enqueue(GeneratePointRedemptionCallback(redemptionViewModel))

        // The total cost is quantity times per-item points. For example, 3 items at 200 points
        // gives 600, shown as 600 and as (-600) in the deduction label.
        val totalPoints = redeemQuantity?.let { quantity -> pointsPerItem?.times(quantity) }
        rootView.findViewById<TextView>(R.id.tv_point_redemption_title).setText(redemptionName)
        rootView.findViewById<TextView>(R.id.tv_point_redemption_points).setText(totalPoints.toString() + " " + rootView.context.getString(R.string.point))
        rootView.findViewById<TextView>(R.id.tv_point_redemption_redeem_points).setText("(-" + totalPoints.toString() + ") " + rootView.context.getString(R.string.point))
        showMainContent()
    }
}
