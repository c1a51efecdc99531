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

public final class FacebookLoginCallback implements FacebookCallback {
    public final LoginFragment fragment;

    public FacebookLoginCallback(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override // FacebookCallback
    public void d(Object result) {
        LoginResult loginResult = (LoginResult) result;
        Intrinsics.checkNotNullParameter(loginResult, "loginResult");
        LoginFragment loginFragment = this.fragment;
        // The result and register type are stored on the fragment before the request below is
        // built and sent.
        loginFragment.signInHelper = loginResult;
        loginFragment.registerType = RegisterType.FACEBOOK_REGISTER;
        GraphRequest request = GraphRequest.p.i(loginResult.a_4, new ProfileFetchCallback(loginFragment));
        Bundle bundle = new Bundle();
        // Only these four fields are asked for, passed under the "fields" key.
        bundle.putString("fields", "first_name,last_name,email,id");
        request.l(bundle);
        request.d();
    }

    @Override // FacebookCallback
    public void e(FacebookException exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // A k_2 error shows no toast and writes no log. The call inside runs only when i.d.a.c.b()
        // is non-null.
        if (exception instanceof FacebookAuthorizationException) {
            if (com.facebook.AccessToken.c.b() != null) {
                LoginManager.a().e();
                return;
            }
            return;
        }
        View view = this.fragment.mView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        // String.valueOf shows a null message as "null". Length 0 is the short toast duration.
        Toast.makeText(view.getContext(), String.valueOf(exception.getMessage()), 0).show();
        Log.e("tag", String.valueOf(exception.getMessage()));
    }

    @Override // FacebookCallback
    public void a() {}
}
