package app.ui.fragments;

import android.view.View;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FacebookLoginClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public FacebookLoginClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        int defaultCode = LoginFragment.defaultCode;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        // isLoggedIn is false when the token is null or its c() returns true. Only otherwise is
        // e() called first.
        com.facebook.AccessToken accessToken = com.facebook.AccessToken.C.b();
        boolean isLoggedIn = true;
        if (accessToken == null || accessToken.c()) {
            isLoggedIn = false;
        }
        if (isLoggedIn) {
            com.facebook.login.LoginManager.a().e();
        }
        // email is requested only when Google Play services are available. Every click replaces
        // activityResultCallback with a new instance.
        List<String> permissions = loginFragment.isGooglePlayServicesAvailable() ? kotlin.collections.CollectionsKt.listOf(new String[]{"email", "public_profile"}) : kotlin.collections.CollectionsKt.listOf("public_profile");
        loginFragment.activityResultCallback = new com.facebook.internal.CallbackManagerImpl();
        com.facebook.login.LoginManager.a().d(loginFragment, permissions);
        com.facebook.login.LoginManager.a().g(loginFragment.activityResultCallback, new FacebookLoginCallback(loginFragment));
    }
}
