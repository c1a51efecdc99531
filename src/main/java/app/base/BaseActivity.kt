package app.base

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.helpers.CommonUtils
import app.language.LanguageHelper
import app.prefs.SessionStore
import app.ui.dialog.ErrorDialog
import app.ui.dialog.ErrorDialogFragment
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelnolia.ecommerce.ProOneApp
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.MainActivity
import com.pelnolia.ecommerce.activities.ecommerce.AuthenticationActivity
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity
import com.pelnolia.ecommerce.activities.ecommerce.SplashActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

open class BaseActivity : AppCompatActivity() {
    /**
     * Created only for the pre-N GPS provider check in checkLocationSettings.
     */
    private var locationManager: LocationManager? = null
    /**
     * Read by onResume to decide whether to restart updates; onPause sets it to false.
     */
    private var locationActive: Boolean = true
    /**
     * This and the next two lateinit fields are assigned in onCreate, so any location method that
     * runs before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback
    /**
     * Replaced by logScreenView with a logger for the context it is given.
     */
    lateinit var logger: AppEventsLogger
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * One dialog instance is kept per activity and reused by showErrorDialog, so its isAdded and
     * isShowing state tells whether an error is already on screen.
     */
    private val errorDialogLazy: ErrorDialog by lazy {
        ErrorDialog("Error Info", false, "error", null).also {
            it.fullScreenEnabled = false
        }
    }

    val errorDialog: ErrorDialog
        get() = errorDialogLazy

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * @param message The message to display inside the dialog.
     * @param title The title of the dialog.
     * @param fragmentManager [FragmentManager] to display the error dialog
     */
    @JvmOverloads
    fun showErrorDialog(
        message: String,
        title : String = getString(R.string.error_info),
        fragmentManager: FragmentManager = this.supportFragmentManager
    ) {
        // An empty message falls back to the customer-service text, so the dialog never opens
        // blank.
        var strMessage = message
        strMessage = strMessage.ifEmpty { getString(R.string.str_contact_customer_service) }
        // Nothing happens while the shared dialog is showing or added. If two calls arrive before
        // the activity resumes, isAdded is still false for both, so the second only overwrites the
        // message and title.
        if (!(errorDialog.dialog?.isShowing ?: false || errorDialog.isAdded)) {
            with(errorDialog) {
                this.message = strMessage
                this.title = title
            }
            // Show once the activity is resumed
            lifecycleScope.launchWhenResumed {
                // This second isAdded check lets only the first queued coroutine add the dialog;
                // the later one finds it added and does nothing.
                if (!errorDialog.isAdded)
                    fragmentManager.beginTransaction().add(errorDialog, "error_dialog").commitNowAllowingStateLoss()
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The !! makes a null base context throw here, before super runs.
        LanguageHelper(newBase!!).wrapContext(newBase)
        super.attachBaseContext(newBase)
    }

    fun showLogoutDialog(
        fragmentManager: FragmentManager = this.supportFragmentManager,
        message: String
    ) {
        // The confirm action clears the stored session and restarts at HomeActivity on the home
        // menu in a fresh task, then finishAffinity closes this activity and those below it in its
        // task.
        val dialog = ErrorDialog("Session Expired", false, message, {
            SessionStore.clear()
            val intent = Intent(this, HomeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("startDest", R.id.menu_home)
            startActivity(intent)
            finishAffinity()
        })
        lifecycleScope.launchWhenResumed {
            dialog.show(fragmentManager, "session_expired")
        }
    }

    fun showVersionUpdateDialog(
        fragmentManager: FragmentManager = this.supportFragmentManager,
        message: String
    ) {
        val dialog = ErrorDialogFragment("", false, message, {
            val appPackageName = ProOneApp.context().packageName
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (exception: android.content.ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }
        }, 0)
        lifecycleScope.launchWhenResumed {
            dialog.show(fragmentManager, "version_update")
        }
    }

    /**
     * Shows [message] as the title of a non-cancelable dialog with an OK button.
     */
    @JvmOverloads
    fun showMessageDialog(
        message: String,
        fragmentManager: FragmentManager = this.supportFragmentManager
    ) {
        // The message becomes the dialog title and the body text is empty, matching the KDoc
        // above.
        val dialog = ErrorDialog(message, false, "", null)
        lifecycleScope.launchWhenResumed {
            dialog.show(fragmentManager, "message")
        }
    }

    /**
     * Kept for callers that pass the FragmentManager first; it only reorders the arguments.
     */
    fun showMessageDialog(fragmentManager: FragmentManager, message: String) {
        showMessageDialog(message, fragmentManager)
    }

    /**
     * Shows a non-cancelable dialog with [title] and [message]; an empty title shows the general
     * error text and an empty message is hidden.
     */
    @JvmOverloads
    fun showAlertDialog(
        title: String = "",
        message: String = "",
        fragmentManager: FragmentManager = this.supportFragmentManager
    ) {
        val dialog = ErrorDialog(title, false, message, null)
        lifecycleScope.launchWhenResumed {
            dialog.show(fragmentManager, "alert")
        }
    }

    fun changeLanguage(languageCode: String) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // commit() writes synchronously, so the new code is stored before the app restarts from
        // the splash screen.
        prefs.edit().putString("language_key", languageCode).commit()
        val locale = Locale(languageCode)
        // Locale.setDefault changes the default for the whole process, not only for this
        // activity's resources.
        Locale.setDefault(locale)
        val res = resources
        val config = Configuration(res.configuration)
        config.setLocale(locale)
        res.updateConfiguration(config, res.displayMetrics)
        // This activity finishes first. The splash screen is started from the application context,
        // which needs FLAG_ACTIVITY_NEW_TASK because that context is not an activity.
        finish()
        val intent = Intent(ProOneApp.context(), SplashActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ProOneApp.context().startActivity(intent)
    }

    @SuppressLint("MissingPermission")
    fun fetchLastLocation() {
        // Returns when neither fine nor coarse location is granted; either one alone is enough to
        // continue.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        fusedLocationClient.lastLocation.addOnCompleteListener {
            // The last known location can be null, for example when no fix has been recorded yet,
            // so only a non-null result reaches setCurrentLatLng.
            if (it.isSuccessful) it.result?.let { location ->
                if (location != null) {
                    val currentLatLng = LatLng(location.latitude, location.longitude)
                    setCurrentLatLng(currentLatLng)
                }
            }
        }
    }


    /**
     * Helper method for performing a runtime check to see if the Google Play Services APK is
     * available.
     *
     * @return `true` if the device supports Google Play Services, `false` otherwise.
     */
    fun checkPlayServices(): Boolean {
        val gsva = GoogleApiAvailability.getInstance()
        val statusCode = gsva.isGooglePlayServicesAvailable(this)
        // Any status other than SUCCESS, including ones the user could resolve by updating Play
        // Services, shows the toast and returns false.
        if (statusCode != ConnectionResult.SUCCESS) {
            Toast.makeText(this, "This device does not support Google Play Services. ", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    fun checkLocationSettings() {
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            // The permission request is asynchronous, so startLocationUpdates below can run before
            // the user answers; it then does nothing because its permission check fails.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 101)
        }
        // Below Android N (API 24) the GPS provider is checked. When it is off, the location
        // settings screen opens and updates are not started in this call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            locationManager = this.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
                return
            }
        }
        startLocationUpdates()
    }


    fun logScreenView(mScreenName : String, context: Context) {

        // The logger and analytics instances are rebuilt for the given context, and the same
        // screen-name bundle goes to both services.
        logger = AppEventsLogger.newLogger(context)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val parametersSm = CommonUtils.newBundleString(
            FirebaseAnalytics.Param.SCREEN_NAME,
            mScreenName
        )
        logger.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, parametersSm)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, parametersSm)
    }

    /**
     * Subclasses can override this to react to each new position. By default it only stores the
     * position in MainActivity.lastLocation, so the most recent fix wins.
     */
    open fun setCurrentLatLng(latLng: LatLng) {
        MainActivity.lastLocation = latLng
    }

    /**
     * The intent is built from this activity but started from the given activity, so the result
     * with request code 252 goes to that activity's onActivityResult.
     */
    fun startAuthentication(activity: Activity) {
        val intent = Intent(this@BaseActivity, AuthenticationActivity::class.java).putExtra("isFreshStart", false)
        activity.startActivityForResult(intent, 252)
    }

    /**
     * Request location updates with the criteria chosen above.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        // Unlike fetchLastLocation, updates start only when both fine and coarse permissions are
        // granted.
        if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            && (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // A null Looper delivers callbacks on the calling thread's looper; the lifecycle
            // callbacks run on the main thread.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logger = AppEventsLogger.newLogger(applicationContext)
        firebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        LocationServices.getGeofencingClient(this)
        // Create and configure the LocationRequest object
        locationRequest = LocationRequest.create().apply {
            // The 10-second interval is the target, and the 5-second fastest interval caps how
            // often updates from other requests are passed on.
            interval = 10000 // Update interval in milliseconds
            fastestInterval = 5000 // Fastest update interval in milliseconds
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        // Initialize the callback to receive location updates
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult ?: return
                // A result can batch several locations. Each one is passed on in order, so with
                // the default setCurrentLatLng the last one in the batch remains.
                for (location in locationResult.locations) {
                    // Handle the new location data here
                    val currentLatLng = LatLng(location.latitude, location.longitude)
                    setCurrentLatLng(currentLatLng)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Updates are removed on both pause and destroy, so none keep arriving after the activity
        // stops being visible.
        stopLocationUpdates()
    }

    override fun onPause() {
        super.onPause()
        locationActive = false
        stopLocationUpdates()
    }

    fun stopLocationUpdates() {
        // The callback instance must be the same one passed to requestLocationUpdates for removal
        // to match it.
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    override fun onResume() {
        super.onResume()

        // Any exception from the last-location lookup is discarded, so resume continues.
        try { fetchLastLocation() } catch (e : Exception) {}

        if(locationActive)
            startLocationUpdates()
    }

    override fun onStart() {
        super.onStart()
        // The language wrapper is applied on every start, after the base context was attached.
        LanguageHelper(applicationContext).wrapContext(this)
        // EventBus throws if an object registers twice, so the registration is guarded. It is
        // paired with unregistering in onStop.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * The screens call findViewById<T>(id) for views their own layout holds and use the result
     * directly; AppCompat declares it nullable, so this gives it back typed as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<T>(id) as T

    fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        val trans: FragmentTransaction = supportFragmentManager.beginTransaction()
        // The layout of any subclass calling this must contain R.id.flContainer. commit() is
        // asynchronous, so the new fragment is not attached when this returns.
        trans.replace(R.id.flContainer, fragment, null)
        if (addToBackStack)
            trans.addToBackStack("ProOneMember")
        trans.commit()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: Any?) {

    }
}
