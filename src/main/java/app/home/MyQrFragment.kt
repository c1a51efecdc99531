/*
 * Shows the member's QR code with their name, phone, address and wallet summary, and swaps to a
 * retry layout when a request fails. onAttach stores the context and activity, onCreateView
 * inflates mView, and onViewCreated loads the profile picture (or shows the logout dialog) and
 * wires the buttons. Each onResume fetches the activity-scoped view models, registers this
 * fragment as their listener and calls loadMyQr, which starts both requests. Results arrive in
 * onMyQr and onWalletSummaryUpdated, and failures arrive in showError or showNetworkError. The
 * loading dialog is dismissed from those callbacks and from several lifecycle callbacks.
 */
package app.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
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
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.network.response.MyQrResponse
import com.pelnolia.ecommerce.network.response.WalletSummaryResponse
import app.base.BaseActivity
import app.base2.BaseFragment
import app.net.listener.MyQrListener
import app.net.listener.WalletSummaryListener
import app.network.MyQrCallback
import app.network.MyQrViewModel
import app.network.WalletViewModel
import app.ui.LoadingDialog
import app.prefs.SessionStore

class MyQrFragment : BaseFragment(), View.OnClickListener, MyQrListener, WalletSummaryListener {

    /**
     * Stays null until the first onResume, and loadMyQr's safe calls skip the request while it is
     * null.
     */
    var myQrViewModel: MyQrViewModel? = null
    var walletViewModel: WalletViewModel? = null
    /**
     * Assigned in onAttach, so the host must be a MainActivity or the cast there throws
     * ClassCastException.
     */
    lateinit var mActivity: MainActivity
    val title = "My QR"
    /**
     * Assigned in onCreateView, and every view lookup below goes through it, so these methods only
     * work once the view is inflated.
     */
    lateinit var mView: View
    val dialogHelper = LoadingDialog()

    override fun onPause() {
        super.onPause()
        dismissDialog()
    }

    override fun onResume() {
        super.onResume()
        // The view model is scoped to the activity, so the same instance survives fragment
        // recreation, and the listener is set again on each resume to point at the current
        // fragment.
        myQrViewModel = ViewModelProviders.of(mContext as MainActivity).get(MyQrViewModel::class.java)
            .also {
                it.setListener(this)
            }

        walletViewModel = ViewModelProviders.of(mContext as MainActivity).get(WalletViewModel::class.java)
            .also {
                it.setWalletView(this)
            }

        // Runs on every resume, so returning to this screen refetches both the QR code and the
        // wallet summary.
        loadMyQr()
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(title, view.context)
        MainActivity.backAction = 2
        // A signed-in member gets their profile picture, while an expired session gets only the
        // logout dialog.
        if (SessionStore.isMemberAreaLoggedIn()) {
            Glide.with(this)
                .load(SessionStore.getUser().imagePath)
                .placeholder(R.drawable.error_image)
                .error(R.drawable.error_image)
                .circleCrop()
                .into(mView.findViewById<ImageView>(R.id.img_member_profile))
        } else {
            if (activity != null) {
                (activity as BaseActivity).showLogoutDialog(
                    childFragmentManager,
                    mView.context.getString(R.string.login_expired_text)
                )
            }
        }

        setHasOptionsMenu(true)
        view.findViewById<MaterialButton>(R.id.btn_back).setOnClickListener(this)
        mView.findViewById<Button>(R.id.btn_try_again).setOnClickListener(this)
    }

    /**
     * Shows the failure layout first, then replaces its default text with the server message.
     */
    override fun showError(message: String, errorCode: Int) {
        showNetworkError()
        mView.findViewById<TextView>(R.id.tv_error_message).setText(message)
    }

    override fun showNetworkError() {
        dismissDialog()
        mView.findViewById<ConstraintLayout>(R.id.layout_main)
            .setVisibility(View.GONE)
        mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed)
            .setVisibility(View.VISIBLE)
    }

    /**
     * Server messages on this path are shown through the logout dialog, not inline.
     */
    override fun showMessage(message: String) {
        dismissDialog()
        if (activity != null) {
            (activity as BaseActivity).showLogoutDialog(
            childFragmentManager,message)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> {
                mActivity.onBackPressed()
            }
            R.id.btn_try_again -> {
                // activeNetworkInfo is null when there is no network, and in that case or when
                // disconnected the click does nothing and the failure layout stays visible.
                val networkInfo = (mView.context.getSystemService(
                    Context.CONNECTIVITY_SERVICE)
                        as ConnectivityManager).activeNetworkInfo
                if ((networkInfo != null) && (networkInfo.isConnected)) {
                    mView.findViewById<ConstraintLayout>(R.id.layout_main)
                        .setVisibility(View.VISIBLE)
                    mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed)
                        .setVisibility(View.GONE)

                    loadMyQr()
                }
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The safe call covers menus that lack the refresh item.
        menu.findItem(R.id.menu_refresh)?.also { it.isVisible = false }
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the view itself.
        mView = inflater.inflate(R.layout.fragment_my_qr, container, false)
        return mView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept in the companion object so that onResume can look up the activity-scoped view
        // models.
        mContext = context
        mActivity = context as MainActivity
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissDialog()
    }

    override fun onStop() {
        super.onStop()
        dismissDialog()
    }

    override fun onDetach() {
        super.onDetach()
        dismissDialog()
    }

    override fun onMyQr(message: String, response: MyQrResponse?) {
        dismissDialog()
        // Throws NullPointerException if the response or its data is null.
        val data = response!!.data!!
        val barcodeEncoder = MultiFormatWriter()
        var bitmap: Bitmap? = null
        // An encoding failure leaves the QR image empty
        val bitMatrix: BitMatrix? = try {
            // Requests a 500 by 500 QR matrix, with no encoding hints.
            barcodeEncoder.encode(data.qrCode, BarcodeFormat.QR_CODE, 500, 500, null)
        } catch (e: IllegalArgumentException) {
            null
        }
        if (bitMatrix != null) {
            val width = bitMatrix.width
            val height = bitMatrix.height
            // Row-major layout: with width 500, module (x=3, y=2) lands at index 2*500+3 = 1003.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    // -0x1000000 is opaque black (0xFF000000) for set modules, and -0x1 is opaque
                    // white (0xFFFFFFFF).
                    pixels[offset + x] = if (bitMatrix.get(x, y)) -0x1000000 else -0x1
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
            bitmap.setPixels(pixels, 0, 500, 0, 0, width, height)
        }

        // A null bitmap clears any previous QR image after an encoding failure.
        mView.findViewById<AppCompatImageView>(R.id.img_qr_code).setImageBitmap(bitmap)
        mView.findViewById<TextView>(R.id.tv_my_qr_member_name).text = data.name
        mView.findViewById<TextView>(R.id.tv_phone_no).text = data.phoneNo
        mView.findViewById<TextView>(R.id.tv_address).text = data.address
    }

    override fun onWalletSummaryUpdated(message: String, response: WalletSummaryResponse) {
        // Throws if the response has no wallet summary. Unlike onMyQr, this callback does not
        // dismiss the dialog.
        val walletSummary = response.walletSummary!!
        mView.findViewById<TextView>(R.id.tv_member_card_no).text = walletSummary.cardNo
        mView.findViewById<TextView>(R.id.tv_current_amount).text = walletSummary.getBalanceText()
        mView.findViewById<TextView>(R.id.tv_member_name).text =  walletSummary.name
    }

    fun dismissDialog() {
        // The dialog is null before the first loadMyQr, and this runs from pause, stop, destroy
        // and detach, so repeated calls must do nothing harmful.
        if (dialogHelper.dialog != null && dialogHelper.dialog!!.isShowing) {
            dialogHelper.dialog?.dismiss()
        }
    }

    fun loadMyQr() {
        // The dialog prepared here is the one dismissDialog later closes.
        dialogHelper.getDialog(mView.context)
        walletViewModel?.fetchWalletSummary()
        // The call runs asynchronously, and MyQrCallback is handed the view model rather than this
        // fragment.
        myQrViewModel?.also { it.apiService.getMyQR().enqueue(MyQrCallback(it)) }
    }

    companion object {
        /**
         * Static, so it outlives any single fragment instance and is overwritten on each onAttach.
         */
        lateinit var mContext: Context
    }
}
