/*
 * Validates the login form before calling LoginFragment.login. The email-or-phone field is checked
 * first, then the password. An empty field gets an error message from a string resource and ends
 * the check, so one click sets at most one error. Every read of the fragment's mView throws if the
 * view is null.
 */
package app.ui.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;

import app.helpers.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginFragment loginFragment;

    public LoginClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        int code = LoginFragment.defaultCode;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        View rootView = loginFragment.mView;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        // textEquals compares the field text with "". For example, an empty email with an empty
        // password sets only the required error on the email field, and the password is not
        // examined.
        boolean emailEmpty = CommonUtils.textEquals((AppCompatEditText) rootView.findViewById(R.id.et_email_or_phone), "");
        boolean isValid = false;
        if (emailEmpty) {
            View emailRoot = loginFragment.mView;
            if (emailRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
            AppCompatEditText etEmailOrPhone = (AppCompatEditText) emailRoot.findViewById(R.id.et_email_or_phone);
            View errorRoot = loginFragment.mView;
            if (errorRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
            CommonUtils.setAppCompatErrorFromResource(errorRoot, R.string.required, etEmailOrPhone);
        } else {
            View passwordRoot = loginFragment.mView;
            if (passwordRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
            // The password is checked only after the email is non-empty. An empty password gets
            // password_required.
            if (CommonUtils.textEquals((AppCompatEditText) passwordRoot.findViewById(R.id.et_password), "")) {
                View fieldRoot = loginFragment.mView;
                if (fieldRoot == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                }
                AppCompatEditText etPassword = (AppCompatEditText) fieldRoot.findViewById(R.id.et_password);
                View errorRoot = loginFragment.mView;
                if (errorRoot == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                }
                CommonUtils.setAppCompatErrorFromResource(errorRoot, R.string.password_required, etPassword);
            } else {
                isValid = true;
            }
        }
        // Reached only when both fields are non-empty, so login never runs with either field
        // blank.
        if (isValid) {
            loginFragment.login();
        }
    }
}
