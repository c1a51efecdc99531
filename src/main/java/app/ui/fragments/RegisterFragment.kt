/*
 * Runs the e-commerce registration screen. It inflates the form, then loads preload data (terms
 * text and divisions) through validateRegisterViewModel's apiService and fills the division
 * spinner; picking a division asks viewModel for townships, which fill the township spinner and
 * set selectedTownship. Facebook or Google sign-in prefills the form and switches registerType,
 * and toggleFormVisibility swaps between profile mode and the plain form. When the server
 * validates the registration, onRegisterValidated packs the form fields and sign-in ids into an
 * EcommerceRegisterRequest and opens the OTP screen. Most response callbacks first call
 * dismissLoading, which closes the dialog that hideKeyboard opened before each request.
 */
package app.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.activities.ecommerce.AuthenticationActivity
import com.pelnolia.ecommerce.activities.ecommerce.SendOtpEcommerceActivity
import com.pelnolia.ecommerce.models.ecommerce.EcommerceTownshipVO
import com.pelnolia.ecommerce.models.ecommerce.RegisterType
import com.pelnolia.ecommerce.network.request.EcommerceRegisterRequest
import com.pelnolia.ecommerce.network.request.ecommerce.CheckImportedCustomerRequest
import com.pelnolia.ecommerce.network.request.ecommerce.TownshipListRequest
import com.pelnolia.ecommerce.network.response.ErrorResponse
import com.pelnolia.ecommerce.network.response.ecommerce.CheckImportedCustomerResponse
import com.pelnolia.ecommerce.network.response.ecommerce.DivisionAndTownshipListResponse
import com.pelnolia.ecommerce.network.response.ecommerce.EcommercePreloadRegisterResponse
import com.pelnolia.ecommerce.network.response.ecommerce.TownshipListResponse
import com.pelnolia.ecommerce.network.response.ecommerce.ValidateRegisterResponse

import app.ui.adapter.DivisionSpinnerAdapter
import app.ui.adapter.TownshipSpinnerAdapter
import app.network.callback.ImportedCustomerCheckCallback
import app.network.callback.PreloadRegisterCallback
import app.network.callback.TownshipViewModel
import app.network.callback.ValidateRegisterViewModel
import app.base.BaseActivity
import app.base2.BaseFragment
import app.ui.dialog.ImportedCustomerDialog
import app.ui.PanelStateHolder
import app.ui.LoadingDialog
import app.ecommerce.listener.AuthScreenListener
import app.ecommerce.listener.loadImage
import app.ecommerce.listener.observeLifecycle
import app.ecommerce.listener.setVisible
import app.ecommerce.callback.TownshipCallback
import app.ecommerce.callback.RegisterCallback

/**
 * Lint's missing-permission check is turned off for the whole class. The location calls rely on
 * runtime checks instead: in onViewCreated, in onRequestPermissionsResult and inside
 * fetchLastLocation.
 */
@SuppressLint("MissingPermission")
class RegisterFragment : BaseFragment(), TownshipCallback, RegisterCallback {
    /**
     * Built in onViewCreated around a SendOtpOnContinueAction and shown by onNotified under the
     * tag "imported_customer".
     */
    lateinit var importedCustomerDialog: ImportedCustomerDialog
    /**
     * Assigned only when the preload response arrives; the division listener reads it, so it must
     * exist before any division is picked.
     */
    lateinit var divisionAdapter: DivisionSpinnerAdapter
    /**
     * Replaced by a new adapter on every township list response, so township positions always
     * index the current division's list.
     */
    lateinit var townshipAdapter: TownshipSpinnerAdapter
    /**
     * Fragment-scoped TownshipViewModel; onViewCreated attaches this fragment, which implements
     * TownshipCallback.
     */
    lateinit var viewModel: TownshipViewModel
    lateinit var validateRegisterViewModel: ValidateRegisterViewModel
    /**
     * Stays null until a township is picked; onRegisterValidated then sends 0 for both divisionId
     * and townshipId.
     */
    @JvmField var selectedTownship: EcommerceTownshipVO? = null

    /**
     * Assigned in onCreateView; mView reads it, so any use of mView before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    val mView: View get() = rootView
    /**
     * Created in onViewCreated from the host activity; fetchLastLocation reads the last known
     * location from it.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Rebuilt from scratch on every startLocationUpdates call.
     */
    lateinit var locationRequest: LocationRequest
    @JvmField var isLocationUpdating: Boolean = false
    @JvmField var isPasswordVisible: Boolean = false
    /**
     * Emptied both in onDestroyView and in clearViews.
     */
    val hashMap: MutableMap<Int, View> = mutableMapOf()
    /**
     * Starts as an empty string and is replaced by the preload text for the saved language. It
     * stays unchanged if the language key matches none of the three cases, and becomes null if the
     * chosen field is null.
     */
    @JvmField var termAndCondition: String? = ""

    /**
     * A single LoadingDialog shared by hideKeyboard, which shows it, and dismissLoading, which
     * closes it.
     */
    val progressHelper = LoadingDialog()
    /**
     * Null until loginWithFacebook runs. onActivityResult forwards every result through it, and
     * the ?. call skips forwarding while it is null.
     */
    var facebookCallbackManager: CallbackManager? = null
    var facebookLoginResult: LoginResult? = null
    /**
     * Sent as signInType. Social sign-in changes it, and toggleFormVisibility(false) resets it to
     * NORMAL_REGISTER.
     */
    @JvmField var registerType: RegisterType = RegisterType.NORMAL_REGISTER
    /**
     * The three sign-in fields stay empty for a normal registration and are cleared again when the
     * form is restored.
     */
    @JvmField var facebookId: String = ""
    @JvmField var googleId: String = ""
    @JvmField var googlePhotoUrl: String = ""
    /**
     * Nullable because it is read through arguments?., so missing arguments leave it null rather
     * than false.
     */
    var isFromLogin: Boolean? = false
    @JvmField var authActivity: AuthScreenListener? = null


    companion object {
        /**
         * Matched in onActivityResult to run fetchLastLocation after a location-settings result.
         */
        const val REQUEST_CHECK_SETTINGS = 101

        /**
         * Held in the companion, so every instance shares it and it keeps the context from the
         * most recent onAttach.
         */
        lateinit var attachedContext: Context

        /** Set by AuthenticationActivity before it shows this screen. */
        lateinit var listener: AuthScreenListener
    }

    @JvmField val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val lastLocation = result.lastLocation!!
            val currentLatLng = LatLng(lastLocation.latitude, lastLocation.longitude)
        }

    }

    /**
     * The cast throws ClassCastException unless the host is an AuthenticationActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedContext = context
        authActivity = context as AuthenticationActivity
    }

    /**
     * Ignores requestCode and grantResults and re-reads the current permission state, so any
     * result that leaves fine location granted starts the settings check.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (ContextCompat.checkSelfPermission(
                mView.context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            startLocationUpdates()
        }
    }

    /**
     * The language comes from the default shared preferences under "language_key", with "en" as
     * the fallback. It picks one terms field: "en" uses termAndCondition, "fr" the Zawgyi field,
     * "my" the Unicode field. For example, "de" matches no case and the previous text is kept.
     */
    override fun onRegisterPreload(message: String, response: EcommercePreloadRegisterResponse) {
        dismissLoading()
        response.preloadRegister?.let {
            val sp = PreferenceManager.getDefaultSharedPreferences(mView.context)
            when (sp.getString("language_key", "en")) {
                "en" -> {
                    termAndCondition = response.preloadRegister?.termAndCondition
                }
                "fr" -> {
                    termAndCondition = response.preloadRegister?.termAndConditionZawgyi
                }
                "my" -> {
                    termAndCondition = response.preloadRegister?.termAndConditionUnicode
                }
            }
            // The !! throws NullPointerException when preloadRegister exists but its divisionList
            // is null.
            divisionAdapter = response.preloadRegister?.divisionList?.let {
                DivisionSpinnerAdapter(mView.context, it)
            }!!

            val spnCity = mView.findViewById<AppCompatSpinner>(R.id.spn_city)

            spnCity.adapter = divisionAdapter

            // A Spinner reports its initial selection once laid out, so the townships of the first
            // division are requested without a user tap.
            mView.findViewById<AppCompatSpinner>(R.id.spn_city).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        val selectedDivision = divisionAdapter.divisions[position]
                        if (selectedDivision != null) {
                            val divisionId = selectedDivision.id
                            // Opens the loading dialog before the request; onTownshipList
                            // dismisses it when the list arrives.
                            hideKeyboard()
                            viewModel.getTownshipList(TownshipListRequest(divisionId))
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
        }
    }

    /**
     * The view models and dialog are created before any listener is wired, because the listeners
     * and the preload callback use them. After that the preload request is sent, the location
     * permission is handled, and sign-in arguments passed from login are applied.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        viewModel = ViewModelProvider(this).get(TownshipViewModel::class.java)
        // Both view models get this fragment as their callback target, so their responses land in
        // the overrides below.
        viewModel.attachView(this)
        validateRegisterViewModel = ViewModelProvider(this).get(ValidateRegisterViewModel::class.java)
        validateRegisterViewModel.view = this
        importedCustomerDialog = ImportedCustomerDialog(SendOtpOnContinueAction(this))
        requireActivity().observeLifecycle()
        PanelStateHolder.mutableState.observe(viewLifecycleOwner, PhoneFocusObserver(this))

        mView.findViewById<AppCompatEditText>(R.id.et_phone_number)
            .onFocusChangeListener = PhoneFocusListener(this)

        mView.findViewById<AppCompatButton>(R.id.btn_login).setOnClickListener(
            OpenLoginClickListener(
                this
            )
        )

        mView.findViewById<MaterialButton>(R.id.btn_facebook_login).setOnClickListener(
            RegisterFacebookLoginClickListener(this)
        )

        mView.findViewById<MaterialButton>(R.id.btn_google_login).setOnClickListener(
            ShowLoaderClickListener(this)
        )

        mView.findViewById<MaterialButton>(R.id.btn_register).setOnClickListener(
            RegisterSubmitListener(this)
        )

        mView.findViewById<MaterialButton>(R.id.btn_cancel).setOnClickListener(
            ToggleClickListener(this)
        )

        mView.findViewById<AppCompatImageButton>(R.id.btn_map).setOnClickListener(
            OpenAddressMapListener(this)
        )

        mView.findViewById<AppCompatButton>(R.id.tv_terms_policies).setOnClickListener(
            TermsConditionsClickListener(this)
        )

        mView.findViewById<AppCompatEditText>(R.id.et_password)
            .setOnTouchListener(PasswordToggleTouchListener(this))

        mView.findViewById<AppCompatEditText>(R.id.et_confirm_password)
            .setOnTouchListener(RegisterConfirmPasswordVisibilityTouchListener(this))
        // Opens the loading dialog for the preload request; onRegisterPreload closes it.
        hideKeyboard()
        validateRegisterViewModel.apiService.preloadRegister()
            .enqueue(PreloadRegisterCallback(validateRegisterViewModel))
        // Below API 23 there are no runtime permissions, so the settings check starts directly. On
        // newer versions a missing grant triggers a request with code 102, whose result returns to
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    mView.context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startLocationUpdates()
            } else {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    102
                )
            }
        } else {
            startLocationUpdates()
        }
        // Null arguments give null here, which fails the == true test just like false.
        isFromLogin = arguments?.getBoolean("isFromLogin", false)
        if (isFromLogin == true) {
            // When isFromLogin is true, the arguments must carry signInType as a RegisterType, or
            // the cast throws.
            registerType =
                arguments?.getSerializable("signInType") as RegisterType
            when (registerType) {

                RegisterType.FACEBOOK_REGISTER -> {
                    // A missing signInId becomes "" before the Facebook login starts.
                    facebookId = arguments?.getString("signInId", "").toString()
                    loginWithFacebook()
                }

                RegisterType.GOOGLE_REGISTER -> {
                    // This id is overwritten with the account id if the Google result in
                    // onActivityResult succeeds.
                    googleId = arguments?.getString("signInId", "").toString()
                    // Passing false skips signOut before the sign-in intent is launched.
                    signInWithGoogle(false)

                }

                else -> {}
            }
        }
    }

    /**
     * Builds the request from the current field text. A missing township sends 0 for both ids, and
     * imagePath carries googlePhotoUrl, which stays "" for normal and Facebook registration.
     * Finishing the host activity after starting the OTP screen removes this form from the back
     * stack.
     */
    override fun onRegisterValidated(
        message: String,
        response: ValidateRegisterResponse
    ) {
        dismissLoading()
        val ecommerceRegister = EcommerceRegisterRequest(
            name = mView.findViewById<AppCompatEditText>(R.id.et_name).text.toString(),
            phoneNo = mView.findViewById<AppCompatEditText>(R.id.et_phone_number).text.toString(),
            email = mView.findViewById<AppCompatEditText>(R.id.et_email).text.toString(),
            address = mView.findViewById<AppCompatEditText>(R.id.et_address).text.toString(),
            divisionId = selectedTownship?.divisionId ?: 0,
            townshipId = selectedTownship?.id ?: 0,
            password = mView.findViewById<AppCompatEditText>(R.id.et_password).text.toString(),
            confirmPassword = mView.findViewById<AppCompatEditText>(R.id.et_confirm_password).text.toString(),
            signInType = registerType,
            facebookId = facebookId,
            googleId = googleId,
            imagePath = googlePhotoUrl
        )
        startActivity(
            SendOtpEcommerceActivity.createIntent(
                this.mView.context,
                2,
                mView.findViewById<AppCompatEditText>(R.id.et_phone_number).text.toString(),
                ecommerceRegister
            )
        )
        requireActivity().finish()
    }

    /**
     * The activity null check skips the dialog once the fragment is detached; onRequestFailed
     * below does the same with the same dialog.
     */
    override fun showMessage(errorMessage: String) {
        dismissLoading()
        if (activity != null) {
            (activity as BaseActivity).showLogoutDialog(childFragmentManager, errorMessage)
        }
    }

    /**
     * Inflates with attachToRoot false because the fragment manager adds the returned view to the
     * container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_register_ecommerce, container, false)
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hashMap.clear()
    }

    override fun onRequestFailed(errorMessage: String) {
        dismissLoading()
        if (activity != null) {
            (activity as BaseActivity).showLogoutDialog(childFragmentManager, errorMessage)
        }
    }

    /**
     * Each error message is followed by a newline; for example, messages "A" and "B" become
     * "A\nB\n". An empty list shows an empty dialog.
     */
    override fun onRegisterErrors(errorMessage: String, errors: List<ErrorResponse>) {
        dismissLoading()
        var error = ""
        errors.forEach {
            error += "${it.errorMessage}\n"
        }
        if (activity != null) {
            (activity as BaseActivity).showErrorDialog(
                error,
                fragmentManager = childFragmentManager
            )
        }
    }

    /**
     * Both strings are resolved through the view's context, so this needs rootView to be set.
     */
    override fun showNetworkError() {
        dismissLoading()
        if (activity != null) {
            (activity as BaseActivity).showAlertDialog(
                mView.context.getString(R.string.no_active_connection),
                mView.context.getString(R.string.no_internet),
                childFragmentManager
            )
        }
    }

    /**
     * Opens the loading dialog and posts the phone field text; ImportedCustomerCheckCallback
     * routes the reply through validateRegisterViewModel.
     */
    fun checkImportedCustomer() {
        hideKeyboard()
        val request = CheckImportedCustomerRequest(
            mView.findViewById<AppCompatEditText>(R.id.et_phone_number).text.toString()
        )
        validateRegisterViewModel.apiService.checkImportedCustomer(request)
            .enqueue(ImportedCustomerCheckCallback(validateRegisterViewModel))
    }

    override fun onImportedCustomerChecked(
        message: String,
        response: CheckImportedCustomerResponse
    ) {
        dismissLoading()

    }

    /**
     * The !! throws when townshipList is null. selectedTownship keeps the previous township until
     * the new township spinner reports a selection.
     */
    override fun onTownshipList(message: String, response: TownshipListResponse) {
        dismissLoading()
        townshipAdapter = response.townshipList?.let {
            TownshipSpinnerAdapter(mView.context, it)
        }!!

        val spnCity = mView.findViewById<AppCompatSpinner>(R.id.spn_township)

        spnCity.adapter = townshipAdapter

        mView.findViewById<AppCompatSpinner>(R.id.spn_township).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    selectedTownship = townshipAdapter.townships[position]

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
    }

    /**
     * Builds one high-accuracy request with a 10 s interval and a 2 s fastest interval, and asks
     * the SettingsClient whether device settings can meet it; setAlwaysShow(false) is passed to
     * the builder. The success and failure listeners are bound to the activity, so the Tasks API
     * drops them when that activity stops.
     */
    fun startLocationUpdates() {
        locationRequest = LocationRequest()
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        locationRequest.setInterval(10000) // Update interval in milliseconds
        locationRequest.setFastestInterval(2000) // Fastest update interval in milliseconds


        val requests = mutableListOf<LocationRequest>()
        requests.add(locationRequest)

        val locationSettingsRequest: LocationSettingsRequest =
            LocationSettingsRequest.Builder()
                .addAllLocationRequests(requests)
                .setAlwaysShow(false)
                .build()

        val client: SettingsClient = LocationServices.getSettingsClient(requireActivity())
        val task: Task<LocationSettingsResponse> =
            client.checkLocationSettings(locationSettingsRequest)

        task.addOnSuccessListener(requireActivity(), SignInSuccessListener(this))

        task.addOnFailureListener(requireActivity(), LocationFailureListener(this))
    }

    /**
     * With the default signOut = true, the cached Google account is cleared first so a fresh
     * account choice is made. Request code 1033 is the one onActivityResult checks.
     */
    fun signInWithGoogle(signOut: Boolean = true) {
        var gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        var mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
        if (signOut)
            mGoogleSignInClient.signOut()

        val signInIntent = mGoogleSignInClient.signInIntent
        var RC_SIGN_IN = 1033
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * The three request-code branches are independent ifs, and every result is forwarded to the
     * Facebook manager first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
        // Code 1009 carries the address picked on the map screen; a null intent passes a null
        // address to setText.
        if (requestCode == 1009 && resultCode == RESULT_OK) {
            val address = data?.getStringExtra("GET_LOCATION_ADDRESS_FROM_MAP")
            val latitude = data?.getDoubleExtra("GET_LOCATION_LATITUDE_FROM_MAP", 0.0)
            val longitude = data?.getDoubleExtra("GET_LOCATION_LONGITUDE_FROM_MAP", 0.0)
            val latLng = LatLng(latitude ?: 0.0, longitude ?: 0.0)
            mView.findViewById<AppCompatEditText>(R.id.et_address).setText(address)
        }

        if (requestCode == REQUEST_CHECK_SETTINGS && resultCode == RESULT_OK) {
            val result = data?.getStringExtra("result")

            fetchLastLocation()
        }

        // Handled for every resultCode. A cancelled or failed sign-in throws ApiException, only
        // the status code is logged, and the form is left unchanged.
        if (requestCode == 1033) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                account?.let {
                    // Null name, email or photo become "". toggleFormVisibility(true) inside
                    // fillGoogleAccount does not reset the ids, so assigning them afterwards keeps
                    // them.
                    fillGoogleAccount(it.displayName ?: "", it.email ?: "", it.photoUrl?.toString() ?: "")
                    googleId = it.id ?: ""
                    googlePhotoUrl = it.photoUrl?.toString() ?: ""
                    registerType = RegisterType.GOOGLE_REGISTER
                }
            } catch (e: ApiException) {
                Log.e("GoogleSignIn", "signInResult:failed code=" + e.statusCode)
            }
        }
    }

    /**
     * Clears the same map that onDestroyView clears.
     */
    override fun clearViews() {
        hashMap.clear()
    }

    /**
     * Switches to profile mode, fills email and name, and loads the photo circle-cropped with the
     * user icon as default. Then it scrolls back to the top: the deltas are the negated offsets,
     * so scrollY 480 gives dy -480 and ends at 0.
     */
    fun fillGoogleAccount(name: String, email: String, photo: String) {
        val view = mView
        this.toggleFormVisibility(true)
        view.findViewById<AppCompatEditText>(R.id.et_email).setText(email)
        view.findViewById<AppCompatEditText>(R.id.et_name).setText(name)
        view.findViewById<AppCompatImageView>(R.id.iv_profile).loadImage(
            remote = photo,
            default = R.drawable.ic_user_circle,
            imageLoader = com.bumptech.glide.request.RequestOptions.circleCropTransform()
        )
        val innerScrollView = view.findViewById<NestedScrollView>(R.id.nestedScrollView)
        val dx = 0 - innerScrollView.scrollX
        val dy = 0 - innerScrollView.scrollY
        innerScrollView.smoothScrollBy(dx, dy)
    }

    // Shows the profile for a social sign-in, or restores the plain register form and clears the sign-in data
    fun toggleFormVisibility(showProfile: Boolean) {
        val view = mView
        view.findViewById<AppCompatImageView>(R.id.iv_profile).setVisible(showProfile)
        view.findViewById<MaterialButton>(R.id.btn_cancel).setVisible(showProfile)
        // Every view takes either showProfile or its inverse, so the profile row and the
        // password/social rows are never visible together.
        val showForm = !showProfile
        view.findViewById<AppCompatTextView>(R.id.lbl_welcome).setVisible(showForm)
        view.findViewById<AppCompatTextView>(R.id.lbl_password).setVisible(showForm)
        view.findViewById<AppCompatTextView>(R.id.lbl_password_required).setVisible(showForm)
        view.findViewById<AppCompatEditText>(R.id.et_password).setVisible(showForm)
        view.findViewById<AppCompatTextView>(R.id.lbl_confirm_password).setVisible(showForm)
        view.findViewById<AppCompatTextView>(R.id.lbl_confirm_password_required).setVisible(showForm)
        view.findViewById<AppCompatEditText>(R.id.et_confirm_password).setVisible(showForm)
        view.findViewById<LinearLayoutCompat>(R.id.ll_already_have).setVisible(showForm)
        view.findViewById<View>(R.id.v_start).setVisible(showForm)
        view.findViewById<View>(R.id.v_end).setVisible(showForm)
        view.findViewById<AppCompatTextView>(R.id.lbl_login_with_social_media).setVisible(showForm)
        view.findViewById<MaterialButton>(R.id.btn_facebook_login).setVisible(showForm)
        view.findViewById<MaterialButton>(R.id.btn_google_login).setVisible(showForm)
        if (!showProfile) {
            view.findViewById<AppCompatEditText>(R.id.et_email).setText("")
            view.findViewById<AppCompatEditText>(R.id.et_name).setText("")
            view.findViewById<AppCompatImageView>(R.id.iv_profile).loadImage(
                remote = "",
                default = R.drawable.ic_user_circle,
                imageLoader = com.bumptech.glide.request.RequestOptions.circleCropTransform()
            )
            registerType = RegisterType.NORMAL_REGISTER
            facebookId = ""
            googleId = ""
            googlePhotoUrl = ""
            // Scrolls to the top with the same negated-offset arithmetic as fillGoogleAccount.
            val innerScrollView = view.findViewById<NestedScrollView>(R.id.nestedScrollView)
            val dx = 0 - innerScrollView.scrollX
            val dy = 0 - innerScrollView.scrollY
            innerScrollView.smoothScrollBy(dx, dy)
        }
    }

    override fun onDivisionAndTownshipList(message: String, response: DivisionAndTownshipListResponse) {

    }

    /**
     * Opens the loading dialog on the view's context; each caller relies on a later response
     * callback to call dismissLoading.
     */
    fun hideKeyboard() {
        progressHelper.show(this.mView.context)
    }

    /**
     * Does nothing when no dialog exists or it is already hidden, so repeated calls have no
     * effect.
     */
    fun dismissLoading() {
        if (progressHelper.dialog != null && progressHelper.dialog!!.isShowing) {
            progressHelper.dialog?.dismiss()
        }
    }

    /**
     * A live, unexpired token is logged out first so a new login with the chosen permissions runs.
     * Email is requested only when isGooglePlayServicesAvailable() is true; otherwise only
     * public_profile. A new CallbackManager is made on each call, and the login result arrives
     * later through onActivityResult, after registerCallback has run.
     */
    fun loginWithFacebook() {
        val accessToken = AccessToken.getCurrentAccessToken()
        if (accessToken != null && !accessToken.isExpired) {
            LoginManager.getInstance().logOut()

        }

        val permissions =
            listOf(
                "email",
                "public_profile",
            )
        val permissionsPublic =
            listOf(
                "public_profile",
            )
        var currentPermissions = if (isGooglePlayServicesAvailable()) {
            permissions
        } else {
            permissionsPublic
        }

        facebookCallbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance()
            .logInWithReadPermissions(this, currentPermissions)

        LoginManager.getInstance().registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onCancel() {}

            // Marks the registration as Facebook and asks the Graph "me" endpoint, asynchronously,
            // for first_name, last_name, email and id; FacebookProfileCallback receives the reply.
            override fun onSuccess(loginResult: LoginResult) {
                facebookLoginResult = loginResult
                registerType = RegisterType.FACEBOOK_REGISTER
                val request = GraphRequest.newMeRequest(
                    loginResult.accessToken,
                    FacebookProfileCallback(this@RegisterFragment)
                )
                val params = Bundle()
                params.putString("fields", "first_name,last_name,email,id")
                request.parameters = params
                request.executeAsync()
            }

            // An authorization error with a current token logs out so the next attempt starts
            // without it; any other error is shown as a toast and logged. Cancelling does nothing.
            override fun onError(error: FacebookException) {
                when (error) {
                    is FacebookAuthorizationException -> {
                        if (AccessToken.getCurrentAccessToken() != null) {
                            LoginManager.getInstance().logOut()
                        }
                    }
                    else -> {

                        Toast.makeText(mView.context, error.message.toString(), Toast.LENGTH_SHORT)
                            .show()
                        Log.e("tag", error.message.toString())
                    }
                }
            }
        })

    }

    /**
     * Closes the loader before showing the dialog.
     */
    override fun onNotified(message: String) {
        dismissLoading()
        importedCustomerDialog.show(this.childFragmentManager, "imported_customer")
    }

    /**
     * Either fine or coarse permission is enough. The last-location task reports on the main
     * thread to LocationResultListener, and without either permission nothing happens.
     */
    fun fetchLastLocation() {
        if (ContextCompat.checkSelfPermission(
                mView.context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                mView.context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val locationResult = fusedLocationClient.lastLocation
            locationResult.addOnCompleteListener(TaskExecutors.MAIN_THREAD, LocationResultListener(this))
        }
    }

    /**
     * Shows the message in the activity's error dialog, skipped once the fragment is detached.
     */
    override fun showError(errorMessage: String, status: Int) {
        dismissLoading()
        if (activity != null) {
            (activity as BaseActivity).showErrorDialog(
                errorMessage,
                fragmentManager = childFragmentManager
            )
        }
    }


}
