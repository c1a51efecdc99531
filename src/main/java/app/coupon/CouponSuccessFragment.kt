/*
 * Shows the confirmation screen after a coupon has been used. It displays the logged-in member's
 * card number, name and photo from SessionStore, plus the coupon's name, use time and image
 * decoded from JSON passed in through newInstance. onViewCreated fills the views and enables the
 * options menu so onPrepareOptionsMenu can hide the refresh item. onResume keeps the main layout
 * visible, and the cancel button sends the activity back.
 */
package app.coupon

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.network.events.UsedCouponNotificationEvent
import app.base.BaseActivity
import app.base2.BaseFragment
import app.prefs.SessionStore

/**
 * A simple [Fragment] subclass.
 *
 */
class CouponSuccessFragment : BaseFragment(), View.OnClickListener {

    private lateinit var mView: View
    private val screenTitle = "Coupon Success"

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_coupon_success, container, false)
        return mView
    }

    /**
     * Called because setHasOptionsMenu(true) is set in onViewCreated; a menu without the refresh
     * item is left unchanged.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val setting = menu.findItem(R.id.menu_refresh)
        if (setting != null) {
            setting.isVisible = false
        }
    }


    override fun onResume() {
        super.onResume()
        // This screen makes no request, so the connection-failed layout is hidden each time it
        // resumes.
        mView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.GONE
        mView.findViewById<LinearLayout>(R.id.layout_main).visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(screenTitle, view.context)

        setHasOptionsMenu(true)
        MainActivity.backAction = 2

        mView.findViewById<MaterialButton>(R.id.btn_cancel).setOnClickListener(this)

        if (SessionStore.isMemberAreaLoggedIn()) {
            mView.findViewById<TextView>(R.id.tv_member_card_no).text = SessionStore.getUser().memberCardNo
            mView.findViewById<TextView>(R.id.tv_member_name).text = SessionStore.getUser().name
            // A missing or failing image path falls back to the face icon, cropped to a circle.
            Glide.with(this)
                .load(SessionStore.getUser().imagePath)
                .placeholder(R.drawable.ic_face)
                .error(R.drawable.ic_face)
                .circleCrop()
                .into(mView.findViewById<ImageView>(R.id.img_member_profile));

            // A missing or empty argument leaves the coupon title, time and image as the layout
            // provides them; only the member section is filled.
            arguments?.getString("USED_COUPON_JSON")?.run {
                if (this.isNotEmpty()) {
                    // The JSON is read into UsedCouponNotificationEvent's fields; Gson throws on
                    // malformed text, and nothing here catches it.
                    val usedCoupon = Gson().fromJson(this, UsedCouponNotificationEvent::class.java)
                    SessionStore.saveTopUp("")

                    mView.findViewById<TextView>(R.id.tv_coupon_detail_success_title).text = usedCoupon.couponName
                    mView.findViewById<TextView>(R.id.tv_coupon_detail_success_date_time).text = usedCoupon.usedDateTime
                    // Inside run, this is the JSON string, so the fragment is named explicitly to
                    // give Glide its lifecycle.
                    Glide.with(this@CouponSuccessFragment)
                        .load(usedCoupon.imagePath)
                        .placeholder(R.drawable.gvc_coupon_logo_trasnBg)
                        .error(R.drawable.gvc_coupon_logo_trasnBg)
                        .into(mView.findViewById<AppCompatImageView>(R.id.img_coupon_detail_item))

                }
            }

        } else {
            // When the session has expired, the logout dialog is shown only if the fragment is
            // still attached to an activity.
            if (activity != null) {
                (activity as BaseActivity).showLogoutDialog(
                    childFragmentManager,
                    mView.context.getString(R.string.login_expired_text)
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(json: String, context: Context): CouponSuccessFragment {
            val myFragment = CouponSuccessFragment()
            val args = Bundle()
            args.putString("USED_COUPON_JSON", json)

            myFragment.arguments = args
            return myFragment
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> {
                // Leaves the screen through the activity's normal back handling rather than
                // replacing the fragment directly.
                requireActivity().onBackPressed()
            }
        }
    }


}
