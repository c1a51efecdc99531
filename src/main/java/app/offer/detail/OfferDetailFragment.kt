/*
 * Shows the detail of a single offer and lets the user share it. On resume the fragment checks
 * connectivity and either sends an offer-detail request through the activity-scoped view model or
 * shows the connection-failed panel. The response comes back through onOfferDetail, which fills
 * the views in the language read from preferences. The offer id sits in the companion object:
 * newInstance sets it when no notification JSON is passed, and onViewCreated replaces it with the
 * id from the payload when there is one. appContext must be set, by newInstance or onAttach,
 * before onViewCreated, because the preferences, the view model and the connectivity checks all
 * read it.
 */
package app.offer.detail

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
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
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.network.events.NewOfferNotification
import com.pelnolia.ecommerce.network.request.OfferRequest
import com.pelnolia.ecommerce.network.response.OfferDetailResponse
import app.base.BaseActivity
import app.base2.BaseFragment
import app.net.listener.OfferDetailListener
import app.network.OfferDetailCallback
import app.network.OfferDetailViewModel
import app.ui.LoadingDialog
import app.prefs.SessionStore

/**
 * The listener overrides are the paths by which request outcomes update the screen; the fragment
 * registers itself with the view model through setRepository.
 */
class OfferDetailFragment : BaseFragment(), View.OnClickListener, OfferDetailListener {

    private lateinit var rootView: View
    private var viewModel: OfferDetailViewModel? = null
    /**
     * Stays null until the first successful response, so sharing before then sends a null subject
     * and text.
     */
    private var offerResponse: OfferDetailResponse? = null
    /**
     * Set in onViewCreated; onOfferDetail reads it to pick which set of text fields to show.
     */
    private lateinit var languageCode: String

    /**
     * loadOffer calls getDialog on this helper, and dismissProgress closes its dialog when a
     * result or error arrives or when the lifecycle moves on.
     */
    private val progressHelper: LoadingDialog = LoadingDialog()

    private val screenTitle = "Offer Detail"

    /**
     * Does nothing beyond hiding the progress dialog when the fragment is detached, because the
     * host activity is needed to show the dialog.
     */
    override fun showMessage(message: String) {

        dismissProgress()

        if (activity != null) {
            (activity as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    /**
     * Reuses the connection-failed panel and then replaces its error text with the server message.
     */
    override fun showError(message: String, code: Int) {

        showNetworkError()
        rootView.findViewById<TextView>(R.id.tv_error_message).text = message
    }

    /**
     * Hides the main content; the try-again button later reverses both visibility changes.
     */
    override fun showNetworkError() {

        dismissProgress()

        rootView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.VISIBLE
        rootView.findViewById<ConstraintLayout>(R.id.layout_main).visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        rootView = inflater.inflate(R.layout.fragment_offer_detail, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setHasOptionsMenu(true)

        logScreenView(screenTitle, view.context)

        MainActivity.backAction = 2

        // Get the default shared preferences
        val sf = PreferenceManager.getDefaultSharedPreferences(appContext)

        // getString can return null, so the elvis falls back to "en" in that case too.
        languageCode = sf.getString("language_key", "en") ?: "en"

        // The cast throws if appContext is not a MainActivity; scoping to the activity shares one
        // view model instance across fragments.
        viewModel = androidx.lifecycle.ViewModelProviders.of(appContext as MainActivity).get(OfferDetailViewModel::class.java)
        viewModel?.setRepository(this)

        rootView.findViewById<MaterialButton>(R.id.btn_offer_detail_share).setOnClickListener(this)
        rootView.findViewById<Button>(R.id.btn_try_again).setOnClickListener(this)

        val imagePath = SessionStore.getUser().imagePath
        // An empty path skips Glide, so the image view keeps whatever the layout sets.
        if (imagePath == "") {
            Log.i("profile", "No Profile Image Path")
        } else {
            com.bumptech.glide.Glide
                    .with(rootView.context)
                    .load(SessionStore.getUser().imagePath)
                    .error(R.drawable.default_profile)
                    .placeholder(R.drawable.default_profile)
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(rootView.findViewById<ImageView>(R.id.img_profile_offer))
        }
        rootView.findViewById<TextView>(R.id.tv_name_offer).text = SessionStore.getUser().name

        rootView.findViewById<TextView>(R.id.tv_member_card_no_offer).text = SessionStore.getUser().memberCardNo

        // Opened from a new-offer notification: the offer id comes from its payload
        val notificationJson = arguments?.getString("NEW_OFFER_JSON")
        // For example, newInstance(json, ctx, 7) leaves offerId unchanged, and this block then
        // sets it from the payload's offerId.
        if (!notificationJson.isNullOrEmpty()) {

            val newOfferNotification = Gson().fromJson(arguments?.getString("NEW_OFFER_JSON"), NewOfferNotification::class.java)

            SessionStore.saveTopUp("")
            offerId = newOfferNotification.offerId
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Hides the activity's refresh item while this screen is showing.
        menu.findItem(R.id.menu_refresh)?.isVisible = false
    }

    override fun onStart() {
        super.onStart()
        dismissProgress()
    }

    /**
     * Runs on every resume, so coming back from the share chooser sends the request again.
     */
    override fun onResume() {
        super.onResume()

        // A null activeNetworkInfo compares unequal to true, so having no network counts as
        // disconnected.
        val isConnected = (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.isConnected == true
        when {
            isConnected -> {
                loadOffer()
            }
            else -> {
                showNetworkError()
            }
        }

    }

    override fun onStop() {
        super.onStop()
        dismissProgress()
    }

    override fun onPause() {
        super.onPause()
        dismissProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissProgress()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, which lets every lifecycle
     * callback call it.
     */
    fun dismissProgress() {

        if (progressHelper.dialog != null && progressHelper.dialog!!.isShowing) {
            progressHelper.dialog?.dismiss()
        }
    }

    fun loadOffer() {

        progressHelper.getDialog(rootView.context)

        // A null offerId is sent as 0.
        val offerRequest = OfferRequest(offerId ?: 0)

        // When viewModel is null, no request is sent and the progress dialog stays until a
        // lifecycle callback dismisses it.
        viewModel?.let { it.getApi().offerDetail(offerRequest).enqueue(OfferDetailCallback(it)) }
    }

    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.btn_offer_detail_share -> {

                // A plain-text ACTION_SEND intent is wrapped in a chooser that has no title.
                val share = Intent()
                share.action = Intent.ACTION_SEND
                share.putExtra(Intent.EXTRA_SUBJECT, offerResponse?.getOfferDetail()?.shareSubject)
                share.putExtra(Intent.EXTRA_TEXT, offerResponse?.getOfferDetail()?.shareText)
                share.type = "text/plain"

                val intent = Intent.createChooser(share, null)
                appContext.startActivity(intent)
            }
            R.id.btn_try_again -> {
                // Same connectivity test as onResume; on success, the main layout is restored
                // before the reload.
                val isConnected = (appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    .activeNetworkInfo?.isConnected == true
                when {
                    isConnected -> {
                        rootView.findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.GONE
                        rootView.findViewById<ConstraintLayout>(R.id.layout_main).visibility = View.VISIBLE

                        loadOffer()
                    }
                    else -> {
                        showNetworkError()
                    }
                }
            }
            else -> return
        }
    }
 /**
  * For a language code other than en, fr or my, for example "de", the name, description and terms
  * keep their previous text, while the image and dates are still updated.
  */
 override fun onOfferDetail(message: String, offerDetailResponse: OfferDetailResponse) {

        offerResponse = offerDetailResponse
        val offerDetail = offerDetailResponse.getOfferDetail()

        com.bumptech.glide.Glide
                .with(appContext)
                .load(offerDetail?.imagePath)
                .placeholder(R.drawable.offer_image)
                .into(rootView.findViewById<AppCompatImageView>(R.id.img_offer_detail))

        when (languageCode) {

            "en" -> {

                // Only the English description falls back to an empty string; the other fields
                // pass null straight to the view.
                rootView.findViewById<TextView>(R.id.tv_offer_detail_description).text = offerDetail?.description ?: ""
                rootView.findViewById<TextView>(R.id.tv_offer_detail_name).text = offerDetail?.title
                rootView.findViewById<TextView>(R.id.tv_offer_detail_term_condition).text = offerDetail?.termAndCondition
            }
            "fr" -> {

                // The fr setting shows the Zawgyi-suffixed fields, and my shows the
                // Unicode-suffixed ones.
                rootView.findViewById<TextView>(R.id.tv_offer_detail_description).text = offerDetail?.descriptionZawgyi
                rootView.findViewById<TextView>(R.id.tv_offer_detail_name).text = offerDetail?.titleZawgyi
                rootView.findViewById<TextView>(R.id.tv_offer_detail_term_condition).text = offerDetail?.termAndConditionZawgyi
            }
            "my" -> {
                rootView.findViewById<TextView>(R.id.tv_offer_detail_description).text = offerDetail?.descriptionUnicode
                rootView.findViewById<TextView>(R.id.tv_offer_detail_name).text = offerDetail?.titleUnicode
                rootView.findViewById<TextView>(R.id.tv_offer_detail_term_condition).text = offerDetail?.termAndConditionUnicode
            }
        }

        // The dates are set outside the language switch, so they update for every language code.
        rootView.findViewById<TextView>(R.id.tv_offer_detail_start_date).text = offerDetail?.startDate
        rootView.findViewById<TextView>(R.id.tv_offer_detail_end_date).text = offerDetail?.endDate

        dismissProgress()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Overwrites the shared appContext with the host passed in here, which may differ from the
        // one given to newInstance.
        appContext = context

    }

    companion object {

        /**
         * Shared by every instance of this fragment; later assignments replace earlier ones for
         * all of them.
         */
        lateinit var appContext: Context

        /**
         * Kept in the companion, so it outlives a single instance; newInstance with a non-blank
         * JSON leaves the previous value in place until onViewCreated replaces it.
         */
        private var offerId: Int? = null

        @JvmStatic
        fun newInstance(jSon: String, context: Context, OfferId: Int?): OfferDetailFragment {

            appContext = context
            // Without a notification payload the offer id is taken from the caller
            if(jSon.isBlank()){
                offerId = OfferId
            }
            val fragment = OfferDetailFragment()
            val args = Bundle()
            // The string is stored even when it is empty, and onViewCreated treats an empty string
            // as meaning no notification.
            args.putString("NEW_OFFER_JSON", jSon)
            fragment.arguments = args

            return fragment
        }
    }
}
