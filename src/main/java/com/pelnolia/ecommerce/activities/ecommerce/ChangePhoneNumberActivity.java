/*
 * Changes the signed-in user's phone number in stages. onNewPhoneNoValidated calls requestOtp, and
 * onOtpSent opens OtpVerifyDialog and starts its countdown. onOtpEntered sends the code for
 * checking, and onOtpChecked keeps the returned token and enqueues the update. onPhoneNoUpdated
 * shows a toast and finishes. Both view models are created in onCreate with this activity as their
 * view. The number is read from et_phone_no again at each stage, so editing it mid-flow changes
 * what later requests send.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.request.ecommerce.EcommerceOTPRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.UpdatePhoneNoRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceCheckOTPRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceCheckOTPResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceCheckOTPResponseBody;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceOTPResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdatePhoneNoResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ValidateNewPhoneNoResponse;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.ui.listeners.ChangePhoneNumberCloseListener;
import app.ui.listeners.ChangePhoneNumberSubmitListener;
import app.ecommerce.listener.OtpVerifyListener;
import app.ui.dialog.OtpVerifyDialog;
import app.ui.LoadingDialog;
import app.prefs.SessionStore;
import app.network.callback.OtpViewModel;
import app.network.callback.UpdatePhoneNoCallback;
import app.network.callback.CustomerPreloadViewModel;
import app.ecommerce.callback.PhoneNoUpdateCallback;
import app.ecommerce.callback.OtpCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ChangePhoneNumberActivity
        extends BaseActivity
        implements
        OtpVerifyListener,
        OtpCallback,
        PhoneNoUpdateCallback {

    /**
     * Views found by getCachedView, keyed by id, kept for the activity's lifetime.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final int defaultValue = 0;
    /**
     * Shared by every stage: getDialog(this) is called before each request, and dismissProgress
     * closes the dialog it holds.
     */
    public final LoadingDialog progressDialogHelper = new LoadingDialog();


    public OtpViewModel otpViewModel;
    public CustomerPreloadViewModel changePhoneViewModel;
    /**
     * Replaced each time onOtpSent runs, so a resend shows a fresh dialog and this field points at
     * the newest one.
     */
    public OtpVerifyDialog otpDialog;
    /**
     * Carries the token from onOtpChecked into the update request. It is empty when the check
     * response has no data or no token.
     */
    public String verificationToken = "";


    /**
     * checkNotNull throws if the helper has no dialog yet. Otherwise only a dialog that is showing
     * is dismissed.
     */
    public void dismissProgress() {
        Boolean isShowing;
        Dialog dialog2 = progressDialogHelper.dialog;
        if (dialog2 == null) {
            isShowing = null;
        } else {
            isShowing = dialog2.isShowing();
        }
        Intrinsics.checkNotNull(isShowing);
        if (isShowing) {
            Dialog dialog = progressDialogHelper.dialog;
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
        }
    }
    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        dismissProgress();
        showMessageDialog(message);
    }

    @Override
    public void showError(String message, int statusCode) {
        // statusCode does not affect the outcome; all errors use the same alert dialog.
        Intrinsics.checkNotNullParameter(message, "message");
        dismissProgress();
        showAlertDialog(message);
    }

    @Override
    public void showNetworkError() {
        // Shows two string resources through the two-argument alert.
        dismissProgress();
        String string = getString(R.string.no_active_connection);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_active_connection)");
        String string2 = getString(R.string.no_internet);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.no_internet)");
        showAlertDialog(string, string2);
    }

    @Override
    public void onRequestFailed(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        dismissProgress();
        showMessageDialog(message);
    }

    /**
     * A resend repeats the full request, including the loading dialog, rather than reusing the
     * earlier one.
     */
    @Override
    public void onResendOtp() {
        requestOtp();
    }

    /**
     * String.valueOf on the field's text gives "null" when getText returns null, and that string
     * is then sent as the number.
     */
    public final void requestOtp() {
        progressDialogHelper.getDialog(this);
        OtpViewModel otpViewModel2 = otpViewModel;
        if (otpViewModel2 != null) {
            // The same 4 is sent with the check request in onOtpEntered.
            otpViewModel2.requestOtp(new EcommerceOTPRequest(4, String.valueOf(((TextInputEditText) getCachedView(R.id.et_phone_no)).getText())));
        } else {
            // The label in this exception names a field that differs from otpViewModel; only the
            // label text differs.
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }


    /**
     * The dialog is given this activity twice and the number currently in the field. It is shown
     * under the tag "otp" before the countdown starts.
     */
    @Override
    public void onOtpSent(String message, EcommerceOTPResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
        dismissProgress();
        OtpVerifyDialog dialog = new OtpVerifyDialog(this, this, String.valueOf(((TextInputEditText) getCachedView(R.id.et_phone_no)).getText()), false);
        otpDialog = dialog;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        dialog.show(supportFragmentManager, "otp");
        OtpVerifyDialog otpVerifyDialog = otpDialog;
        if (otpVerifyDialog != null) {
            otpVerifyDialog.startCountDown();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mOTPDialog");
            throw null;
        }
    }

    /**
     * A user with a null id is sent as 0L. The number is read from the field again, not taken from
     * the dialog.
     */
    @Override
    public void onOtpEntered(String str) {
        Intrinsics.checkNotNullParameter(str, "otpCode");
        progressDialogHelper.getDialog(this);
        OtpViewModel otpViewModel2 = otpViewModel;
        if (otpViewModel2 != null) {
            String valueOf = String.valueOf(((TextInputEditText) getCachedView(R.id.et_phone_no)).getText());
            SessionStore sessionStore = SessionStore.INSTANCE;
            Long id = SessionStore.getUser().getId();
            otpViewModel2.verifyOtp(new EcommerceCheckOTPRequest(str, 4, valueOf, id==null?0L:id));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }


    /**
     * The loading dialog is closed and at once reopened, so it stays up across the update request.
     */
    @Override
    public void onOtpChecked(String message, EcommerceCheckOTPResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
        dismissProgress();
        EcommerceCheckOTPResponseBody data = response.getData();
        String token;
        // Both a missing data body and a missing token fall back to "", and the update is still
        // sent with that empty token.
        if (data == null || (token = data.getToken()) == null) {
            token = "";
        }
        verificationToken = token;
        progressDialogHelper.getDialog(this);
        CustomerPreloadViewModel changePhoneViewModel2 = changePhoneViewModel;
        if (changePhoneViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChangePhoneNoViewModel");
            throw null;
        }
        SessionStore sessionStore = SessionStore.INSTANCE;
        Long id = SessionStore.getUser().getId();
        // The same 0L fallback as in onOtpEntered applies when the user id is null.
        long userId = id == null ? 0L : id.longValue();
        String phoneNo = String.valueOf(((TextInputEditText) getCachedView(R.id.et_phone_no)).getText());
        String token2 = verificationToken;
        UpdatePhoneNoRequest request = new UpdatePhoneNoRequest(userId, phoneNo, token2);
        Intrinsics.checkNotNullParameter(request, "request");
        // Goes straight to the view model's api field and enqueues the call asynchronously. Its
        // result is handled by an UpdatePhoneNoCallback built around the same view model.
        changePhoneViewModel2.api.updatePhoneNo(request).enqueue(new UpdatePhoneNoCallback(changePhoneViewModel2));
    }

    /**
     * Once the new number is validated, the OTP request starts. dismissProgress runs first, and
     * requestOtp then opens the dialog again.
     */
    @Override
    public void onNewPhoneNoValidated(String message, ValidateNewPhoneNoResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
        dismissProgress();
        requestOtp();
    }

    /**
     * The toast shows the response's own message, not the message parameter. finish() then closes
     * the screen.
     */
    @Override
    public void onPhoneNoUpdated(String message, UpdatePhoneNoResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
        dismissProgress();
        Toast.makeText(getApplicationContext(), response.getResponseMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }


    /**
     * Both view models must be attached before the Get OTP button can start a request. This is why
     * the click listener is set after them.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_change_phone_number);
        ((AppCompatTextView) getCachedView(R.id.tv_toolbarTitle)).setText(getString(R.string.change_phone_number));
        ((Toolbar) getCachedView(R.id.toolbar)).setNavigationOnClickListener(new ChangePhoneNumberCloseListener(this));
        ViewModel a = new ViewModelProvider(this).get(OtpViewModel.class);
        Intrinsics.checkNotNullExpressionValue(a, "ViewModelProvider(this).…OTPViewModel::class.java)");
        OtpViewModel otpViewModel2 = (OtpViewModel) a;
        otpViewModel = otpViewModel2;
        // The OTP view model takes its view through attachView, while the phone view model below
        // uses setView.
        otpViewModel2.attachView(this);
        ViewModel a2 = new ViewModelProvider(this).get(CustomerPreloadViewModel.class);
        Intrinsics.checkNotNullExpressionValue(a2, "ViewModelProvider(this).…berViewModel::class.java)");
        CustomerPreloadViewModel changePhoneViewModel2 = (CustomerPreloadViewModel) a2;
        changePhoneViewModel = changePhoneViewModel2;
        changePhoneViewModel2.setView(this);
        ((MaterialButton) getCachedView(R.id.btnGetOTP)).setOnClickListener(new ChangePhoneNumberSubmitListener(this));
        logScreenView("Change Phone Number", this);
    }
    // Finds a view by id and keeps it for later lookups
    public View getCachedView(int i) {
        // Misses are not stored, so an id that is absent is searched again each time. A null
        // return fails at the caller's cast target.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View e = getDelegate().findViewById(i);
            if (e == null) {
                return null;
            }
            map.put(Integer.valueOf(i), e);
            view = e;
        }
        return view;
    }


}
