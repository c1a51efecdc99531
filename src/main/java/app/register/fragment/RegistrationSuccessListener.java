/*
 * Click handler that logs a registration_success event, with the operating system recorded as
 * Android, to both Firebase Analytics and the fragment's logger. It then closes the dialog and
 * starts a login with the phone number and password held by RegisterStepFourFragment. The login
 * runs asynchronously through the fragment's LoginViewModel, and a LoginResponseCallback receives
 * the result. Both log calls share one Bundle, so they carry identical parameters.
 */
package app.register.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.pelnolia.ecommerce.network.request.LoginRequest;

import app.network.LoginResponseCallback;
import app.network.LoginViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class RegistrationSuccessListener implements View.OnClickListener {
    public final RegisterStepFourFragment fragment;
    public final AlertDialog alertDialog;

    public RegistrationSuccessListener(RegisterStepFourFragment registerStepFourFragment, AlertDialog alertDialog) {
        this.fragment = registerStepFourFragment;
        this.alertDialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegisterStepFourFragment registerStepFourFragment = this.fragment;
        Intrinsics.checkNotNullParameter(registerStepFourFragment, "this$0");
        Bundle bundle = new Bundle();
        bundle.putString("operating_system", "Android");
        registerStepFourFragment.getFirebaseAnalytics().logEvent("registration_success", bundle);
        registerStepFourFragment.getLogger().logEvent("registration_success", bundle);
        alertDialog.dismiss();
        // The dialog from showDialog opens only after the given alert dialog has been dismissed.
        registerStepFourFragment.showDialog();
        // sign the new user in right after registration
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setPhoneNo(registerStepFourFragment.phoneNo);
        loginRequest.setPassword(registerStepFourFragment.password);
        loginRequest.setDeviceType(1);
        LoginViewModel loginViewModel = registerStepFourFragment.loginViewModel;
        // Unlike the fragment's other view model uses, a null loginViewModel is skipped without
        // throwing, and no login request is sent.
        if (loginViewModel != null) {
            Intrinsics.checkNotNullParameter(loginRequest, "request");
            loginViewModel.apiService.login(loginRequest).enqueue(new LoginResponseCallback(loginViewModel));
        }
    }
}
