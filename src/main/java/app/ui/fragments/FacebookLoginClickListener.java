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
        Intrinsics.e(loginFragment, "this$0");
        // isLoggedIn is false when the token is null or its c() returns true. Only otherwise is
        // e() called first.
        i.d.a accessToken = i.d.a.C.b();
        boolean isLoggedIn = true;
        if (accessToken == null || accessToken.c()) {
            isLoggedIn = false;
        }
        if (isLoggedIn) {
            i.d.o0.u.a().e();
        }
        // email is requested only when Google Play services are available. Every click replaces
        // activityResultCallback with a new instance.
        List<String> permissions = loginFragment.isGooglePlayServicesAvailable() ? l.n.e.p(new String[]{"email", "public_profile"}) : i.h.a.a.S("public_profile");
        loginFragment.activityResultCallback = new i.d.n0.d();
        i.d.o0.u.a().d(loginFragment, permissions);
        i.d.o0.u.a().g(loginFragment.activityResultCallback, new FacebookLoginCallback(loginFragment));
    }
}
