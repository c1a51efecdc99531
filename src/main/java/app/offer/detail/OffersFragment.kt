package app.offer.detail

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapters.OfferAdapter
import app.base.BaseActivity
import app.base2.BaseFragment
import app.ecommerce.listener.OfferListener as OnFragmentCommunicationListener
import app.net.listener.OfferListener
import app.ui.LoadingDialog
import app.prefs.SessionStore
import app.network.OfferCallback
import app.network.OfferViewModel
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.models.Offer
import com.pelnolia.ecommerce.network.response.OfferResponse
import kotlinx.android.synthetic.main.fragment_offers.view.*

class OffersFragment : BaseFragment(), View.OnClickListener , OfferListener {
    private lateinit var mViewModel: OfferViewModel
    lateinit var adapter: OfferAdapter
    private var offers: MutableList<Offer> = ArrayList()
    private lateinit var mDelegate: OnFragmentCommunicationListener
    private lateinit var mActivity: MainActivity
    private lateinit var mView: View
    private val loader = LoadingDialog()
    private val screenName = "Offers"


    // Keeps the inflated view so the handlers below can reach its children after this returns.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_offers, container, false)
        return mView
    }

    /**
     * Sets up the offer list and the Try Again button.
     * @param view       View
     * @param savedInstanceState Bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logScreenView(screenName, view.context)
        setHasOptionsMenu(true)

        MainActivity.backAction = 1

        //RecyclerView to Bind Offer List
        mView.rv_offers.layoutManager = LinearLayoutManager(mContext,
            LinearLayoutManager.VERTICAL, false)
        mView.rv_offers.setHasFixedSize(true)
        adapter= OfferAdapter(mContext,mDelegate,offers)
        mView.rv_offers.adapter= adapter

        //Set OnClick Listener on Try Again Button
        mView.btn_try_again.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        mViewModel = androidx.lifecycle.ViewModelProviders.of(this).get(OfferViewModel::class.java)
        mViewModel.view = this
        val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // No active network (null) counts as disconnected, because only an explicit true passes.
        val isConnected: Boolean = activeNetwork?.isConnected == true
        if (isConnected) {
            //If Network is available, Fetch Offer List from the Server
            loadOffers()
        } else {
            showNetworkError()
        }
    }

    private fun loadOffers() {
        // The loader shows before the request is queued. The outcome handlers below (onOffers,
        // showError, showNetworkError) each dismiss it.
        loader.getDialog(mView.context)
        mViewModel.api.offerList().enqueue(OfferCallback( mViewModel))
    }
    /**
     * The click listener for the Try Again Button
     * @param v View
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_try_again -> {
                val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                val isConnected: Boolean = activeNetwork?.isConnected == true
                if(isConnected) {
                    // The failure screen is hidden before reloading, so the list layout is visible
                    // again when results arrive.
                    mView.layoutConnectionFailed.visibility = View.GONE
                    mView.layout_main.visibility = View.VISIBLE
                    //If Network is available, Fetch Offer List from the Server
                    loadOffers()
                } else {
                    showNetworkError()
                }
            }
        }
    }

    /**
     * This function is called when the Network is not available. It shows The Connection failed Screen
     */
    override fun showNetworkError() {
        dismissLoader()
        //If Network is not available, Dismiss LoadingDialog and Show the Connection failed Screen
        mView.layoutConnectionFailed.visibility = View.VISIBLE
        mView.layout_main.visibility = View.GONE
    }

    /**
     * This function is called after an Error occurs. It dismisses The LoadingDialog and Shows the Error Message
     * @param message String to Display
     * @param code Int Error Code
     */
    override fun showError(message: String, code: Int) {
        // Errors reuse the connection-failed screen, with the message text replaced.
        showNetworkError()
        mView.tv_error_message.text = message
    }

    /**
     * This function is called when the Offer List is received. It shows the Member's Profile and the Offers.
     * @param message String from the Server
     * @param response Offer Response
     */
    override fun onOffers(message: String, response: OfferResponse) {
        // Only response code 1 updates the profile and the list. The loader is dismissed whatever
        // the code is.
        if (response.responseCode == 1) {
            // An empty path skips the image load and only logs.
            if(response.profileImagePath == ""){
                Log.e("profile", "No Profile Image Path")
            }else{
                com.bumptech.glide.Glide.with(mContext)
                    .load(SessionStore.getUser().imagePath)
                    .error(R.drawable.center_icon)
                    .placeholder(R.drawable.center_icon)
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(mView.img_profile_offer)
            }

            mView.tv_name_offer.text = response.memberName
            mView.tv_member_card_no_offer.text = response.memberCardNo
            if (response.offerList != null) {
                // Replaces the adapter's items. The fallback list never applies here because of
                // the null check above.
                adapter.setItems(response.offerList ?: ArrayList())
            }
        }
        dismissLoader()
    }

    override fun showMessage(message: String) {
        dismissLoader()
        // R0() is cast to BaseActivity only after it is known to be non-null.
        activity?.let {
            (activity as BaseActivity).showLogoutDialog(childFragmentManager, message = message)
        }
    }

    private fun dismissLoader() {
        // Dismisses only a dialog that exists and is showing, so repeated calls do nothing.
        if (loader.dialog != null && loader.dialog?.isShowing == true) {
            loader.dialog?.dismiss()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Each of these overrides also dismisses the loader so the dialog is not left showing.
        dismissLoader()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoader()
    }

    override fun onPause() {
        super.onPause()
        dismissLoader()
    }

    override fun onStop() {
        super.onStop()
        dismissLoader()
    }

    // Below methods are user for default work in the logic of the Fragment.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The host must be MainActivity. The same object serves as mDelegate.
        mActivity = mContext as MainActivity
        try {
            mDelegate = mActivity
        } catch (e: ClassCastException) {
            throw RuntimeException(context.toString() + " must implement OnFragmentCommunicationListener")
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The menu may lack this item, so it is hidden only when found.
        val menuItem: MenuItem? = menu.findItem(R.id.menu_refresh)
        menuItem?.isVisible = false
    }

    companion object {
        /**
         * Shared by all instances and set in y2. I3, E3 and onClick read it, so y2 must have run
         * first.
         */
        lateinit var mContext: Context
    }
}
