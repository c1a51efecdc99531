/*
 * Lets the user pick a place by panning a Google map: whenever the camera stops, its centre is
 * reverse-geocoded and the resulting address is shown and stored in currentAddress. onCreate
 * requests the map asynchronously and prepares the location client, view model and geocoder
 * helper. onMapReady then enables the my-location layer, or requests fine-location permission and
 * repeats that setup in onRequestPermissionsResult, and starts a location-settings check. Camera
 * move start hides the address and disables the choose button. Camera idle copies the target into
 * latitude and longitude and calls reverseGeocode with this activity as callback, whose handlers
 * re-enable the button.
 */
package com.pelnolia.ecommerce.activities.ecommerce

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.ui.listeners.AddressRetrieveFailRunnable
import app.ui.listeners.GetAddressMapCloseListener
import app.ui.listeners.GetAddressMapDoneClickListener
import app.ui.listeners.GetAddressMapFailureListener
import app.ui.listeners.GetAddressMapSuccessListener
import app.ui.listeners.LocationTaskListener
import app.ui.listeners.MapAddressFailureRunnable
import app.ui.GeocoderHelper
import app.network.callback.GeocoderViewModel
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.pelnolia.ecommerce.R
import com.google.android.gms.tasks.TaskExecutors
import java.io.IOException
import kotlinx.android.synthetic.main.activity_get_address_map.*

class GetAddressMapActivity : BaseActivity(), com.google.android.gms.maps.OnMapReadyCallback, com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener, com.google.android.gms.maps.GoogleMap.OnCameraMoveListener,
    com.google.android.gms.maps.GoogleMap.OnCameraIdleListener, GeocoderHelper.Callback {

    // Its getter is renamed on the JVM so it does not clash with fun getLastLocation() below.
    @get:JvmName("getLastKnownLocation")
    lateinit var lastLocation: Location
    // Built fresh on every startMapLocationUpdates call; reading it before the first call throws
    // UninitializedPropertyAccessException.
    lateinit var locationRequest: LocationRequest
    lateinit var fusedLocationClient: com.google.android.gms.location.FusedLocationProviderClient
    // Assigned only in onMapReady, yet onRequestPermissionsResult and the camera callbacks
    // dereference it, so they rely on the map already being ready.
    lateinit var mMap: com.google.android.gms.maps.GoogleMap
    // Both start at 0.0 and are written by LocationUpdateCallback and by onCameraIdle; the most
    // recent writer wins.
    @JvmField var latitude: Double = DEFAULT_ZERO.toDouble()
    @JvmField var longitude: Double = DEFAULT_ZERO.toDouble()
    lateinit var mViewModel: GeocoderViewModel
    lateinit var geoCode: GeocoderHelper
    // Stays empty until onAddressFound runs, and is never set to null.
    @JvmField var currentAddress: String = ""

    companion object {
        @JvmField
        val DEFAULT_ZERO: Int = 0

        @JvmStatic
        fun createIntent(context: Context) =
            Intent(context, GetAddressMapActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before findFragmentById and any synthetic view access, which read from this
        // layout.
        setContentView(R.layout.activity_get_address_map)

        logScreenView("Address From Map", this)
        // The non-null cast throws if the layout has no fragment with id map.
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        // The map arrives later in onMapReady, not during onCreate.
        mapFragment.getMapAsync(this)
        fusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this)
        // Scoped to this activity, so the view model outlives configuration changes.
        mViewModel = ViewModelProvider(this)[GeocoderViewModel::class.java]
        geoCode = GeocoderHelper(this)

        tv_toolbarTitle.text = getString(R.string.get_address_from_map)
        toolbar.setNavigationOnClickListener(GetAddressMapCloseListener(this))
        btnChoose.setOnClickListener(GetAddressMapDoneClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 101 with RESULT_OK reaches getLastLocation; the !! throws if the
        // result intent is null.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                val result = data!!.getStringExtra("result")
                getLastLocation()
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun getLastLocation() {
        // Either fine or coarse permission is enough; with neither, the method does nothing and
        // asks for nothing.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
            ||
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED
        ) {

            // The completion listener is invoked on the main thread.
            fusedLocationClient.lastLocation
                .addOnCompleteListener(TaskExecutors.MAIN_THREAD, LocationTaskListener(this))
        }
    }

    override fun onMapReady(p0: com.google.android.gms.maps.GoogleMap) {

        this.mMap = p0
        // Below API 23 permissions are granted at install time, so the runtime check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    applicationContext, Manifest.permission.ACCESS_FINE_LOCATION
                )
                == PackageManager.PERMISSION_GRANTED
            ) {
                mMap.isMyLocationEnabled = true
                mMap.uiSettings.isMyLocationButtonEnabled = true
                mMap.uiSettings.isZoomControlsEnabled = true
                startMapLocationUpdates()
            } else {
                // The answer to request code 102 comes back through onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    102
                )
            }
        } else {
            mMap.isMyLocationEnabled = true
            mMap.uiSettings.isMyLocationButtonEnabled = true
            mMap.uiSettings.isZoomControlsEnabled = true
            startMapLocationUpdates()
        }
        // Register this activity as the map's camera listener
        try {
            // Each registration wraps a checked RemoteException in the map library's unchecked
            // RuntimeRemoteException.
            mMap.setOnCameraIdleListener(this)
        } catch (e: RemoteException) {
            throw com.google.android.gms.maps.model.RuntimeRemoteException(e)
        }
        try {
            mMap.setOnCameraMoveStartedListener(this)
        } catch (e: RemoteException) {
            throw com.google.android.gms.maps.model.RuntimeRemoteException(e)
        }
        try {
            mMap.setOnCameraMoveListener(this)
        } catch (e: RemoteException) {
            throw com.google.android.gms.maps.model.RuntimeRemoteException(e)
        }
    }

    // Every caller shown checks fine-location permission before calling this.
    @SuppressLint("MissingPermission")
    fun startMapLocationUpdates() {
        this.locationRequest = LocationRequest()

        this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        // Asks for an update about every 10 s but accepts them as often as every 2 s.
        this.locationRequest.setInterval(10000L)
        this.locationRequest.setFastestInterval(2000L)
        val locationRequests = ArrayList<LocationRequest>()
        locationRequests.add(this.locationRequest)
        // Check the device location settings for the request above
        val task = com.google.android.gms.location.LocationServices.getSettingsClient(this@GetAddressMapActivity)
            .checkLocationSettings(com.google.android.gms.location.LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build())
        // Passing the activity scopes both listeners to it, so they are removed when the activity
        // stops.
        task.addOnSuccessListener(this, GetAddressMapSuccessListener(this))
        task.addOnFailureListener(this, GetAddressMapFailureListener(this))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Re-checks the fine permission directly instead of reading grantResults, then repeats the
        // granted branch of onMapReady.
        if (ContextCompat
                .checkSelfPermission(
                    applicationContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
        ) {
            mMap.isMyLocationEnabled = true
            mMap.uiSettings.isMyLocationButtonEnabled = true
            mMap.uiSettings.isZoomControlsEnabled = true
            startMapLocationUpdates()
        }
    }

    @JvmField val locationCallback2: com.google.android.gms.location.LocationCallback = LocationUpdateCallback()

    // Declared inner so it can write the activity's location fields and reach mMap.
    inner class LocationUpdateCallback : com.google.android.gms.location.LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // The !! throws if the result carries no location.
            lastLocation = locationResult.lastLocation!!
            latitude = lastLocation.latitude
            longitude = lastLocation.longitude
            val currentLatLng = LatLng(lastLocation.latitude, lastLocation.longitude)
            // Animates to zoom 17 over 500 ms with no completion callback.
            mMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(currentLatLng, 17.0f), 500, null)
        }

    }

    override fun onAddressFound(address: Address) {
        tvLocation.visibility = View.VISIBLE
        btnChoose.isEnabled = true
        btnChoose.text = getString(R.string.choose_location)
        // Without a thoroughfare the text is built from sub-admin area and country; a null part
        // prints literally, e.g. subAdminArea null and country "France" gives "null, France".
        // Otherwise the first address line is used.
        val featureName =
            if (address.thoroughfare == null) "${address.subAdminArea}, ${address.countryName}"
            else address.getAddressLine(0)

        tvLocation.visibility = View.VISIBLE
        tvLocation.text = featureName
        // getAddressLine can return null, so the fallback keeps currentAddress non-null.
        currentAddress = featureName ?: ""
    }

    // Like onError, this restores the button; the two differ only in which runnable is posted to
    // the UI thread.
    override fun onException(exception: Throwable?) {
        btnChoose.isEnabled = true
        btnChoose.text = getString(R.string.choose_location)
        runOnUiThread(AddressRetrieveFailRunnable(this))
    }

    override fun onError(exception: Throwable?) {
        btnChoose.isEnabled = true
        btnChoose.text = getString(R.string.choose_location)
        runOnUiThread(MapAddressFailureRunnable(this))
    }

    // Fires when panning stops, so each settled camera position triggers one reverse-geocode.
    override fun onCameraIdle() {
        Log.e("Onmove Idle", "Onmove ")
        val midLatLng: CameraPosition?
        try {
            midLatLng = mMap.cameraPosition
        } catch (e: RemoteException) {
            throw com.google.android.gms.maps.model.RuntimeRemoteException(e)
        }

        // The !! throws if cameraPosition is null. latitude and longitude are overwritten here,
        // replacing the values set by LocationUpdateCallback.
        val target = midLatLng!!.target
        latitude = target.latitude
        longitude = target.longitude

        try {
            // Only exceptions thrown synchronously by this call are caught here; results and later
            // failures come through the callback methods above.
            mViewModel.reverseGeocode(geoCode, latitude, longitude, this)
        } catch (e: IOException) {
            Toast.makeText(this, e.message.toString(), Toast.LENGTH_SHORT).show()
        } catch (e1: IllegalArgumentException) {
            Toast.makeText(this, e1.message.toString(), Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, e.message.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCameraMove() {
        Log.e("Onmove ", "Onmove ")
    }

    // p0 is the map's move-start reason code and is only logged.
    override fun onCameraMoveStarted(p0: Int) {

        Log.e("Onmove start", "Onmove $p0")
        tvLocation.visibility = View.GONE
        // The button stays disabled until one of the geocoder callbacks re-enables it.
        btnChoose.isEnabled = false
        btnChoose.text = getString(R.string.str_loading)
        // Removes any markers or shapes drawn on the map.
        mMap.clear()

    }

}
