/*
 * Shows the member home screen: card images, card number, points, amount, a promotions carousel, a
 * nearest-branch carousel and a point-redemption pager, all filled from one home-data response.
 * Each start gets a HomeViewModel, registers the fragment as its dataSource, sets the branch
 * list's visibility from location-provider state and then loads data. Results come back through
 * onHomeData, onProfile, showError, showNetworkError and showMessage. A shared LoadingDialog is
 * fetched when a load begins and dismissed by the result callbacks and the teardown lifecycle
 * methods. Button taps go to the host MainActivity, which acts as both listener types.
 */
package app.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.ui.adapters.NearestBranchAdapter
import app.ui.adapters.PromotionAdapter
import app.ui.adapters.SlidingImagePagerAdapter
import app.base2.BaseFragment
import app.ecommerce.listener.MemberHomeActionListener
import app.ecommerce.listener.OfferListener
import app.ecommerce.listener.setVisibilityState
import app.network.HomeDataCallback
import app.network.HomeViewModel
import app.network.ProfileCallback
import app.ui.LoadingDialog
import app.prefs.SessionStore
import app.net.listener.HomeListener
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.network.response.HomeDataResponse
import com.pelnolia.ecommerce.network.response.ProfileResponse
import com.pelnolia.ecommerce.network.request.HomeScreenDataRequest
import com.squareup.picasso.Picasso
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.LinearSnapHelper
import kotlinx.android.synthetic.main.fragment_home.view.*

class HomeFragment : BaseFragment(), View.OnClickListener, HomeListener {

    // Null until onStart and replaced on each start; the loaders use safe calls, so nothing is
    // sent before it exists.
    private var viewModel: HomeViewModel? = null
    // Set in onAttach; used as the context for adapters, preferences and system services as well
    // as the host.
    private lateinit var mContext: MainActivity
    // Inflated in onCreateView; every synthetic view lookup goes through it, so view callbacks
    // must not run before onCreateView.
    private lateinit var mView: View
    // One helper for the fragment's whole life, so any callback or lifecycle method can dismiss
    // the same dialog.
    private val loadingHelper = LoadingDialog()
    private lateinit var mDelegate: MemberHomeActionListener
    private lateinit var mOfferDelegate: OfferListener
    private val title = "Home"
    // Created in onViewCreated and kept so onHomeData can push new lists without rebuilding the
    // RecyclerView.
    private lateinit var promotionAdapter: PromotionAdapter
    private lateinit var branchAdapter: NearestBranchAdapter

    private fun getMainActivity(): MainActivity {
        return mContext
    }

    // Dismisses only a showing dialog; a null dialog compares unequal to true, so it counts as not
    // showing and later calls do nothing.
    private fun hideLoading() {
        if (loadingHelper.dialog?.isShowing == true) {
            loadingHelper.dialog?.dismiss()
        }
    }

    // Dispatches by view id and ignores other ids. Try again reruns the full load. Find opens the
    // system location settings, and onStart checks the providers again when the user returns.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_member_privilege -> mDelegate.onMemberPrivilegeClick()
            R.id.btn_promotions -> mDelegate.onPromotionsClick()
            R.id.btn_nearest_branch -> mDelegate.onNearestBranchClick()
            R.id.btn_my_qr -> mDelegate.onMyQrClick()
            R.id.btn_try_again -> loadHomeData()
            R.id.btn_find -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    // Returns false in every case, so the refresh item is not reported as consumed.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_refresh) {

            // Dismissed first so the dialog is not left on screen while the fragment's view is
            // torn down and rebuilt.
            hideLoading()

            // reload the fragment by detaching and re-attaching it
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                (activity as MainActivity).supportFragmentManager.beginTransaction().detach(this@HomeFragment).commitNow()
                (activity as MainActivity).supportFragmentManager.beginTransaction().attach(this@HomeFragment).commitNow()
            } else {
                (activity as MainActivity).supportFragmentManager.beginTransaction().detach(this@HomeFragment).attach(this@HomeFragment).commit()
            }

        }

        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context as MainActivity
        try {
            // Both listener fields hold the same activity object, stored under the two interface
            // types.
            mDelegate = getMainActivity()
            mOfferDelegate = getMainActivity()
        } catch (ex: ClassCastException) {
            throw RuntimeException("$context must implement OnFragmentCommunicationListener")
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_home, container, false)
        MainActivity.backAction = 1
        return mView
    }

    // The refresh item is made visible whenever this fragment prepares the menu; findItem can
    // return null, hence the safe call.
    override fun onPrepareOptionsMenu(menu: Menu) {
        val item = menu.findItem(R.id.menu_refresh)
        item?.isVisible = true
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(title, view.context)
        // Needed for onPrepareOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true)

        promotionAdapter = PromotionAdapter(getMainActivity(), mOfferDelegate)
        mView.rv_promotions.adapter = promotionAdapter
        mView.rv_promotions.layoutManager = LinearLayoutManager(getMainActivity(), LinearLayoutManager.HORIZONTAL, false)
        mView.rv_promotions.setHasFixedSize(true)
        // snap the horizontal list to its items
        val promotionSnapHelper: SnapHelper = LinearSnapHelper()
        // A LinearSnapHelper makes a fling stop with the nearest item centred in the horizontal
        // list.
        promotionSnapHelper.attachToRecyclerView(mView.rv_promotions)

        branchAdapter = NearestBranchAdapter(getMainActivity())
        mView.rv_nearest_branch.adapter = branchAdapter
        mView.rv_nearest_branch.layoutManager = LinearLayoutManager(getMainActivity(), LinearLayoutManager.HORIZONTAL, false)
        mView.rv_nearest_branch.setHasFixedSize(true)
        val branchSnapHelper: SnapHelper = LinearSnapHelper()
        branchSnapHelper.attachToRecyclerView(mView.rv_nearest_branch)

        // All six buttons share onClick, which tells them apart by id.
        mView.btn_member_privilege.setOnClickListener(this)
        mView.btn_promotions.setOnClickListener(this)
        mView.btn_nearest_branch.setOnClickListener(this)
        mView.btn_my_qr.setOnClickListener(this)
        mView.btn_try_again.setOnClickListener(this)
        mView.btn_find.setOnClickListener(this)

    }

    // onPause, onStop, onDestroy and onDetach all call hideLoading; the first one to run dismisses
    // the dialog and the rest find it not showing.
    override fun onStop() {
        super.onStop()
        hideLoading()
    }

    override fun onPause() {
        super.onPause()
        hideLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoading()
    }

    override fun onDetach() {
        super.onDetach()
        hideLoading()
    }

    // Shows the main layout again and hides the failure panel, which covers a retry after
    // showError. Card number and points are always assigned, so a null clears them. Images and
    // amount change only for non-empty values, and each list only when it is non-null, so earlier
    // content stays otherwise.
    override fun onHomeData(message: String, homeData: HomeDataResponse) {

        hideLoading()
        mView.layout_main.visibility = View.VISIBLE
        mView.layoutConnectionFailed.visibility = View.GONE

        if (!homeData.data?.cardBackgroundImage.isNullOrEmpty()) {
            // home_bg is shown while the image loads and also if loading fails.
            Picasso.get().load(homeData.data?.cardBackgroundImage).placeholder(R.drawable.home_bg).error(R.drawable.home_bg).into(mView.img_card_background)
        }

        if (!homeData.data?.cardImage.isNullOrEmpty()) {
            Picasso.get().load(homeData.data?.cardImage).error(2131230856).placeholder(2131230856)
                    .into(mView.img_card)
        }

        mView.tv_member_card_no.text = homeData.data?.cardNo
        mView.tv_points_home.text = homeData.data?.point

        if (!homeData.data?.amount.isNullOrEmpty()) {
            mView.tv_amount_home.text = homeData.data?.amount
        }

        if (homeData.data?.offerList != null)
            promotionAdapter.setItems(homeData.data?.offerList ?: ArrayList())

        if (homeData.data?.nearestBranchList != null)
            branchAdapter.setItems(homeData.data?.nearestBranchList ?: ArrayList())

        // A new pager adapter is built for each response. The pager is hidden when the list is
        // empty: size 0 makes isNullOrEmpty true, so not() passes false.
        if (homeData.data?.pointRedemptionHomeList != null) {

            mView.view_pager.adapter = (SlidingImagePagerAdapter(getMainActivity(), homeData.data?.pointRedemptionHomeList ?: ArrayList()))


            val totalPage = homeData.data?.pointRedemptionHomeList?.size
            mView.view_pager.setVisibilityState(homeData.data?.pointRedemptionHomeList.isNullOrEmpty().not())

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Dismisses the dialog, swaps the main layout for the connection-failed panel and shows the
    // message. showNetworkError does the same but leaves the message text as it was.
    override fun showError(message: String, errorCode: Int) {
        hideLoading()
        hideMainLayout()
        showConnectionFailed()
        mView.tv_error_message.text = message
    }

    override fun showNetworkError() {
        hideLoading()
        hideMainLayout()
        showConnectionFailed()
    }

    private fun showConnectionFailed() {
        mView.layoutConnectionFailed.visibility = View.VISIBLE
    }

    private fun hideMainLayout() {
        mView.layout_main.visibility = View.GONE
    }

    // The activity check covers a callback that arrives after detach; a non-null host must be a
    // BaseActivity for the cast to succeed.
    override fun showMessage(message: String) {
        hideLoading()
        if (activity != null) {
            (activity as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    override fun onStart() {
        super.onStart()
        // ViewModelProviders.of(this) returns the same instance while the fragment's scope lives,
        // so later starts reuse it and only set dataSource again.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        viewModel?.dataSource = this

        val locationManager: LocationManager = getMainActivity()
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // The branch list is shown if either the GPS or the network provider is on; with both off,
        // the find prompt replaces it.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER)) {
            mView.rv_nearest_branch.visibility = View.VISIBLE
            mView.layout_find.visibility = View.GONE
        } else {
            mView.rv_nearest_branch.visibility = View.GONE
            mView.layout_find.visibility = View.VISIBLE
        }
        // Runs on every start, so coming back from settings or another screen fetches fresh data.
        loadHomeData()
    }

    // Fetches the loading dialog, then enqueues two independent calls, profile and home data,
    // whose callbacks can arrive in either order.
    private fun loadHomeData() {

        loadingHelper.getDialog(mView.context)

        val currentLocation = MainActivity.lastLocation

        // Falls back to "en" when no language is stored.
        val lang = PreferenceManager.getDefaultSharedPreferences(getMainActivity())
            .getString("language_key", "en")

        val request = HomeScreenDataRequest(currentLocation.latitude, currentLocation.longitude, "1.4")

        // every language currently loads the same data
        when (lang) {
            "en" -> {
            }
            "my" -> {
            }
            "fr" -> {
            }
        }
        viewModel?.let {
            it.getProOneService()
                .viewProfile()
                .enqueue(ProfileCallback(it))
        }
        viewModel?.let {
            it.getProOneService()
                .getHomeScreenData(request)
                .enqueue(HomeDataCallback(it))
        }
    }

    // Copies card number and name from the profile into the stored user and saves it; null profile
    // fields overwrite the old values. The branch name goes into a view in the activity's layout,
    // and findViewById may return null, hence the safe call. The loading dialog is left to the
    // other callbacks.
    override fun onProfile(message: String, profileResponse: ProfileResponse) {
        val text: String?
        val user = SessionStore.getUser()

        user.memberCardNo = profileResponse.profile?.memberCardNo
        user.name = profileResponse.profile?.name

        SessionStore.saveUser(user)

        text = profileResponse.profile?.branchName
        getMainActivity().findViewById<TextView>(R.id.tv_member_branch_name)?.text = text
    }

}
