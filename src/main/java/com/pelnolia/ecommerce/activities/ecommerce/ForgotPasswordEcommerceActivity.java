/*
 * Collects an email or phone number for a password reset and opens the OTP screen when
 * onForgotPasswordSent is called. onCreate sets the EcommerceSettingsViewModel's view field to
 * this activity and gives btn_next a ForgotPasswordSubmitListener built with this activity.
 * onForgotPasswordSent closes this screen and passes the entered value and the response data to
 * SendOtpEcommerceActivity; the other handlers dismiss the progress dialog and show a message or
 * alert.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerForgotPasswordResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerForgotPasswordResponseBody;

import app.base.BaseActivity;
import app.ui.listeners.ForgotPasswordSubmitListener;
import app.ui.LoadingDialog;
import app.network.callback.EcommerceSettingsViewModel;
import app.ecommerce.callback.ForgotPasswordCallback;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordEcommerceActivity extends BaseActivity implements ForgotPasswordCallback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * No call in this class creates its dialog, yet hideProgress expects one to exist by the time
     * a handler runs.
     */
    public final LoadingDialog progressDialogHelper = new LoadingDialog();
    public EcommerceSettingsViewModel viewModel;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        hideProgress();
        showMessageDialog(message);
    }

    @Override
    public void onRequestFailed(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        hideProgress();
        showMessageDialog(message);
    }

    /**
     * Shows the no-connection title and no-internet text from string resources after dismissing
     * the dialog.
     */
    @Override
    public void showNetworkError() {
        hideProgress();
        String title = this.getString(R.string.no_active_connection);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.no_active_connection)");
        String text = this.getString(R.string.no_internet);
        Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.no_internet)");
        showAlertDialog(title, text);
    }

    /**
     * finish() only marks the activity to close once the current work ends, so the field below is
     * still readable and startActivity still works from this context.
     */
    @Override
    public void onForgotPasswordSent(String message, CustomerForgotPasswordResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
        this.hideProgress();
        this.finish();
        // Read at this moment, so it holds whatever the field contains now, which becomes the
        // phoneNumberOrEmail extra.
        String phoneNumberOrEmail = String.valueOf(((AppCompatEditText) this.findViewCached(R.id.et_email_or_phone)).getText());

        CustomerForgotPasswordResponseBody customerResponse = response.getData();

        Intrinsics.checkNotNullParameter(this, "context");
        Intrinsics.checkNotNullParameter(phoneNumberOrEmail, "phoneNumberOrEmail");

        int otpTyp;        //From Forgot Password
        otpTyp = 3;

        // The cast picks the Serializable overload of putExtra, so request is sent as an explicit
        // null extra.
        Intent intent = (new Intent(this, SendOtpEcommerceActivity.class)).putExtra("otpType", otpTyp).putExtra("phoneNumberOrEmail", phoneNumberOrEmail).putExtra("request", (Serializable) null).putExtra("customerResponse", customerResponse);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(context, SendOtpE…ponse\", customerResponse)");
        this.startActivity(intent);
    }

    /**
     * The code argument is not used; only the message is shown in an alert.
     */
    @Override
    public void showError(String message, int code) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.hideProgress();
        showAlertDialog(message);
    }

    /**
     * A null dialog makes checkNotNull throw; a dialog that is not showing is left alone.
     */
    public void hideProgress() {
        Dialog dialog = this.progressDialogHelper.dialog;
        Boolean showing;
        if (dialog == null) {
            showing = null;
        } else {
            showing = dialog.isShowing();
        }

        Intrinsics.checkNotNull(showing);
        if (showing) {
            dialog = this.progressDialogHelper.dialog;
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
        }

    }

    /**
     * Sends no request; the view model's view field is set before the submit listener is attached,
     * so a click already has this activity registered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_forgot_password_ecommerce);
        ViewModel model = (new ViewModelProvider(this)).get(EcommerceSettingsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).…merViewModel::class.java)");
        EcommerceSettingsViewModel settingsViewModel = this.viewModel = (EcommerceSettingsViewModel) model;
        Intrinsics.checkNotNullParameter(this, "myView");
        settingsViewModel.view = this;
        ((MaterialButton) this.findViewCached(R.id.btn_next)).setOnClickListener(new ForgotPasswordSubmitListener(this));
        this.logScreenView("Forgot Password", this);
    }

    /**
     * Per-id view cache: only found views are stored, so a null result is looked up again on the
     * next call.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.getDelegate().findViewById(id);
            if (view == null) {
                return null;
            }
            cache.put(id, view);
        }

        return view;
    }
}
