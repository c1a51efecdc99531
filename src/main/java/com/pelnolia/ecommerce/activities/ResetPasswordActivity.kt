/*
 * Lets a user change their password by entering the current one, a new one and a confirmation.
 * onCreate masks the three fields and routes the save and cancel buttons and three eye icons to
 * onClick. It also makes this activity the view of an ActionViewModel. On save, onClick checks the
 * fields in order, shows a loading dialog and calls resetPassword. The view model answers through
 * the BaseResponseListener callbacks, and all four of them close the loading dialog. A response
 * code of 1 opens a success dialog whose OK button gets a DialogCloseFinishListener built from
 * that dialog and this activity.
 */
package com.pelnolia.ecommerce.activities

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.pelnolia.ecommerce.R
import com.pelnolia.ecommerce.network.request.ResetPasswordRequest
import com.pelnolia.ecommerce.network.response.BaseResponse
import app.base.BaseActivity
import app.base.DialogCloseFinishListener
import app.base.FinishClickListener
import app.ui.LoadingDialog
import app.ui.MaskingTransformation
import app.ui.AppUtils
import app.network.ActionViewModel
import app.net.listener.BaseResponseListener

class ResetPasswordActivity : BaseActivity(), View.OnClickListener, BaseResponseListener {
    private var viewModel: ActionViewModel? = null
    /**
     * Holds the raw field text as read on the latest save tap; it is overwritten on every tap and
     * not read anywhere else.
     */
    private var currentPassword = ""
    private var newPassword = ""
    private var confirmPassword = ""
    private lateinit var etPasswordConfirm: EditText
    private lateinit var etPassword: EditText
    private lateinit var etCurrentPassword: EditText

    private val title = "Reset Password"
    companion object {
        const val STATE_NONE = 0
    }

    /**
     * False means the matching field is masked. The eye icons flip these flags, and the save check
     * also reads the current-password flag.
     */
    private var isCurrentPasswordVisible = false
    private var isNewPasswordVisible = false
    private var isConfirmPasswordVisible = false

    /**
     * A single LoadingDialog reused for every request; dismissProgress inspects its dialog field.
     */
    private var progressHelper = LoadingDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        logScreenView(title ,this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The non-null assertion relies on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.title = ""
        toolbar.subtitle = ""
        toolbar.setNavigationOnClickListener(FinishClickListener(this))

        val btnCancel = findViewById<MaterialButton>(R.id.btn_cancel)
        val btnSave = findViewById<MaterialButton>(R.id.btn_save)

        etCurrentPassword = findViewById(R.id.et_current_password)
        etPassword = findViewById(R.id.et_new_password)
        etPasswordConfirm = findViewById(R.id.et_confirm_password)

        btnSave.setOnClickListener(this)
        btnCancel.setOnClickListener(this)

        etPassword.transformationMethod = MaskingTransformation()
        etCurrentPassword.transformationMethod = MaskingTransformation()
        etPasswordConfirm.transformationMethod = MaskingTransformation()
        // The view model is scoped to this activity, and its view is set to this activity so that
        // request results come back through the callbacks below.
        viewModel = ViewModelProviders.of(this)[ActionViewModel::class.java]
        viewModel?.view = this
        findViewById<ImageView>(R.id.img_current_password_show).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_confirm_reset_password_show).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_new_password_show).setOnClickListener(this)
    }
    override fun onClick(v: View?) {

        // Only the eye-icon branches use the input manager.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        when (v?.id) {
            R.id.btn_save -> {
                currentPassword = etCurrentPassword.text.toString()
                newPassword = etPassword.text.toString()
                confirmPassword = etPasswordConfirm.text.toString()
                // The checks stop at the first failure, so one tap marks at most one field. For
                // example, current "abc", new "x1" and confirm "x2" pass the empty checks, fail
                // the match check, set an error on the confirm field and send no request.
                var isValid = true
                // Both of the first two branches catch an empty current password: when that field
                // is shown unmasked the error is literal text, otherwise it comes from the string
                // resource.
                if (isCurrentPasswordVisible && currentPassword == "") {
                    isValid = false
                    etCurrentPassword.error = ("Password is required.")
                } else if (currentPassword == "") {
                    isValid = false
                    etCurrentPassword.error = resources.getString(R.string.password_required)
                } else if (newPassword == "") {
                    isValid = false
                    etPassword.error =  resources.getString(R.string.password_required)
                } else if (confirmPassword == "") {
                    isValid = false
                    etPasswordConfirm.error = resources.getString(R.string.password_required)
                } else if (newPassword != confirmPassword) {
                    isValid = false
                    etPasswordConfirm.error =resources.getString(R.string.password_not_match)
                }
                if (isValid) {
                    // The loading dialog is opened before the request so that every callback has
                    // one to close.
                    progressHelper.getDialog(this)
                    // Only the current and new passwords are sent; the confirmation is checked
                    // only on the device.
                    val request = ResetPasswordRequest(currentPassword, newPassword)
                    viewModel?.resetPassword(request)
                }
            }
            R.id.btn_cancel -> {
                finish()
            }
            R.id.img_current_password_show -> {
                // The keyboard is hidden before the field's masking is toggled.
                imm.hideSoftInputFromWindow(etCurrentPassword.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                if(!isCurrentPasswordVisible){
                    // A null transformation shows the plain text, and the icon switches to
                    // ic_hide; the else branch restores masking and the ic_eye icon.
                    etCurrentPassword.transformationMethod = null
                    findViewById<ImageView>(R.id.img_current_password_show).setImageResource(R.drawable.ic_hide)
                    isCurrentPasswordVisible = true
                }else{
                    etCurrentPassword.transformationMethod = MaskingTransformation()
                    findViewById<ImageView>(R.id.img_current_password_show).setImageResource(R.drawable.ic_eye)
                    isCurrentPasswordVisible = false
                }
            }
            // Same toggle as above, applied to the new-password field and its own flag.
            R.id.img_new_password_show -> {
                imm.hideSoftInputFromWindow(etPassword.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                if(!isNewPasswordVisible){
                    etPassword.transformationMethod = null
                    findViewById<ImageView>(R.id.img_new_password_show).setImageResource(R.drawable.ic_hide)
                    isNewPasswordVisible = true
                }else{
                    etPassword.transformationMethod = MaskingTransformation()
                    findViewById<ImageView>(R.id.img_new_password_show).setImageResource(R.drawable.ic_eye)
                    isNewPasswordVisible = false
                }
            }
            // Same toggle again, for the confirmation field.
            R.id.img_confirm_reset_password_show -> {
                imm.hideSoftInputFromWindow(etPasswordConfirm.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                if(!isConfirmPasswordVisible){
                    etPasswordConfirm.transformationMethod = null
                    findViewById<ImageView>(R.id.img_confirm_reset_password_show).setImageResource(R.drawable.ic_hide)
                    isConfirmPasswordVisible = true
                }else{
                    etPasswordConfirm.transformationMethod = MaskingTransformation()
                    findViewById<ImageView>(R.id.img_confirm_reset_password_show).setImageResource(R.drawable.ic_eye)
                    isConfirmPasswordVisible = false
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps an open loading dialog from outliving the activity's window.
        dismissProgress()
    }

    private fun dismissProgress() {
        // The dialog is null until the first valid save, so a null check comes before isShowing.
        if (progressHelper.dialog != null && progressHelper.dialog!!.isShowing) {
            progressHelper.dialog?.dismiss()
        }
    }

    override fun showMessage(message: String) {
        dismissProgress()
        showMessageDialog(message = message)
    }

    override fun showError(message: String, errorCode: Int) {
        dismissProgress()
        showErrorDialog(message)
    }

    override fun showNetworkError() {
        dismissProgress()
        val message = resources.getString(R.string.no_internet)
        // A network failure is shown as a snackbar instead of a dialog.
        AppUtils.showSnackbar(message, this)
    }

    override fun onBaseResponse(message: String, response: BaseResponse) {
        // Only a response code of exactly 1 counts as success. A null or any other code just
        // closes the loading dialog and shows nothing.
        if (response.responseCode != null && response.responseCode == 1) {
            val dialogBuilder = LayoutInflater.from(this).inflate(R.layout.dialog_success, null)
            val dialog =
                AlertDialog.Builder(this, R.style.CustomAlertDialog)
                    .setView(dialogBuilder)
                    .create()

            // The non-null assertion relies on dialog_success containing tv_success_description.
            dialogBuilder.findViewById<TextView>(R.id.tv_success_description)!!
                .setText(resources.getString(R.string.reset_password_success))

            // The dialog was just created, so this check passes and the dialog is shown.
            if (!dialog.isShowing) {
                dialog.show()
            }
            dialogBuilder.findViewById<MaterialButton>(R.id.btn_ok)!!
                .setOnClickListener(DialogCloseFinishListener(dialog, this))
        }
        // Runs in both branches; after a success, the loading dialog closes while the success
        // dialog stays open.
        dismissProgress()
    }

}
