/*
 * Shows branch locations as markers on a Google Map, with a search box and a retry screen.
 * onCreateView inflates the layout into mView, and onViewCreated asks for the map, registers this
 * fragment as the view model's listener and checks location permission. Once onMapReady stores the
 * map, it calls loadBranches, which clears the map, marks MainActivity.lastLocation, shows a
 * loading dialog and enqueues a branch request built from the search text. Results come back
 * through the BranchListener methods: branch lists become tagged markers, and a network error
 * swaps in a layout whose retry button calls loadBranches again. onStart, onResume, onPause,
 * onStop and each listener callback dismiss the loading dialog.
 */
package app.branch.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.os.RemoteException
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.base.BaseActivity
import app.base2.BaseFragment
import app.net.listener.BranchListener
import app.network.BranchResponseCallback
import app.network.BranchLocationViewModel
import app.ui.LoadingDialog
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.models.Branch
import com.pelnolia.ecommerce.network.request.BranchRequest
import com.pelnolia.ecommerce.network.response.BranchResponse
import com.google.android.gms.tasks.Task

class BranchLocationFragment : BaseFragment(),
    com.google.android.gms.maps.OnMapReadyCallback,
    BranchListener, View.OnClickListener {

    companion object {
        /**
         * Set in onAttach and read by BranchMarkerListener for Glide; being in the companion, it
         * is shared by every instance and holds the context of whichever fragment attached last.
         */
        lateinit var mContext: Context
    }

    /**
     * Assigned in onCreateView, so every method that looks up views or uses mView.context,
     * getCurrentLocation included, must run after it.
     */
    lateinit var mView : View
    @JvmField var viewModel: BranchLocationViewModel? = null
    /**
     * Stays null until onMapReady; until then addBranchMarker returns null and loadBranches leaves
     * the map untouched.
     */
    @JvmField var googleMap: com.google.android.gms.maps.GoogleMap? = null
    lateinit var mFusedLocationClient: com.google.android.gms.location.FusedLocationProviderClient
    /**
     * Read in onViewCreated from the "language_key" preference, defaulting to "en";
     * BranchMarkerListener uses it to choose which branch name and address fields to show.
     */
    lateinit var languageCode: String
    lateinit var mActivity: MainActivity
    @JvmField var firstLoad = true
    /**
     * One dialog per fragment: showLoadingDialog shows it with the view's context and
     * dismissDialog hides it.
     */
    val progressHelper = LoadingDialog()

    /**
     * Adds one marker per returned branch and keeps only those the map actually created; unlike
     * onBranchFetched, it does not move the camera.
     */
    override fun onBranchSearch(
        message: String,
        branchResponse: BranchResponse,
    ) {
        branchResponse.branchList.forEach {
            val marker = addBranchMarker(it)
            if (marker != null) markers.add(marker)
        }
        dismissDialog()

    }

    /**
     * Markers added to the map
     * */
    @JvmField var markers: MutableList<com.google.android.gms.maps.model.Marker> = mutableListOf()

    /**
     * Screen name passed to logScreenView in onViewCreated.
     */
    private val title = "Branch Locations"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Throws ClassCastException if the host is not MainActivity; the fragment needs it as the
        // view model's scope and for permission checks.
        mActivity = context as MainActivity

    }
    @JvmField val locationCallback = object : com.google.android.gms.location.LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation?.apply {
                val lastLatitude = latitude
                val lastLongitude = longitude


            }
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray) {
        // Request code 1 is the one getCurrentLocation passes to requestPermissions.
        when (requestCode) {
            1 -> {
                if ((grantResults.isNotEmpty()
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                ) {
                    if (ContextCompat.checkSelfPermission(
                            mContext,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        == PackageManager.PERMISSION_GRANTED
                    ) {
                        Toast.makeText(context, "Permission Granted", Toast.LENGTH_SHORT).show()
                        // getCurrentLocation checks coarse and fine location again, so it only
                        // reads a location when both are granted.
                        getCurrentLocation()
                    }
                } else {
                    Toast.makeText(context, "Permission Denied", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        dismissDialog()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logScreenView(title, view.context)
        // change back arrow's action
        MainActivity.backAction = 2
        //get google map
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(
        this);

        ArrayList<com.google.android.gms.maps.model.Marker>()

        /*init fusedLocationProviderClient to  get current location */
        mFusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(mView.context)

        /*create viewModel for call branch api*/
        viewModel = androidx.lifecycle.ViewModelProviders.of(mActivity)
            .get(BranchLocationViewModel::class.java)
        // Results of requests that loadBranches enqueues come back to this fragment through this
        // listener; the view model is scoped to the activity, so it outlives this view.
        viewModel?.listener = this;
        //get saved language from preference
        languageCode = PreferenceManager.getDefaultSharedPreferences(mContext)
            .getString("language_key", "en") ?: "en";
        //get mylocation
        getCurrentLocation()
        // Wires the search icon to toggle the search box, the phone number to dialing and the
        // search box's editor action to BranchSearchListener, while onClick handles the retry
        // button.
        mView.apply {
            //show search branch text view
            findViewById<ImageView>(R.id.img_branch_location_search)
                    .setOnClickListener(ToggleSearchListener(this@BranchLocationFragment))
            // allow user to dial phone
            findViewById<TextView>(R.id.tv_branch_location_phone_no)
                    .setOnClickListener(DialPhoneListener(this@BranchLocationFragment))

            findViewById<EditText>(R.id.et_search_branch)
                .setOnEditorActionListener(BranchSearchListener(this@BranchLocationFragment))
            findViewById<Button>(R.id.btn_try_again).setOnClickListener(this@BranchLocationFragment)
        }




    }

    /**
     * Shows the message through the host's logout dialog, and only while the fragment is attached
     * to an activity.
     */
    override fun showMessage(message: String) {
        dismissDialog()
        if (activity != null) {
            (activity as BaseActivity).showLogoutDialog(childFragmentManager, message)
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view is not attached here; the container adds it, and the returned view is kept in
        // mView for every later lookup.
        mView = inflater.inflate(R.layout.fragment_branch_location, container, false);
        // Needed so onPrepareOptionsMenu is called to hide the refresh item.
        setHasOptionsMenu(true);
        return mView
    }

    override fun onPause() {
        super.onPause()
        dismissDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView();
    }

    override fun onStop() {
        super.onStop()
        dismissDialog()
    }

    /**
     * Hides the map layout and shows the connection-failed layout; onClick reverses this before
     * retrying.
     */
    override fun showNetworkError() {
        dismissDialog()
        mView.apply {
            findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.layout_main).visibility = View.GONE
        }
    }

    /**
     * Returns null while the map is not ready; otherwise it places a pin at the branch's
     * coordinates, using 0.0 for a missing value, so a branch with latitude 16.8 and no longitude
     * lands at (16.8, 0.0).
     */
    fun addBranchMarker(branch: Branch): com.google.android.gms.maps.model.Marker? {
        Log.e("marker", branch.latitude.toString());
        return googleMap?.let { map ->
            val markerOptions = com.google.android.gms.maps.model.MarkerOptions()
            markerOptions.position(LatLng(branch.latitude ?: 0.0, branch.longitude ?: 0.0))
            // Centers the icon on the point instead of using the default bottom-center anchor.
            markerOptions.anchor(0.5f, 0.5f)
            markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.map_pin_1))
            map.addMarker(markerOptions)
        }?.also { marker ->
            // attach the branch to the marker as its tag
            try {
                // The tag is what BranchMarkerListener casts back to Branch; a RemoteException is
                // rethrown unchecked as RuntimeRemoteException.
                marker.setTag(branch)
            } catch (e: RemoteException) {
                throw com.google.android.gms.maps.model.RuntimeRemoteException(e)
            }
        }
    }

    /**
     * Needs both coarse and fine location granted. If either GPS or the network provider is on, it
     * reads the last known location and passes the result to LocationTaskListener on the main
     * thread. If both providers are off, it shows a toast and opens the location settings. Without
     * both permissions, it asks for fine location with code 1, which onRequestPermissionsResult
     * answers.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation() {
        //check permission and so
        val isCoarseLocationAvailable = ContextCompat.checkSelfPermission(
            mView.context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val isFineLocationAvailable = ContextCompat.checkSelfPermission(
            mView.context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val isLocationPermissionAvailable = isCoarseLocationAvailable && isFineLocationAvailable
        /* request permission if fine or corse permission is not granted*/
        if (isLocationPermissionAvailable) {
            val locationManager: LocationManager = mView.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                mFusedLocationClient.lastLocation.addOnCompleteListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, LocationTaskListener(this))
            }
            else {
                Toast.makeText(context, "Turn on location", Toast.LENGTH_LONG).show();

                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        } else {
            if (ContextCompat.checkSelfPermission(
                    mActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        mActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        1
                    );
                } else {
                    requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        1
                    );
                }
            }
        }
    }

    /*handle all click events */
    override fun onClick(view: View?) {
        // Only the retry button is handled; other views and a null view fall through.
        when (view?.id) {
            R.id.btn_try_again -> {

                mView.apply {
                    findViewById<LinearLayout>(R.id.layoutConnectionFailed).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.layout_main).visibility = View.VISIBLE

                }
                //find all branches again
                loadBranches();
            }
        }
    }

    /**
     * Adds the branch markers, then centers on the first branch at zoom 10 with no tilt and
     * bearing 0; an empty list leaves the camera where onMapReady put it.
     */
    override fun onBranchFetched(
        message: String,
        branchResponse: BranchResponse,
    ) {
        dismissDialog()
        /*add marker in map*/
        branchResponse.branchList.forEach {
            val marker = addBranchMarker(it)
            if (marker != null) markers.add(marker)
        }
        /* move camera to the first branch */
        if (branchResponse.branchList.size > 0) {
            val latestBranch = branchResponse.branchList[0]
            val gps = LatLng(latestBranch.latitude ?: 0.0, latestBranch.longitude ?: 0.0)
            val pos = CameraPosition(gps, 10f, 0f, 0f)
            googleMap?.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(pos))
        }

    }

    /**
     * Dismisses only a dialog that exists and is showing, so calling this when no dialog is up
     * does nothing.
     */
    fun dismissDialog() {
        if (progressHelper.getDialog() != null && progressHelper.getDialog()?.isShowing() == true) progressHelper.dismiss()
    }

    override fun showError(errorMessage: String, errorCode: Int) {
        dismissDialog()


    }

    /**
     * clear removes every marker from the map, and then a marker for the current location from
     * MainActivity.lastLocation is added again.
     */
    fun loadBranches() {
        /*clear old markers*/
        googleMap?.clear()
        googleMap?.let { map ->
            //myLocation marker
            val markerOptions = com.google.android.gms.maps.model.MarkerOptions()
            markerOptions.position(MainActivity.lastLocation)
            markerOptions.anchor(.5f, .5f)
            markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(R.drawable.map_indicator))
            map.addMarker(markerOptions)?.let {
                    markers.add(it)
            }
        }

        //show loading dialog
        showLoadingDialog()
        // The search box text is sent as it is, so an empty box sends an empty string.
        val branchRequest = BranchRequest(mView.findViewById<EditText>(R.id.et_search_branch).text.toString())
        // Inside run, proOneApi is the view model's, and the view model is handed to
        // BranchResponseCallback; nothing is sent while viewModel is null.
        viewModel?.run {
            proOneApi.getBranchList(branchRequest)
                .enqueue(BranchResponseCallback(this))
        }
    }

    fun showLoadingDialog() {
            progressHelper.show(mView.context)
    }

    override fun onStart() {
        super.onStart()
        dismissDialog()
    }

    /**
     * Stores the map, turns off the compass and the my-location button, loads branches and
     * installs the marker click listener, then centers on MainActivity.lastLocation at zoom 10.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: com.google.android.gms.maps.GoogleMap) {
        googleMap.let {
            this.googleMap = googleMap;
        googleMap.uiSettings?.isMyLocationButtonEnabled = true

        googleMap.uiSettings?.isCompassEnabled = false
        // This later assignment wins, so the my-location button ends up hidden.
        googleMap.uiSettings?.isMyLocationButtonEnabled = false
            val bounds = LatLngBounds(MainActivity.lastLocation,
            MainActivity.lastLocation)
        loadBranches();
            googleMap.setOnMarkerClickListener(BranchMarkerListener(this@BranchLocationFragment));
        }
        // If onBranchFetched later gets a non-empty list, it moves the camera again to the first
        // branch.
        val pos = CameraPosition(MainActivity.lastLocation, 10f, 0f, 0f)
    googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(pos))
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The safe call leaves menus without a refresh item unchanged.
        menu.findItem(R.id.menu_refresh)?.isVisible = false
    }
}
