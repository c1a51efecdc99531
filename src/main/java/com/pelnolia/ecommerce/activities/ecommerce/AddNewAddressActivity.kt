/*
 * Screen for entering or editing a delivery address, with division and township spinners, text
 * fields and a map pick for coordinates. onCreate asks the township view model for divisions;
 * onDivisionAndTownshipList fills the division spinner, and each division selection asks for that
 * division's townships, which arrive in onTownshipList. prefillAddressFromIntent runs after
 * onCreate and after each of those lists arrives, so a DELIVERY_ADDRESS extra can restore the
 * spinner positions once both lists exist. The selected division, township and coordinates are
 * kept in fields that the spinner listeners, the map result and the prefill all write. Location
 * settings are checked only after fine-location permission is granted.
 */
package com.pelnolia.ecommerce.activities.ecommerce

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.models.DivisionVO
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO
import com.pelnolia.ecommerce.models.ecommerce.EcommerceTownshipVO
import com.pelnolia.ecommerce.network.request.ecommerce.TownshipListRequest
import com.pelnolia.ecommerce.network.response.ecommerce.DeleteAddressResponse
import com.pelnolia.ecommerce.network.response.ecommerce.DeliveryAddressResponse
import com.pelnolia.ecommerce.network.response.ecommerce.DivisionAndTownshipListResponse
import com.pelnolia.ecommerce.network.response.ecommerce.SaveUpdateAddressResponse
import com.pelnolia.ecommerce.network.response.ecommerce.TownshipListResponse
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateDeliveryDetailAddressResponse

import app.base.BaseActivity
import app.ui.listeners.AddAddressResolutionFailureListener
import app.ui.listeners.AddNewAddressSuccessListener
import app.ui.listeners.AddressCloseClickListener
import app.ui.listeners.AddressSubmitClickListener
import app.ui.listeners.LocationSuccessListener
import app.ui.listeners.OpenAddressMapClickListener
import app.ui.adapter.DivisionSpinnerAdapter
import app.ui.adapter.TownshipSpinnerAdapter
import app.ui.LoadingDialog
import app.ui.AppUtils
import app.prefs.TempAddressPrefs
import app.network.callback.DeliveryAddressApiViewModel
import app.network.callback.TownshipViewModel
import app.ecommerce.callback.DeliveryAddressCallback
import app.ecommerce.callback.TownshipCallback

/**
 * Implements both callback interfaces so the two view models can report list, save and error
 * results straight back to this screen.
 */
class AddNewAddressActivity : BaseActivity(), TownshipCallback,DeliveryAddressCallback {
    private lateinit var mSpinnerAdapter: DivisionSpinnerAdapter
    private lateinit var mTownshipAdapter: TownshipSpinnerAdapter

    private lateinit var mViewModel: TownshipViewModel
    lateinit var addressViewModel: DeliveryAddressApiViewModel
    val progressHelper = LoadingDialog()
    /**
     * Set by the township spinner's listener; stays null until a township list has been shown and
     * an item selected.
     */
    var selectedTownship: EcommerceTownshipVO? = null
    /**
     * Set by the division spinner's listener, and compared in prefillAddressFromIntent to tell
     * whether the saved division is already showing.
     */
    var selectedDivision: DivisionVO? = null
    /**
     * Comes either from the DELIVERY_ADDRESS extra (missing coordinates become 0.0) or from the
     * map result with request code 1009.
     */
    var selectedLatLng: LatLng? = null
    var deliveryAddress: DeliveryAddressVO? = null
    /**
     * Becomes true once the saved division is confirmed as selected, which stops later township
     * lists from resetting the user's spinner choices.
     */
    private var spinnerPrefillDone = false


    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest

    private val screenTitle = "Add New Address"

    companion object {

    }

    // Caches views looked up by id
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * A view found by id is cached for later calls; a missing id returns null through the
     * non-local return without storing anything, so a later call looks it up again.
     */
    fun findCachedView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            findViewById<View>(viewId) ?: return null
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_address)

        (findCachedView(R.id.tv_toolbarTitle) as AppCompatTextView).text = getString(R.string.add_new_address)
        (findCachedView(R.id.toolbar) as Toolbar).title = ""
        (findCachedView(R.id.toolbar) as Toolbar).subtitle = ""

        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        (findCachedView(R.id.toolbar) as Toolbar).setNavigationOnClickListener(AddressCloseClickListener(this))

        (findCachedView(R.id.btnGetAddress) as ImageButton).setOnClickListener(OpenAddressMapClickListener(this))

        (findCachedView(R.id.btnSave) as MaterialButton).setOnClickListener(AddressSubmitClickListener(this))

        // The fused client is created here because fetchAddressLastLocation reads it and would
        // throw on an uninitialised lateinit.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

       // Both view models are scoped to this activity, and setView passes the activity in as the
       // receiver of their callbacks.
       mViewModel =ViewModelProvider(this).get(TownshipViewModel::class.java)
        mViewModel?.setView(this)

        addressViewModel =ViewModelProvider(this).get(DeliveryAddressApiViewModel::class.java)
        addressViewModel?.setView(this)

        progressHelper.getDialog(this)

        // Starts the chain division list, then division selection, then township list that the
        // spinner callbacks below continue.
        mViewModel.loadDivisions()

        // Runtime permission checks apply only from API 23; on older versions the permission is
        // granted at install, so location setup starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this@AddNewAddressActivity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 102)
            } else {
                startAddressLocationUpdates()
            }
        } else {
            startAddressLocationUpdates()
        }
        // At this point neither spinner has an adapter, so this call fills only the text fields
        // and coordinates.
        prefillAddressFromIntent()
        logScreenView(this.screenTitle, this)
    }


    /**
     * The request code is not checked; location setup starts whenever fine location is now
     * granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startAddressLocationUpdates()
        }
    }

    /**
     * Builds a high-accuracy request (10000 ms interval, 2000 ms fastest) and asks the settings
     * client whether the device settings satisfy it; success and failure go to the two listeners
     * registered with this activity as lifecycle owner.
     */
    fun startAddressLocationUpdates() {
        //Initialize Location request
        locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 2000
        val intentBuilder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val settingsClient = LocationServices.getSettingsClient(this)
        val task = settingsClient.checkLocationSettings(intentBuilder.build())
        task.addOnSuccessListener(this, AddNewAddressSuccessListener(this))
        task.addOnFailureListener(this, AddAddressResolutionFailureListener(this))
    }


    /**
     * Returns without doing anything unless fine or coarse location is granted; the last known
     * location is then handed to LocationSuccessListener.
     */
    fun fetchAddressLastLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val task = fusedLocationClient.lastLocation
        task.addOnSuccessListener(this, LocationSuccessListener(this))
    }

    override fun onDivisionAndTownshipList(
        message: String,
        response: DivisionAndTownshipListResponse,
    ) {
        // The division list must be non-null, or the !! below throws after the dialog is already
        // hidden.
        hideProgressDialog()
        val divisionList = response.divisionList
        mSpinnerAdapter =
            divisionList?.let { DivisionSpinnerAdapter(this@AddNewAddressActivity, it) }!!
        (findCachedView(R.id.spn_division) as AppCompatSpinner).adapter = mSpinnerAdapter
        (findCachedView(R.id.spn_division) as AppCompatSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long,
            ) {
                // Every division selection, including the one the spinner reports after its
                // adapter is set, shows the progress dialog and requests that division's
                // townships.
                selectedDivision = mSpinnerAdapter.divisions[i]
                if (selectedDivision != null) {
                    val divisionId = selectedDivision!!.id

                    progressHelper.getDialog(this@AddNewAddressActivity)
                    mViewModel!!.loadTownships(TownshipListRequest(divisionId))
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
        // Townships may not have arrived yet, so this call can still restore only the text fields.
        prefillAddressFromIntent()
    }

    override fun onTownshipList(message: String, response: TownshipListResponse) {
        hideProgressDialog()
        val townshipList = response.townshipList
        mTownshipAdapter =
            townshipList?.let { TownshipSpinnerAdapter(this@AddNewAddressActivity, it) }!!
        (findCachedView(R.id.spn_township) as AppCompatSpinner).adapter = mTownshipAdapter
        (findCachedView(R.id.spn_township) as AppCompatSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long,
            ) {
                // Replacing the township adapter for a new division resets this field only when
                // the spinner reports the new selection.
                selectedTownship =
                    mTownshipAdapter.townships.get(i)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        // The township list for the current division now exists, so this is the call that can set
        // both spinner positions.
        prefillAddressFromIntent()
    }

    fun prefillAddressFromIntent() {
        // Read on every call, so the text fields are written again each time a list arrives.
        if (intent.getSerializableExtra("DELIVERY_ADDRESS") != null) {

            deliveryAddress = intent.getSerializableExtra("DELIVERY_ADDRESS") as DeliveryAddressVO

            if (null != deliveryAddress) {

                (findCachedView(R.id.etName) as AppCompatEditText).setText(deliveryAddress!!.name)
                (findCachedView(R.id.etAddress) as AppCompatEditText).setText(deliveryAddress?.address)
                (findCachedView(R.id.etFloor) as AppCompatEditText).setText(deliveryAddress?.floor)
                (findCachedView(R.id.etNote) as AppCompatEditText).setText(deliveryAddress?.note)
                (findCachedView(R.id.etCompanyName) as AppCompatEditText).setText(deliveryAddress?.companyName)
                selectedLatLng = LatLng(deliveryAddress?.latitude ?: 0.0,  deliveryAddress?.longitude ?: 0.0)

                // Spinner positions are set only once both adapters exist, and only until the saved
                // division's townships have been shown, so earlier calls fill just the text fields
                // and coordinates. Both townshipId and divisionId must be
                // non-null here, or the !! throws.
                if (!spinnerPrefillDone && (findCachedView(R.id.spn_township) as AppCompatSpinner).adapter != null && (findCachedView(R.id.spn_division) as AppCompatSpinner).adapter != null) {
                    (findCachedView(R.id.spn_township) as AppCompatSpinner).setSelection(mTownshipAdapter.findPositionById(deliveryAddress!!.townshipId!!))
                    (findCachedView(R.id.spn_division) as AppCompatSpinner).setSelection(mSpinnerAdapter.findPositionById(deliveryAddress!!.divisionId!!))
                    // setSelection does not call the listener right away, so selectedDivision
                    // still holds the previous choice here. Example: the saved division is at
                    // position 3 and position 0 shows first; the first pass sets position 3 but
                    // leaves the flag false, that selection loads division 3's townships, and the
                    // next pass finds selectedDivision equal to the saved division and sets the
                    // flag.
                    spinnerPrefillDone = selectedDivision == mSpinnerAdapter.divisions.getOrNull(mSpinnerAdapter.findPositionById(deliveryAddress!!.divisionId!!))
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Address picked on the map
        if (requestCode == 1009 && resultCode == RESULT_OK) {
            // With RESULT_OK the data intent must be present, or the !! throws; missing coordinate
            // extras become 0.0.
            val address = data!!.getStringExtra("GET_LOCATION_ADDRESS_FROM_MAP")
            val lat = data.getDoubleExtra("GET_LOCATION_LATITUDE_FROM_MAP", 0.0)
            val lng = data.getDoubleExtra("GET_LOCATION_LONGITUDE_FROM_MAP", 0.0)
            selectedLatLng = LatLng(lat, lng)
            (findCachedView(R.id.etAddress) as AppCompatEditText).setText(address)
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            // Request code 101 comes back with RESULT_OK when the location settings are satisfied,
            // and the last known location is then read.
            data!!.getStringExtra("result")
            fetchAddressLastLocation()
        }
    }

    override fun onDeliveryAddress(message: String, response: DeliveryAddressResponse) {

    }

    override fun onAddressSaved(message: String, response: SaveUpdateAddressResponse) {
        hideProgressDialog()


        val tempAddress = TempAddressPrefs.getTempAddress()

        // The cached temporary address is replaced only when it has the same id as the saved one;
        // if both ids are null they match, but the let skips saving because response.data is null.
        if(tempAddress?.id == response.data?.id){
            response.data?.let { TempAddressPrefs.saveTempAddress(it) }
        }

        Toast.makeText(applicationContext, response.responseMessage, Toast.LENGTH_SHORT).show()
        AppUtils.dismissKeyboard(this)
    }

    override fun onAddressDeleted(message: String, response: DeleteAddressResponse) {

    }

    override fun onDeliveryDetailUpdated(response: UpdateDeliveryDetailAddressResponse) {

    }








    /**
     * Relies on progressHelper.dialog being non-null; the !! throws otherwise.
     */
    fun hideProgressDialog() {
        if (progressHelper.dialog?.isShowing!!) {
            progressHelper.dialog!!.dismiss()
        }
    }

    /**
     * Each failure callback hides the progress dialog first so it does not stay over the error
     * dialog.
     */
    override fun showNetworkError() {
        hideProgressDialog()
        showAlertDialog(
            getString(R.string.no_active_connection),
            getString(R.string.no_internet)
        )
    }

    override fun onRequestFailed(message: String) {
        hideProgressDialog()
        showMessageDialog(message = message)
    }

    override fun showMessage(message: String) {
        hideProgressDialog()
        showMessageDialog(message = message)
    }

    override fun showError(message: String, responseCode: Int) {
        hideProgressDialog()
        showAlertDialog(message)
    }

}
