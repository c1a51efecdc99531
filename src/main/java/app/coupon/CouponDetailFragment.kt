/*
 * Shows a signed-in member's coupon as a time-limited QR code with a live countdown. onAttach
 * keeps the host activity and its CouponUsedListener. onViewCreated fills in member details and
 * reads the coupon from the arguments. onResume forwards any pending top-up, binds to the
 * activity-scoped GenerateCouponViewModel and, when online, requests a code; results come back
 * through the GenerateCouponListener callbacks. onCouponGenerated draws the QR and starts a timer
 * that greys the code out when it expires, while a used-coupon EventBus event stops the timer and
 * hands the event to the host as JSON.
 */
package app.coupon

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.models.Coupon
import com.pelnolia.ecommerce.network.events.UsedCouponNotificationEvent
import com.pelnolia.ecommerce.network.request.GenerateCouponRequest
import com.pelnolia.ecommerce.network.response.GenerateCouponResponse
import app.base.BaseActivity
import app.base2.BaseFragment
import app.ecommerce.listener.CouponUsedListener
import app.net.listener.GenerateCouponListener
import app.network.GenerateCouponViewModel
import app.network.CouponCallback
import app.prefs.SessionStore
import app.ui.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * Lifecycle callbacks share two pieces of state, the loading dialog and the countdown timer, so
 * each teardown step closes both.
 */
class CouponDetailFragment : BaseFragment(), View.OnClickListener, GenerateCouponListener  {
    lateinit var rootView: View
    private var coupon: Coupon? = null
    /**
     * Replaced each time a code arrives. cancelTimer stops it before a new request and in every
     * teardown callback, so two countdowns never write to the same label.
     */
    private var countDownTimer: CountDownTimer? = null
    private var remainingMillis: Long = 0
    lateinit var viewModel: GenerateCouponViewModel
    lateinit var mainActivity: MainActivity
    private lateinit var delegate: CouponUsedListener
    /**
     * generateCoupon calls getDialog on it, and dismissDialog closes its dialog only when one
     * exists and is showing.
     */
    private val dialogHelper = LoadingDialog()
    private val title = "Coupon Detail"


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_coupon_detail, container, false)
        return rootView
    }

    companion object {
        private const val DEFAULT_INDEX = 0
        /** Read by MainActivity before it opens this screen. */
        const val instanceCount = DEFAULT_INDEX
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(title, view.context)
        setHasOptionsMenu(true)
        MainActivity.backAction = 2
        countDownTimer = null
        // The coupon is read only on this branch, so a session that is not signed in leaves coupon
        // null, and the title and reference number later sent by generateCoupon are null too.
        if(SessionStore.isMemberAreaLoggedIn()){
            rootView.findViewById<TextView>(R.id.tv_member_card_no).text = SessionStore.getUser().memberCardNo
            rootView.findViewById<TextView>(R.id.tv_member_name).text =  SessionStore.getUser().name

            Glide.with(this)
                .load(SessionStore.getUser().imagePath)
                .placeholder(R.drawable.ic_profile).error(R.drawable.ic_profile)
                .circleCrop()
                .into( rootView.findViewById<ImageView>(R.id.img_member_profile))

            arguments?.let {
                // The arguments must hold a Coupon under "data". A missing entry gives null, and
                // the non-null cast then throws.
                coupon = it.getSerializable("data") as Coupon
            }
        }
        else{
            val msg = rootView.context.getString(R.string.login_expired_text)
            activity?.let { (it as BaseActivity).showLogoutDialog(childFragmentManager,msg) }

        }

        // Both clickable views are routed to onClick, which tells them apart by id.
        rootView.findViewById<ImageView>(R.id.img_coupon_detail_qr_refresh).setOnClickListener(this)
        rootView.findViewById<MaterialButton>(R.id.btn_cancel).setOnClickListener(this)

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This cast throws ClassCastException directly if the host is not MainActivity. Only the
        // CouponUsedListener cast below is rewrapped.
        mainActivity = context as MainActivity
        // Only this cast is rewrapped with a clearer message. A host that is not a MainActivity
        // already failed on the line above.
        try {
            delegate = mainActivity as CouponUsedListener
        } catch (e: ClassCastException) {
            throw RuntimeException(
                "$context must implement OnFragmentCommunicationListener"
            )
        }

    }

    /**
     * Hides the refresh menu item on this screen. The safe call tolerates a menu that lacks it.
     */
    override fun onPrepareOptionsMenu(menu: Menu) { val item = menu.findItem(R.id.menu_refresh)
        item?.isVisible = false }

    override fun onResume() {
        super.onResume()
        // A non-empty pending top-up is passed to the host once and then reset to an empty string,
        // so later resumes skip it.
        val topUp = SessionStore.getTopUp()
        if(topUp != null) {
            if (topUp != "") {
                delegate.onCouponUsed(topUp)
                SessionStore.saveTopUp("")
            }
        }

        // Stops any countdown left from an earlier code before a new one is requested.
        cancelTimer()
        // The view model is scoped to the activity, so it outlives this fragment. setListener
        // points its callbacks back at the current instance on every resume.
        viewModel = ViewModelProviders.of(mainActivity).get(GenerateCouponViewModel::class.java)
        viewModel.setListener(this)

        val connectivityManager = mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // When offline, no request is sent and the connection-failed layout replaces the main one.
        if (activeNetwork != null && activeNetwork.isConnected)
            generateCoupon()
        else showNetworkError()

    }


    override fun onStart() {
        super.onStart()
        // The check keeps repeated starts from registering twice. Unregistering happens only in
        // onDetach, so events still arrive while the fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * Pause, stop, destroy and detach repeat the same cleanup. dismissDialog checks isShowing and
     * the timer call is null-safe, so the repeats do no harm.
     */
    override fun onPause() {
        super.onPause()
        dismissDialog()
        cancelTimer()
    }
    override fun onStop() {
        super.onStop()
        dismissDialog()
        cancelTimer()
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onDestroy() {
        super.onDestroy()
        dismissDialog()
        cancelTimer()
    }

    override fun onDetach() {
        super.onDetach()
        dismissDialog()
        cancelTimer()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onCouponGenerated(message: String, response: GenerateCouponResponse) {
        // Without a QR string nothing is drawn or timed, and only the dialog is closed.
        response.generateQRDTO?.qrCode?.let {
            Glide.with(this).load(coupon?.imagePath)
                .error(R.drawable.fiesta_category_2)
                .into( rootView.findViewById<ImageView>(R.id.img_card))

            var bitmap: Bitmap? = null
            val writer = MultiFormatWriter()
            try {
                val matrix =
                    writer.encode(it, BarcodeFormat.QR_CODE, 500, 500, null)
                val width = matrix.width
                val height = matrix.height
                val pixels = IntArray(width * height)
                for (y in 0 until height) {
                    val offset = y * width
                    for (x in 0 until width) {
                        pixels[offset + x] =
                            if (matrix[x, y]) -0x1000000 else -0x1 // 0xFFFFFFFF
                    }
                }
                bitmap = Bitmap.createBitmap(
                    width, height,
                    Bitmap.Config.ARGB_4444
                )
                bitmap.setPixels(pixels, 0, 500, 0, 0, width, height)
            } catch (e: IllegalArgumentException) {

            }

            rootView.findViewById<AppCompatImageView>(R.id.img_coupon_detail_qr).setImageBitmap(bitmap)

            // Undoes showExpiredState: normal text colour, full opacity and a hidden refresh
            // button.
            rootView.findViewById<TextView>(R.id.tv_coupon_detail_expired_message).setTextColor(
                ContextCompat.getColor(mainActivity, R.color.textColor)
            )
            rootView.findViewById<AppCompatImageView>(R.id.img_coupon_detail_qr).alpha = 1f
            rootView.findViewById<ImageView>(R.id.img_coupon_detail_qr_refresh).visibility =
                View.GONE

            // expiryInterval is used as milliseconds. A missing value gives 0, so the timer
            // finishes at once and shows the expired state.
            val millisInFuture = response.generateQRDTO?.expiryInterval ?: 0L
            countDownTimer = object : CountDownTimer(millisInFuture, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    remainingMillis = millisUntilFinished
                    countDownTimer?.let {
                        // 125,400 ms becomes 125 s, which is 2 minutes and 5 seconds, shown as
                        // "02:05".
                        val seconds = millisUntilFinished.toInt() / 1000 // total seconds
                        val minutes = seconds / 60
                        val remainingSeconds = seconds % 60
                        val timeLeft = String.format(
                            Locale.ENGLISH,
                            "%02d:%02d",
                            minutes,
                            remainingSeconds
                        ) // format as "mm:ss"

                        rootView.findViewById<TextView>(R.id.tv_coupon_detail_expired_message).text = "${rootView.context.getString(R.string.qr_expired_text)} $timeLeft ${rootView.context.getString(R.string.str_left)}"
                        Log.e("timeLeft", timeLeft)
                    }

                }

                @SuppressLint("NewApi")
                override fun onFinish() {
                    showExpiredState()
                }
            }
            countDownTimer?.start()

        }

        dismissDialog()
    }


    /**
     * Any message from the request is shown through the host's logout dialog.
     */
    override fun showMessage(message: String) {
        dismissDialog()
        activity?.let { (it as BaseActivity).showLogoutDialog(childFragmentManager, message) }
    }

    override fun onAppUpdateRequired(message: String, appVersionLink: String) {
        dismissDialog()
        activity?.let { (it as BaseActivity).showVersionUpdateDialog(childFragmentManager, message) }
    }

    override fun showNetworkError() {
        rootView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.VISIBLE
        rootView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.GONE
    }

    /**
     * Request errors reuse the offline layout, with the server message put in its text view.
     */
    override fun showError(message: String, code: Int) {
        dismissDialog()
        showNetworkError()
        rootView.findViewById<TextView>(R.id.tv_error_message).text = message
    }

    private fun dismissDialog() {
        if (dialogHelper.dialog != null && dialogHelper.dialog!!.isShowing
        ) dialogHelper.dialog!!.dismiss()
    }

    /**
     * Runs on the main thread. It stops the countdown so the label is not rewritten, then passes
     * the whole event to the host serialized as JSON.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSuccessUseCoupon(event: UsedCouponNotificationEvent) {
        cancelTimer()
        val json = Gson().toJson(event)
        delegate.onCouponUsed(json)
    }
    /**
     * Marks the code as expired: red text, the QR dimmed to 20% opacity, and the refresh button
     * shown so the user can call generateCoupon again.
     */
    private fun showExpiredState() {
        rootView.findViewById<TextView>(R.id.tv_coupon_detail_expired_message).text = rootView.context.getString(R.string.qr_expired)
        rootView.findViewById<TextView>(R.id.tv_coupon_detail_expired_message).setTextColor(
            ContextCompat.getColor(mainActivity, R.color.redText)
        )
        rootView.findViewById<AppCompatImageView>(R.id.img_coupon_detail_qr).alpha = 0.2f
        rootView.findViewById<ImageView>(R.id.img_coupon_detail_qr_refresh).visibility =
            View.VISIBLE
    }

     /**
      * viewModel is lateinit and set in onResume, so this must run after the first resume. The
      * reply is handled asynchronously by CouponCallback and reaches this fragment through the
      * listener set on the view model.
      */
     private fun generateCoupon(){
        dialogHelper.getDialog(rootView.context)
        rootView.findViewById<TextView>(R.id.tv_coupon_detail_coupon_title).text = coupon?.couponName
        val item = GenerateCouponRequest()
        // The request identifies the coupon by its txnRefNo and the member by the stored card
        // number.
        item.itemReferenceNo = coupon?.txnRefNo
        item.memberCardNo = SessionStore.getUser().memberCardNo
        viewModel.api.generateCoupon(item).enqueue(CouponCallback(viewModel))
    }


    override fun onClick(v: View?) {
        when(v?.id){
            // Logs the cancel to both analytics sinks with the same bundle, then stops the timer
            // before leaving the screen.
            R.id.btn_cancel -> {
                val params = bundleOf("redeem_coupon_cancel" to true)
                logger.logEvent("redeem_coupon", params)
                firebaseAnalytics.logEvent("redeem_coupon", params)

                cancelTimer()
                mainActivity.onBackPressed()
            }
            R.id.img_coupon_detail_qr_refresh -> {
                generateCoupon()
            }
        }
    }
    private fun cancelTimer(){
        countDownTimer?.cancel()
    }
}
