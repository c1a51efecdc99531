/*
 * Changes the signed-in user's email through a chain of network callbacks, and each step reads the
 * address again from et_phone_no_email. onNewEmailValidated requests an OTP for that address, and
 * onOtpSent opens an OtpVerifyDialog and starts its countdown. onOtpEntered sends the code for
 * checking, onOtpChecked stores the returned token and submits the update, and onEmailUpdated
 * shows the server message and closes the screen. OtpViewModel carries the two OTP calls and
 * ChangeEmailViewModel the update, both with this activity attached as their view. Each request
 * path obtains the progress dialog, and each callback dismisses it, with error callbacks also
 * showing a dialog.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.ui.listeners.ChangeEmailCloseListener;
import app.ui.listeners.ChangeEmailSubmitListener;
import app.ui.dialog.OtpVerifyDialog;
import app.ecommerce.listener.OtpVerifyListener;
import app.ui.LoadingDialog;
import app.prefs.SessionStore;
import app.network.callback.ChangeEmailViewModel;
import app.network.callback.OtpViewModel;
import app.network.callback.UpdateEmailCallback;
import app.ecommerce.callback.EmailUpdateCallback;
import app.ecommerce.callback.OtpCallback;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.request.ecommerce.EcommerceOTPRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.UpdateEmailRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceCheckOTPRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceCheckOTPResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceCheckOTPResponseBody;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceOTPResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateEmailResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ValidateNewEmailResponse;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeEmailActivity extends BaseActivity implements OtpVerifyListener, OtpCallback, EmailUpdateCallback {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final int defaultOtpLength;

    public OtpViewModel otpViewModel;
    public ChangeEmailViewModel emailViewModel;
    public final LoadingDialog progressHelper = new LoadingDialog();
    public OtpVerifyDialog otpDialog;

    /**
     * Token from a passed OTP check; onOtpChecked writes it and passes it straight into
     * UpdateEmailRequest.
     */
    public String otpToken = "";

    static {
        defaultOtpLength = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);
        ((AppCompatTextView) _$_findCachedViewById(R.id.tv_toolbarTitle)).setText(getString(R.string.change_email));
        ((Toolbar) _$_findCachedViewById(R.id.toolbar))
                .setNavigationOnClickListener(new ChangeEmailCloseListener(this));

        // Initialize view models
        otpViewModel = new ViewModelProvider(this).get(OtpViewModel.class);
        otpViewModel.attachView(this);

        emailViewModel = new ViewModelProvider(this).get(ChangeEmailViewModel.class);
        emailViewModel.view = this;

        ((MaterialButton) _$_findCachedViewById(R.id.btnGetOTP))
                .setOnClickListener(new ChangeEmailSubmitListener(this));

        logScreenView("Change Email", this);
    }

    /**
     * Caches found views by id; misses are not cached, so they are searched again and return null.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view == null) {
                view = null;
            } else {
                map.put(id, view);
            }
        }
        return view;
    }

    public void dismissProgress() {
        Dialog dialog = progressHelper.dialog;
        Boolean showing;
        if (dialog == null) {
            showing = null;
        } else {
            showing = dialog.isShowing();
        }
        // Needs progressHelper.getDialog to have run; requestOtp, onOtpEntered and onOtpChecked
        // call it before sending, and checkNotNull throws when showing is null.
        Intrinsics.checkNotNull(showing);
        if (showing) {
            Dialog shownDialog = progressHelper.dialog;
            Intrinsics.checkNotNull(shownDialog);
            shownDialog.dismiss();
        }
    }

    /**
     * Request OTP
     */
    public final void requestOtp() {
        progressHelper.getDialog(this);
        // The same number 5 goes into the OTP check in onOtpEntered. The address is read at send
        // time, so a resend uses whatever the field holds then.
        otpViewModel.requestOtp(new EcommerceOTPRequest(5,
                String.valueOf(((TextInputEditText) _$_findCachedViewById(R.id.et_phone_no_email)).getText())));
    }

    @Override
    public void onOtpEntered(String otpCode) {
        Intrinsics.checkNotNullParameter(otpCode, "otpCode");
        progressHelper.getDialog(this);
        String email = String.valueOf(((TextInputEditText) _$_findCachedViewById(R.id.et_phone_no_email)).getText());
        // A session user without an id is sent as 0.
        Long userId = SessionStore.getUser().getId();
        otpViewModel.verifyOtp(new EcommerceCheckOTPRequest(otpCode, 5, email, userId == null ? 0L : userId));
    }

    @Override
    public void onOtpChecked(String message, EcommerceCheckOTPResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
        // The check's progress dialog is dismissed here, and a new one is obtained below for the
        // update request that follows.
        dismissProgress();
        EcommerceCheckOTPResponseBody data = response.getData();
        String str = null;
        if (data != null) {
            str = data.getToken();
        }
        // A missing data body and a missing token both become the empty string, and the update is
        // still sent with it.
        if (str == null) {
            str = "";
        }
        otpToken = str;
        progressHelper.getDialog(this);
        ChangeEmailViewModel ecommerceChangeEmailViewModel = emailViewModel;
        if (ecommerceChangeEmailViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChangeEmailViewModel");
            throw null;
        }
        Long userId = SessionStore.getUser().getId();
        long id = userId == null ? 0L : userId;
        String email = String.valueOf(((TextInputEditText) _$_findCachedViewById(R.id.et_phone_no_email)).getText());
        // Joins the user id (0 when missing), the field's current text and the token; the enqueued
        // callback is given the email view model.
        UpdateEmailRequest request = new UpdateEmailRequest(id, email, otpToken);
        ecommerceChangeEmailViewModel.api.updateEmail(request)
                .enqueue(new UpdateEmailCallback(ecommerceChangeEmailViewModel));
    }

    @Override
    public void onNewEmailValidated(String message, ValidateNewEmailResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
        dismissProgress();
        // A validated address leads straight to sending an OTP to the same field value.
        requestOtp();
    }

    @Override
    public void onOtpSent(String message, EcommerceOTPResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
        dismissProgress();
        // Each successful send, resends included, builds a new dialog for the current field text
        // and overwrites otpDialog.
        otpDialog = new OtpVerifyDialog(this, this,
                String.valueOf(((TextInputEditText) _$_findCachedViewById(R.id.et_phone_no_email)).getText()),
                true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        otpDialog.show(fragmentManager, "otp");
        OtpVerifyDialog otpVerifyDialog = otpDialog;
        if (otpVerifyDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOTPDialog");
            throw null;
        }
        otpVerifyDialog.startCountDown();
    }

    @Override
    public void onEmailUpdated(String message, UpdateEmailResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
        dismissProgress();
        // Uses the application context, which outlives this activity once finish runs.
        Toast.makeText(getApplicationContext(), response.getResponseMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onResendOtp() {
        // A resend goes through the same path as the first send, so onOtpSent opens a fresh
        // dialog.
        requestOtp();
    }

    @Override
    public void showNetworkError() {
        // With no paging state here, the error methods only dismiss the progress dialog and then
        // show their message.
        dismissProgress();
        String string = getString(R.string.no_active_connection);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_active_connection)");
        String string2 = getString(R.string.no_internet);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.no_internet)");
        showAlertDialog(string, string2);
    }

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        dismissProgress();
        showMessageDialog(message);
    }

    @Override
    public void onRequestFailed(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        dismissProgress();
        showMessageDialog(message);
    }

    @Override
    public void showError(String message, int code) {
        Intrinsics.checkNotNullParameter(message, "message");
        dismissProgress();
        showAlertDialog(message);
    }

}
