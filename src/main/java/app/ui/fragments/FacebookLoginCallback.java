/*
 * Handles the result of a Facebook login for a LoginFragment. On success it stores the LoginResult
 * and sets the register type to Facebook on the fragment. It then fires an asynchronous Graph "me"
 * request, whose response goes to a ProfileFetchCallback built on the same fragment. Authorization
 * errors may log out; other errors show a toast and log the message; cancellation does nothing.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.pelnolia.ecommerce.models.ecommerce.RegisterType;

import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final LoginFragment fragment;

    public FacebookLoginCallback(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override // FacebookCallback
    public void onSuccess(LoginResult result) {
        LoginResult loginResult = (LoginResult) result;
        Intrinsics.checkNotNullParameter(loginResult, "loginResult");
        LoginFragment loginFragment = this.fragment;
        // The fragment state is set before the Graph request starts, so ProfileFetchCallback can
        // read loginResult and registerType when the response arrives.
        loginFragment.loginResult = loginResult;
        loginFragment.registerType = RegisterType.FACEBOOK_REGISTER;
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new ProfileFetchCallback(loginFragment));
        Bundle bundle = new Bundle();
        // Limits the Graph response to these four profile fields.
        bundle.putString("fields", "first_name,last_name,email,id");
        request.setParameters(bundle);
        // executeAsync returns at once; the profile arrives later through the callback, not in
        // this method.
        request.executeAsync();
    }

    @Override // FacebookCallback
    public void onError(FacebookException exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // An authorization error shows no toast and writes no log. The logout runs only when a
        // current access token exists.
        if (exception instanceof FacebookAuthorizationException) {
            if (com.facebook.AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
                return;
            }
            return;
        }
        // Other errors need the fragment's mView as the toast context; a null mView throws.
        View view = this.fragment.mView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        // String.valueOf turns a null message into the text "null" instead of failing.
        Toast.makeText(view.getContext(), String.valueOf(exception.getMessage()), Toast.LENGTH_SHORT).show();
        Log.e("tag", String.valueOf(exception.getMessage()));
    }

    @Override // FacebookCallback
    public void onCancel() {}
}
