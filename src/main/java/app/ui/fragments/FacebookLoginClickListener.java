/*
 * Starts a Facebook SDK login from the LoginFragment on click and wires the result to
 * FacebookLoginCallback. Any live session is logged out first. Each click creates a new
 * CallbackManager, stores it in activityResultCallback and registers it with a new
 * FacebookLoginCallback.
 */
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
        // isLoggedIn is false when the token is null or expired. Only otherwise is
        // logOut() called first.
        com.facebook.AccessToken accessToken = com.facebook.AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = true;
        if (accessToken == null || accessToken.isExpired()) {
            isLoggedIn = false;
        }
        if (isLoggedIn) {
            com.facebook.login.LoginManager.getInstance().logOut();
        }
        // The "email" permission is requested only when the fragment reports Google Play services
        // as available. Otherwise the login asks for "public_profile" alone.
        List<String> permissions = loginFragment.isGooglePlayServicesAvailable() ? kotlin.collections.CollectionsKt.listOf(new String[]{"email", "public_profile"}) : kotlin.collections.CollectionsKt.listOf("public_profile");
        loginFragment.activityResultCallback = com.facebook.CallbackManager.Factory.create();
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(loginFragment, permissions);
        // registerCallback runs after logInWithReadPermissions and reads the manager back from the
        // field set two lines earlier.
        com.facebook.login.LoginManager.getInstance().registerCallback(loginFragment.activityResultCallback, new FacebookLoginCallback(loginFragment));
    }
}
