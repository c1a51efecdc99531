/*
 * Shows shop branches as markers on a Google map, next to the user's last known position, and
 * handles location permission and provider checks. onCreate wires the toolbar, search and phone
 * listeners, asks for the map asynchronously, and either reads the fused last location or requests
 * fine location permission. onMapReady places an indicator at MainActivity.lastLocation, shows the
 * loading dialog and asks the view model for branches matching the search field. The view model is
 * handed this activity as its view, so results come back through the BranchListener methods here,
 * which add markers through createBranchMarker and dismiss the dialog. The shared markers list
 * holds the indicator and the branch markers, which are told apart by their Branch tag.
 */
package com.pelnolia.ecommerce.activities.ecommerce

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Log
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.models.Branch
import com.pelnolia.ecommerce.network.request.BranchRequest
import com.pelnolia.ecommerce.network.response.BranchResponse

import app.base.BaseActivity
import app.ui.listeners.BranchMarkerListener
import app.ui.listeners.BranchSearchEditorActionListener
import app.ui.listeners.CallPhoneClickListener
import app.ui.listeners.ShopLocationCloseClickListener
import app.ui.listeners.ShopLocationUpdateListener
import app.ui.listeners.ShopSearchToggleClickListener
import app.network.callback.ShopLocationViewModel
import app.net.listener.BranchListener
import app.ui.LoadingDialog

/**
 * Serves as both the map's ready callback and the view model's BranchListener, so map setup and
 * network results meet in the same instance.
 */
class ShopLocationActivity : BaseActivity(), OnMapReadyCallback, BranchListener {

    lateinit var mViewModel: ShopLocationViewModel
    /**
     * Null until onMapReady runs; until then createBranchMarker returns null, so branch results
     * that arrive earlier add no markers.
     */
    var googleMap: GoogleMap? = null
    lateinit var mFusedLocationClient: FusedLocationProviderClient
    lateinit var language: String
    var firstRun = true
    /**
     * Shown in onMapReady just before the branch request, and dismissed by every result callback
     * and by the pause, stop and destroy hooks.
     */
    val loadingDialog = LoadingDialog()
    /**
     * Holds the untagged position indicator plus branch markers tagged with their Branch;
     * onBranchSearch relies on that tag to replace only branch markers.
     */
    val markers = mutableListOf<Marker>()
    private val screenName = "Shop Locations"

    // Reads the latest coordinates without keeping them.
    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // The non-null assertion throws if the result carries no last location.
            val location: Location = locationResult.lastLocation!!
            location.latitude
            location.longitude
        }
    }

    override fun showMessage(message: String) {
        dismissLoadingDialog()
        showMessageDialog(message = message)
    }

    override fun showNetworkError() {
        dismissLoadingDialog()
        val title = getString(R.string.no_active_connection)
        val message = getString(R.string.no_internet)
        showErrorDialog(title, message)
    }

    /**
     * Checks that the dialog exists and is showing before dismissing it, so repeated calls from
     * lifecycle hooks and callbacks do nothing once it is gone.
     */
    private fun dismissLoadingDialog() {
        if (loadingDialog.dialog != null) {
            if (loadingDialog.dialog?.isShowing == true)
                loadingDialog.dialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_location)

        val toolbarTitle = findViewById<AppCompatTextView>(R.id.tv_toolbarTitle)
        toolbarTitle.text = getString(R.string.lb_shop_location)

        val toolBar = findViewById<Toolbar>(R.id.toolbar)
        toolBar.setNavigationOnClickListener(ShopLocationCloseClickListener(this))


        // The cast is nullable; without the fragment, onMapReady never runs and no branches are
        // requested.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        if (mapFragment != null) {
            mapFragment.getMapAsync(this)
        }

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        mViewModel = ViewModelProviders.of(this).get(ShopLocationViewModel::class.java)
        // Attaching this activity as the view is what routes showMessage, showError and the branch
        // callbacks back here.
        mViewModel.view = this
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Falls back to "en" when no language was saved; the assertion throws only if the stored
        // value is null.
        language = sharedPrefs.getString("language_key", "en")!!
        checkLocationSettings()

        findViewById<ImageView>(R.id.img_branch_location_search).setOnClickListener(
            ShopSearchToggleClickListener(
                this
            )

        )

        findViewById<AppCompatTextView>(R.id.tv_branch_location_phone_no).setOnClickListener(
            CallPhoneClickListener(
                this
            )
        )

        findViewById<AppCompatEditText>(R.id.et_search_branch).setOnEditorActionListener(
            BranchSearchEditorActionListener(this)
        )

        logScreenView(
            screenName, this
        )

        when {
            // Both coarse and fine location must be granted to read the position; for example,
            // fine granted but coarse denied falls to the else branch, whose inner check then sees
            // fine granted and requests nothing.
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> {

                val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Either the GPS or the network provider is enough; the fused last location is
                // then handed to ShopLocationUpdateListener when the task completes.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
                        LocationManager.NETWORK_PROVIDER
                    )
                ) {
                    mFusedLocationClient.lastLocation
                        .addOnCompleteListener(
                            ShopLocationUpdateListener(this)
                        )
                } else {
                    Toast.makeText(this, "Turn on location", Toast.LENGTH_LONG).show()
                    //This will redirect you to settings from where you need to turn on the location provider.
                    val callGPSSettingIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivity(callGPSSettingIntent)
                }


            }
            else -> {
                // Only fine location is requested, with request code 1, which
                // onRequestPermissionsResult matches; both rationale branches make the same
                // request.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {

                    // Should we show an explanation?
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {

                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            1
                        )

                    } else {
                        // No explanation needed, we can request the permission.
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            1
                        )

                    }
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingDialog()
    }

    /**
     * Dismissing on pause as well as on stop and destroy keeps the dialog from outliving the
     * visible activity.
     */
    override fun onPause() {
        super.onPause()
        dismissLoadingDialog()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        when (requestCode) {

            1 -> {

                // grantResults[0] is the fine location result, the only permission requested; an
                // empty array, as from a cancelled request, counts as denied.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_SHORT).show()
                        checkLocationSettings()
                    }

                } else {

                    Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                return
            }

        }
    }

    override fun onStop() {
        super.onStop()
        dismissLoadingDialog()
    }

    override fun onBranchSearch(
        message: String,
        response: BranchResponse?
    ) {
        // Throws if the response or its branch list is null. Earlier branch markers are removed
        // before the new ones are added.
        val branches = response?.branchList!!
        // Markers must be removed from the map before they leave the list; reversing these two
        // lines would leave the old branch markers drawn with no reference to them.
        markers.filter { it.tag is Branch }.forEach { it.remove() }
        markers.removeAll { it.tag is Branch }
        // A branch whose marker cannot be created, because the map is not ready yet, is skipped
        // rather than stored as null.
        for (i in branches) {
            val marker = createBranchMarker(i)
            if (marker != null) {
                markers.add(marker)
            }
        }
        dismissLoadingDialog()
    }

    override fun onBranchFetched(
        message: String,
        response: BranchResponse?,
    ) {
        dismissLoadingDialog()
        // Unlike onBranchSearch, existing markers are kept and the new ones appended; a null
        // response or branch list throws.
        val branches = response?.branchList!!
        for (i in branches) {
            val marker = createBranchMarker(i)
            if (marker != null) {
                markers.add(marker)
            }
        }

        // Centres on the first branch at zoom 10; since onMapReady also moves the camera to the
        // user's position, whichever move runs last decides the view.
        if (branches.size > 0) {
            val branch = branches[0]
            // Throws if the first branch has no latitude or longitude.
            val latLng = LatLng(branch.latitude!!, branch.longitude!!)
            val position = CameraPosition(latLng, 10f, 0f, 0f)
            googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(position))
        }
    }

    override fun showError(
        message: String,
        errCode: Int
    ) {

        dismissLoadingDialog()
        showErrorDialog(message)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // This setting is overwritten to false three lines below, so the built-in my-location
        // button ends up hidden.
        map.uiSettings?.isMyLocationButtonEnabled = true

        googleMap?.uiSettings?.isCompassEnabled = false
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false // disable default my location button
        // add starting point
        val bounds = LatLngBounds(MainActivity.lastLocation, MainActivity.lastLocation)
        // Clears the map before the indicator is added; the markers list itself is not emptied
        // here.
        googleMap?.clear()
        val indicator = googleMap?.addMarker(
            MarkerOptions().position(MainActivity.lastLocation).anchor(0.5f, 0.5f).icon(
                BitmapDescriptorFactory.fromResource(R.drawable.map_indicator)
            )
        )
        if (indicator != null) {
            // The indicator gets no tag, so onBranchSearch never removes it.
            markers.add(indicator)
        }
        loadingDialog.getDialog(this)
        // Whatever text the search field holds when the map becomes ready is sent as the branch
        // filter.
        val branch: String = findViewById<AppCompatEditText>(R.id.et_search_branch).text.toString()
        val branchRequest = BranchRequest(branch)
        mViewModel.getBranches(branchRequest)
        googleMap?.setOnMarkerClickListener(BranchMarkerListener(this))

        // Zoom 10 with no tilt and no bearing, centred on the user's last position.
        val position = CameraPosition(MainActivity.lastLocation, 10f, 0f, 0f)
        googleMap?.moveCamera(CameraUpdateFactory.newCameraPosition(position))
    }

    /**
     * Returns null while the map is not ready; otherwise adds a marker at the branch coordinates,
     * throwing if either is null, and tags it with the branch so the marker click listener and
     * onBranchSearch can recognise it.
     */
    fun createBranchMarker(branch: Branch): Marker? {
        Log.d("marker", branch.latitude.toString())
        return if (this.googleMap == null) {
            null
        } else {
            val options = MarkerOptions()
            options.position(
                LatLng(
                    branch.latitude!!,
                    branch.longitude!!
                )
            )
            options.anchor(0.5f, 0.5f)
            var bitmap =
                BitmapFactory.decodeResource(resources, R.drawable.fa_solid_map_marker)

            // The icon is decoded again and scaled to 100 by 130 pixels on every call, without
            // filtering.
            bitmap =
                Bitmap.createScaledBitmap(bitmap, 100, 130, false);
            options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            // addMarker may yield null, so the tag is set through a safe call and null is passed
            // back to the caller.
            val marker = this.googleMap!!.addMarker(options)
            marker?.tag = branch
            marker
        }
    }
}
