/*
 * Shows the signed-in customer's profile for editing. Members get a mostly read-only layout, and
 * non-members get editable NRC, occupation, gender, nationality and passport controls. Profile and
 * preload data first come from the intent extras in onCreate. onResume then fetches both again,
 * and each network callback stores its part and calls bindProfile, which binds only once both
 * parts are present. A picked photo arrives in onActivityResult, is shown, and is kept as Base64
 * in profileImageBase64. That field and rtnCode stop later resumes from reloading the profile over
 * what the user has changed, and every callback closes the progress dialog that onResume opens.
 */
package com.pelnolia.ecommerce.activities.ecommerce

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.models.NrcName
import com.pelnolia.ecommerce.models.Occupation
import com.pelnolia.ecommerce.network.request.NrcNameRequest
import com.pelnolia.ecommerce.network.response.NrcNameResponse
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerPreloadResponse
import com.pelnolia.ecommerce.network.response.ecommerce.EditCustomerProfileResponse
import com.pelnolia.ecommerce.network.response.ecommerce.PreloadCustomerProfileResponseBody
import com.pelnolia.ecommerce.network.response.ecommerce.UserInfoChangeResponse
import com.pelnolia.ecommerce.network.response.ecommerce.ViewCustomerProfileResponse
import com.pelnolia.ecommerce.network.response.ecommerce.ViewCustomerProfileResponseBody
import app.base.BaseActivity
import app.ui.listeners.OpenPasswordClickListener
import app.ui.listeners.EditProfileCloseClickListener
import app.ui.listeners.ChangeEmailClickListener
import app.ui.listeners.BirthDatePickerClickListener
import app.ui.listeners.EditProfileRequestChangeClickListener
import app.ui.listeners.RegionCheckedChangeListener
import app.ui.listeners.GalleryPickClickListener
import app.ui.listeners.EditProfileSaveClickListener
import app.ui.listeners.EditProfileImagePickClickListener
import app.ui.adapters.NrcNameSpinnerAdapter
import app.ui.adapters.NrcNoSpinnerAdapter
import app.ui.adapters.OccupationSpinnerAdapter
import app.ui.adapter.NrcTypeSpinnerAdapter
import app.ui.LoadingDialog
import app.prefs.SessionStore
import app.network.callback.CustomerProfileViewModel
import app.network.callback.ViewCustomerProfileCallback
import app.network.callback.NrcNameCallback
import app.network.callback.CustomerPreloadCallback
import app.ecommerce.callback.CustomerProfileCallback
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implements CustomerProfileCallback. onCreate passes this activity to the view model through
 * setView, and each enqueued request hands it to a callback class, so the override methods below
 * receive the request outcomes.
 */
class EditProfileActivity : BaseActivity(), CustomerProfileCallback {

    
    /**
     * Starts at 0 and is overwritten with the resultCode of every activity result. onResume
     * reloads only while it is still 0. Activity.RESULT_CANCELED is 0, so a cancelled pick still
     * allows a reload, while RESULT_OK (-1) blocks one.
     */
    @JvmField
    var rtnCode: Int? = 0

    /**
     * Closes the progress dialog first so the message dialog is not left behind it;
     * onRequestFailed below follows the same order.
     */
    override fun showMessage(message: String) {
        dismissProgress()
        showMessageDialog(message = message)
    }

    override fun onRequestFailed(message: String) {
        dismissProgress()
        showMessageDialog(message = message)
    }


    /**
     * Reports a successful save with the server's responseMessage as a toast, not the message
     * argument, and then closes the screen.
     */
    override fun onEditCustomerProfile(message: String, response: EditCustomerProfileResponse) {
        dismissProgress()
        Toast.makeText(applicationContext, response.responseMessage, Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Stores the spinner source lists and rebinds. Nothing is drawn until the customer profile is
     * also present, so the two responses may arrive in either order.
     */
    override fun onCustomerPreload(message: String, response: CustomerPreloadResponse) {
        dismissProgress()

        preloadProfile = response.preloadCustomerProfile
        bindProfile()
    }


    /**
     * Set from the intent extra in onCreate and replaced by each view-profile response;
     * bindProfile needs both this and preloadProfile non-null.
     */
    @JvmField
    var customerProfile: ViewCustomerProfileResponseBody? = null
    @JvmField
    var preloadProfile: PreloadCustomerProfileResponseBody? = null

    /**
     * Copies the fresh profile into the stored session user before binding, so later reads from
     * SessionStore see the same values. A response without a body writes null into every copied
     * field.
     */
    override fun onViewCustomerProfile(message: String, response: ViewCustomerProfileResponse) {
        dismissProgress()
        customerProfile = response.customerProfile

        //save to user
        val user = SessionStore.getUser().also {
            it.phoneNo = customerProfile?.phoneNo
            it.email = customerProfile?.email
            it.name = customerProfile?.name
            it.imagePath = customerProfile?.profileImagePath
            it.member = customerProfile?.isMember
            it.memberCardNo = customerProfile?.memberCardNo
            it.memberId = customerProfile?.memberId
        }
        SessionStore.saveUser(user)
        //end save to user
        bindProfile()
    }

    /**
     * The error code is not used; only the message is shown.
     */
    override fun showError(message: String, code: Int) {
        dismissProgress()
        showAlertDialog(message)
    }

    /**
     * Created in onCreate. bindNonMemberProfile's NRC listener and onResume both call its
     * apiService, so it must exist before either runs.
     */
    lateinit var mViewModel: CustomerProfileViewModel

    /**
     * The three NRC adapters are built only in bindNonMemberProfile, while mOccupationAdapter is
     * built in both binders. onNrcName later replaces mNRCNameAdapter.
     */
    lateinit var mNRCNoAdapter: NrcNoSpinnerAdapter
    lateinit var mNRCNameAdapter: NrcNameSpinnerAdapter
    lateinit var mNRCTypeAdapter: NrcTypeSpinnerAdapter
    lateinit var mOccupationAdapter: OccupationSpinnerAdapter
    /**
     * onResume calls getDialog(this) on it before sending requests, and dismissProgress closes the
     * dialog it holds.
     */
    @JvmField
    val progressDialogHolder = LoadingDialog()

    /**
     * Kept in step with the occupation spinner by bindProfile's listener. The placeholder row at
     * position 0 has id -1, so choosing it gives -1, and a null item gives 0.
     */
    @JvmField
    var occupationId: Int = 0
    /**
     * Empty until a photo is picked in onActivityResult. Any non-empty value also stops onResume
     * from reloading.
     */
    @JvmField
    var profileImageBase64: String = ""



    /**
     * Pattern is two-digit day, short month name and four-digit year; Locale.ENGLISH keeps month
     * names in English whatever the device language.
     */
    @JvmField
    val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)

    /** Index and value of the request-to-change choice; reset each time that screen is opened. */
    @JvmField var selectedIndex = 0
    @JvmField var selectedValue = ""

    /** View lookups under the names the screen's Java listeners call. */
    fun findCachedViewById(id: Int): View? = findViewById<View>(id)

    fun `_$_findCachedViewById`(id: Int): View? = findViewById<View>(id)

    /**
     * Copies both properties into locals so the null checks smart-cast. Only when both are present
     * does it choose the member or non-member layout from isMember. The occupation listener is
     * attached on every call and replaces the previous one.
     */
    fun bindProfile() {
        val customerProfile = customerProfile
        val preloadProfile = preloadProfile
        if (customerProfile != null && preloadProfile != null) {
            this.customerProfile = customerProfile
            this.preloadProfile = preloadProfile
            if (customerProfile.isMember) {
                //member profile
                bindMemberProfile(customerProfile, preloadProfile = preloadProfile)
            } else {
                //non-member profile
                bindNonMemberProfile(customerProfile, preloadProfile = preloadProfile)
            }
        } else if (customerProfile != null && preloadProfile != null) {
            if (customerProfile.isMember) {
                //member profile
                bindMemberProfile(customerProfile, preloadProfile = preloadProfile!!)

            } else {
                //non-member profile
                bindNonMemberProfile(customerProfile, preloadProfile = preloadProfile!!)
            }
        }

        //find occupation id
        findViewById<AppCompatSpinner>(R.id.spOccupation).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                // Spinner also reports its current selection once laid out, so occupationId picks
                // up the bound occupation without any user action.
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // getItem may return null, which the elvis turns into 0.
                    val occupation = mOccupationAdapter.getItem(position)
                    occupationId = occupation?.id ?: 0
                }

            }

    }


    /**
     * Members see NRC, gender, nationality and date of birth as plain text and can change only
     * their occupation through the spinner. The phone and email buttons become INVISIBLE, so they
     * keep their layout space. The !! calls require image path, name, phone and email to be
     * non-null.
     */
    fun bindMemberProfile(
        customerProfile: ViewCustomerProfileResponseBody,
        preloadProfile: PreloadCustomerProfileResponseBody
    ) {
        bindBasicInfo(
            customerProfile.profileImagePath!!,
            customerProfile.name!!,
            customerProfile.phoneNo!!,
            customerProfile.email!!,
            customerProfile.dob
        )

        // Inserts a placeholder with id -1 at index 0, which shifts every server occupation down
        // one place. For example, three server occupations give four rows, and the first real one
        // sits at position 1.
        val occupationList = ArrayList<Occupation>()
        occupationList.add(0, Occupation(-1, getString(R.string.lbl_select_one)))
        occupationList.addAll(preloadProfile.occupationList)
        mOccupationAdapter = OccupationSpinnerAdapter(this, occupationList)

        findViewById<AppCompatSpinner>(R.id.spOccupation).adapter = mOccupationAdapter

        findViewById<TextView>(R.id.tvMember).text = customerProfile.memberCardNo
        findViewById<TextView>(R.id.tvNRC).text = customerProfile.nrcFull
        if (customerProfile.nationality == 1) { //national
            findViewById<TextView>(R.id.tvNationality).text = getString(R.string.lbl_myanmar)
        } else {
            findViewById<TextView>(R.id.tvNationality).text = getString(R.string.lbl_foreign)
        }
        findViewById<TextView>(R.id.tvGender).text = customerProfile.genderDesc
        // findPositionById's result indexes occupationList directly, so adapter positions must
        // equal list indices. This text is hidden further down, and the spinner carries the value
        // instead.
        findViewById<TextView>(R.id.tvOccupation).text =
            occupationList[mOccupationAdapter.findPositionById(
                customerProfile.occupationId
            )]
                .name
        findViewById<AppCompatSpinner>(R.id.spOccupation).setSelection(mOccupationAdapter.findPositionById(customerProfile.occupationId))
        findViewById<AppCompatTextView>(R.id.tv_profile_point).text =
            customerProfile.memberPointBalance
        findViewById<AppCompatTextView>(R.id.tv_profile_amount).text =
            customerProfile.memberWalletBalance
        // The summary with point and wallet balances is shown only for members;
        // bindNonMemberProfile hides it.
        findViewById<ConstraintLayout>(R.id.cl_summary).visibility = View.VISIBLE

        // Disable Button

        findViewById<MaterialButton>(R.id.btnChangePhone).visibility = View.INVISIBLE

        // The clickable date picker is swapped for static text, so members cannot change their
        // date of birth here.
        findViewById<TextView>(R.id.btnDOB).visibility = View.GONE
        findViewById<TextView>(R.id.tvDOB).visibility = View.VISIBLE
        findViewById<View>(R.id.dividerDOB).visibility = View.VISIBLE

        // NRC is shown as the single nrcFull string; the division, name, type and number inputs
        // are all hidden.
        findViewById<TextView>(R.id.tvNRC).visibility = View.VISIBLE
        findViewById<AppCompatSpinner>(R.id.spNRCNo).visibility = View.GONE
        findViewById<TextView>(R.id.slashNRC).visibility = View.GONE
        findViewById<AppCompatSpinner>(R.id.spNRCName).visibility = View.GONE
        findViewById<AppCompatSpinner>(R.id.spNRCType).visibility = View.GONE
        findViewById<AppCompatEditText>(R.id.etNRCNo).visibility = View.GONE
        findViewById<View>(R.id.dividerNRC).visibility = View.VISIBLE

        findViewById<TextView>(R.id.tvOccupation).visibility = View.GONE
        findViewById<View>(R.id.dividerOccupation).visibility = View.GONE
        findViewById<TextView>(R.id.tvGender).visibility = View.VISIBLE
        findViewById<View>(R.id.dividerGender).visibility = View.VISIBLE
        findViewById<RadioGroup>(R.id.rbGroup).visibility = View.GONE
        findViewById<AppCompatSpinner>(R.id.spOccupation).visibility = View.VISIBLE;
        findViewById<AppCompatTextView>(R.id.lbl_city_required).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.lbl_city_required4).visibility = View.GONE
        findViewById<RadioGroup>(R.id.rbNationalityGroup).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.lbl_name_required).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.lbl_city_required5).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.lbl_city_required6).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.lbl_city_required7).visibility = View.GONE
        findViewById<TextView>(R.id.tvNationality).visibility = View.VISIBLE
        findViewById<View>(R.id.dividerNationality).visibility = View.VISIBLE
        findViewById<AppCompatTextView>(R.id.lbl_passport).visibility = View.GONE
        findViewById<AppCompatTextView>(R.id.lbl_passport_required).visibility = View.GONE
        findViewById<AppCompatEditText>(R.id.etPassport).visibility = View.GONE
        // Disable Button
        findViewById<MaterialButton>(R.id.btnChangeEmail).visibility = View.INVISIBLE

    }

    /**
     * Builds the spinner adapters from the preload lists and preselects the customer's current
     * values. NRC, occupation, gender, nationality, passport and date of birth stay editable. The
     * member card, the static date text and the summary are hidden.
     */
    fun bindNonMemberProfile(
        customerProfile: ViewCustomerProfileResponseBody,
        preloadProfile: PreloadCustomerProfileResponseBody
    ) {
        bindBasicInfo(
            customerProfile.profileImagePath!!,
            customerProfile.name!!,
            customerProfile.phoneNo!!,
            customerProfile.email!!,
            customerProfile.dob
        )
        mNRCNoAdapter = NrcNoSpinnerAdapter(this, preloadProfile.nrcNoList)
        mNRCNameAdapter = NrcNameSpinnerAdapter(this, preloadProfile.nrcNameList)
        // Keeps the names for the current division; onNrcName replaces it whenever another
        // division is loaded.
        nrcNameList = preloadProfile.nrcNameList
        mNRCTypeAdapter = NrcTypeSpinnerAdapter(this, preloadProfile.nrcTypeList)
        val occupationList = ArrayList<Occupation>()
        occupationList.add(0, Occupation(-1, getString(R.string.lbl_select_one)))
        occupationList.addAll(preloadProfile.occupationList)
        mOccupationAdapter = OccupationSpinnerAdapter(this, occupationList)

        findViewById<AppCompatSpinner>(R.id.spNRCNo).adapter = mNRCNoAdapter
        findViewById<AppCompatSpinner>(R.id.spNRCName).adapter = mNRCNameAdapter
        findViewById<AppCompatSpinner>(R.id.spNRCType).adapter = mNRCTypeAdapter
        findViewById<AppCompatSpinner>(R.id.spOccupation).adapter = mOccupationAdapter

        //set initial NRC and occupation spinners
        findViewById<AppCompatSpinner>(R.id.spNRCNo).setSelection(mNRCNoAdapter.indexOfNrcNo(customerProfile.nrcNo))
        // The position indexes preloadProfile.nrcNoList directly, so the adapter's order must
        // match that list. The listener is attached after setSelection, and Spinner reports the
        // laid-out selection, so names for the customer's own division are also fetched once after
        // binding. A null division id sends no request.
        findViewById<AppCompatSpinner>(R.id.spNRCNo).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val option = this@EditProfileActivity.preloadProfile!!.nrcNoList[position].id
                    option?.let {
                        // load the NRC names of the selected division
                        val request = NrcNameRequest()
                        request.divisionId = it
                        // The response reaches onNrcName through NrcNameCallback, which rebuilds
                        // the name spinner.
                        mViewModel.apiService.getNrcNameList(request)
                            .enqueue(NrcNameCallback(mViewModel))
                    }

                }

            }


        // Selects from the preload name list for now; onNrcName reselects the same name once the
        // division's own list arrives.
        findViewById<AppCompatSpinner>(R.id.spNRCName).setSelection(
            mNRCNameAdapter.indexOfNrcName(
                customerProfile.nrcName
            )
        )
        findViewById<AppCompatSpinner>(R.id.spNRCType).setSelection(
            mNRCTypeAdapter.indexOfCode(customerProfile.nrcTypeCode)
        )
        findViewById<AppCompatSpinner>(R.id.spOccupation).setSelection(mOccupationAdapter.findPositionById(customerProfile.occupationId))
        findViewById<AppCompatEditText>(R.id.etNRCNo).setText(customerProfile.nrcNumber);

        findViewById<AppCompatEditText>(R.id.etPassport).setText(customerProfile.passport);


        //gender radio group
        if (customerProfile.gender == 2) {
            // A gender value of 2 checks the female button; any other value checks male.
            findViewById<RadioButton>(R.id.rbFemale).isChecked = true
        } else {
            findViewById<RadioButton>(R.id.rbMale).isChecked = true
        }
        //region radio group listeners
        findViewById<RadioGroup>(R.id.rbNationalityGroup).setOnCheckedChangeListener(
            RegionCheckedChangeListener(
                this
            )
        )

        // The region listener was attached just above, before this check, so
        // RegionCheckedChangeListener also runs once for the bound nationality. A value of 2
        // checks rbForeign; anything else checks rbMyanmar.
        if (customerProfile.nationality == 2) { //foreign
            findViewById<RadioButton>(R.id.rbForeign).isChecked = true

        } else {
            findViewById<RadioButton>(R.id.rbMyanmar).isChecked = true
        }


        // Non-members have no card, and they edit the date through btnDOB, so the card views, the
        // static date and the summary are hidden.
        findViewById<ImageView>(R.id.ivMember).visibility = View.GONE
        findViewById<TextView>(R.id.lblMember).visibility = View.GONE
        findViewById<TextView>(R.id.tvMember).visibility = View.GONE
        findViewById<TextView>(R.id.tvDOB).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.cl_summary).visibility = View.GONE

        // Disable Button
        findViewById<MaterialButton>(R.id.btnChangePhone).visibility = View.INVISIBLE


    }

    /**
     * Every result, of any request code, overwrites rtnCode. RESULT_OK reads the file path from
     * the "extra.file_path" extra, shows the image circle-cropped, and stores it as Base64. Result
     * code 64 shows the "extra.error" text or a fallback. All other codes only update rtnCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        rtnCode = resultCode
        val file: File?
        when (resultCode) {
            Activity.RESULT_OK -> {
                Log.e("TAG", "Path:" + data?.getStringExtra("extra.file_path"))

                file = data?.getStringExtra("extra.file_path")?.let {
                    File(it)
                }
                val ivProfile = findViewById<ImageView>(R.id.ivProfile)
                com.bumptech.glide.Glide
                    .with(ivProfile)
                    .asDrawable().load(file!!)
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(ivProfile)
                // Decodes the file through a file Uri and re-encodes it as JPEG at quality 100.
                // Base64.DEFAULT wraps the output with line breaks, and the result is stored in
                // profileImageBase64.
                val imgUri = Uri.fromFile(file)
                val mBitmap = BitmapFactory.decodeStream(
                    applicationContext.contentResolver.openInputStream(imgUri)
                )
                val stream = ByteArrayOutputStream()
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                val byte_arr = stream.toByteArray()
                val imageStr = Base64.encodeToString(byte_arr, Base64.DEFAULT)
                profileImageBase64 = imageStr
            }
            // image picker error result
            64 -> {
                Toast.makeText(
                    applicationContext,
                    data?.getStringExtra("extra.error") ?: "Unknown Error!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Glide shows the user icon while loading and when the path fails. The date goes into both
     * tvDOB and btnDOB because each layout shows only one of them.
     */
    fun bindBasicInfo(
        imagePath: String,
        name: String,
        phoneNo: String,
        email: String,
        dob: String?
    ) {
        com.bumptech.glide.Glide
            .with(applicationContext)
            .asDrawable().load(imagePath)
            .error(R.drawable.ic_user_circle)
            .placeholder(R.drawable.ic_user_circle)
            .circleCrop()
            .into(findViewById<ImageView>(R.id.ivProfile))

        findViewById<AppCompatEditText>(R.id.etName).setText(name)
        findViewById<TextView>(R.id.tvPhone).text = phoneNo
        findViewById<TextView>(R.id.tvEmail).text = email
        findViewById<TextView>(R.id.tvDOB).text = dob
        findViewById<TextView>(R.id.btnDOB).text = dob
    }

    /**
     * The view model is created and linked to this activity before bindProfile, because the
     * non-member NRC listener uses it. Missing extras leave both profiles null, so nothing binds
     * until the network callbacks that onResume triggers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        logScreenView("Edit Profile", this)

        //set toolbar title
        findViewById<AppCompatTextView>(R.id.tv_toolbarTitle).text = getString(R.string.edit_profile)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(
            EditProfileCloseClickListener(
                this
            )
        )

        // ViewModelProvider returns the same instance across configuration changes. setView is
        // called on every onCreate so callbacks reach the current activity.
        mViewModel =
            androidx.lifecycle.ViewModelProvider(this).get(CustomerProfileViewModel::class.java).also { viewModel ->
                viewModel.setView(this)
            }

        //get profile from prev activity
        customerProfile =
            intent.getSerializableExtra(PROFILE_CUSTOMER_PROFILE) as ViewCustomerProfileResponseBody?
        preloadProfile =
            intent.getSerializableExtra(PROFILE_PRE_LOAD_CUSTOMER)
                    as PreloadCustomerProfileResponseBody?
        bindProfile()

        //change update phone button listener
        findViewById<MaterialButton>(R.id.btnChangePhone).setOnClickListener(
            OpenPasswordClickListener(
                this
            )
        )

        findViewById<MaterialButton>(R.id.btnChangeEmail).setOnClickListener(
            ChangeEmailClickListener(
                this
            )
        )

        findViewById<MaterialButton>(R.id.btnClickHere).setOnClickListener(
            EditProfileRequestChangeClickListener(
                this
            )
        )

        //camera floating button listener
        findViewById<FloatingActionButton>(R.id.fabCamera).setOnClickListener(
            EditProfileImagePickClickListener(
                this
            )
        )

        //gallery floating button listener
        findViewById<FloatingActionButton>(R.id.fabGallery).setOnClickListener(
            GalleryPickClickListener(
                this
            )
        )

        findViewById<MaterialButton>(R.id.btnSave).setOnClickListener(
            EditProfileSaveClickListener(
                this
            )
        )

        //dob date picker listener
        findViewById<TextView>(R.id.btnDOB).setOnClickListener(BirthDatePickerClickListener(this))
    }

    /**
     * Acts only on request code 2, with a toast when the first permission is granted; a denial
     * shows nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 2) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(applicationContext, "Permission granted", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @JvmField
    var nrcNameList: List<NrcName> = ArrayList()
    /**
     * Replaces the name adapter with the division's list and tries to reselect the customer's NRC
     * name. If that throws, including when customerProfile is null, the first name is selected
     * instead.
     */
    override fun onNrcName(message: String, response: NrcNameResponse) {
        nrcNameList = response.nrcNameList!!

        //region nrcName spinner
        mNRCNameAdapter = NrcNameSpinnerAdapter(this, response.nrcNameList!!)
        mNRCNameAdapter.notifyDataSetChanged()
        findViewById<AppCompatSpinner>(R.id.spNRCName).adapter = mNRCNameAdapter
        try {
            findViewById<AppCompatSpinner>(R.id.spNRCName).setSelection(mNRCNameAdapter.indexOfNrcName(customerProfile!!.nrcName))
        } catch (e: Exception) {
            findViewById<AppCompatSpinner>(R.id.spNRCName).setSelection(0)
        }
        //endregion

    }

    /**
     * Dismisses only when the held dialog is currently showing.
     */
    fun dismissProgress() {
        val dialog = progressDialogHolder.dialog
        if (dialog?.isShowing!!)
            dialog!!.dismiss()
    }

    /**
     * Closes the progress dialog before showing the no-connection alert.
     */
    override fun showNetworkError() {
        dismissProgress()
        showAlertDialog(getString(R.string.no_active_connection), getString(R.string.no_internet))
    }

    /**
     * Reloads on the first resume and after any cancelled result, provided the user is logged in.
     * Both requests run in parallel, and each callback calls bindProfile, so the screen may bind
     * twice. For example, after a photo is picked rtnCode is -1, so returning skips the reload and
     * the picked image stays.
     */
    override fun onResume() {
        super.onResume()
        //if profile is not edited , reload customer profile

        if(rtnCode== 0 && profileImageBase64 == ""){

            if (SessionStore.isLoggedIn()) {
                progressDialogHolder.getDialog(this)

                mViewModel.apiService.viewCustomerProfile()
                    .enqueue(ViewCustomerProfileCallback(mViewModel))
                mViewModel.apiService.preloadCustomerProfile()
                    .enqueue(CustomerPreloadCallback(mViewModel))
            }
        }

    }

    /**
     * Holds the extra keys used by both create and onCreate, so writer and reader stay in step.
     */
    companion object {


        private const val PROFILE_CUSTOMER_PROFILE = "CUSTOMER_PROFILE"
        private const val PROFILE_PRE_LOAD_CUSTOMER = "PRELOAD_CUSTOMER_PROFILE"

        /**
         * Create the intent that opens this screen with the given profiles
         */
        fun create(
            context: Context, customerProfile: ViewCustomerProfileResponseBody?,
            preloadProfile: PreloadCustomerProfileResponseBody?
        ): Intent {
            // Either profile may be null. onCreate reads them back with getSerializableExtra and
            // casts them, so the bodies must be Serializable.
            val intent = Intent(context, EditProfileActivity::class.java)
            intent.putExtra(PROFILE_CUSTOMER_PROFILE, customerProfile)
            intent.putExtra(PROFILE_PRE_LOAD_CUSTOMER, preloadProfile)
            return intent
        }
    }


    /**
     * Accepts the info-change callback and does nothing with it.
     */
    override fun onUserInfoChange(
        message: String,
        response: UserInfoChangeResponse
    ) {

    }

}
