package app.ui.fragments;

import android.accounts.Account;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleSignInClickListener implements View.OnClickListener {
    public final LoginFragment loginFragment;

    public GoogleSignInClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.loginFragment;
        int code = LoginFragment.defaultCode;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Copy the default sign-in options and request an extra scope
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.C;
        new HashSet<>();
        new HashMap<>();
        Objects.requireNonNull(defaultOptions, "null reference");
        // The scopes are copied into a new set, so adding scopes below leaves the shared default
        // options unchanged.
        HashSet<Scope> scopes = new HashSet<>(defaultOptions.o);
        boolean serverAuthCodeRequested = defaultOptions.r;
        boolean forceCodeForRefreshToken = defaultOptions.s;
        boolean idTokenRequested = defaultOptions.q;
        String serverClientId = defaultOptions.t;
        Account account = defaultOptions.p;
        String hostedDomain = defaultOptions.u;
        Map<Integer, com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.m(defaultOptions.v);
        String logSessionId = defaultOptions.w;
        scopes.add(GoogleSignInOptions.y);
        // While scope B is present, scope A is removed, so the two are never requested together.
        if (scopes.contains(GoogleSignInOptions.B)) {
            Scope scope = GoogleSignInOptions.A;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        // z is added when an ID token is requested and there is no account or at least one scope.
        // scopes is never empty here, because y was just added.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.z);
        }
        GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, idTokenRequested,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
        Intrinsics.checkNotNullExpressionValue(signInOptions, "Builder(GoogleSignInOpti\u2026\n                .build()");
        FragmentActivity activity = fragment.O3();
        com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient = new com.google.android.gms.auth.api.signin.GoogleSignInClient(activity, signInOptions);
        // f() runs on the client before its intent is read. The result comes back under request
        // code 1033, which the fragment's result handling must match.
        signInClient.f();
        Intent signInIntent = signInClient.e();
        Intrinsics.checkNotNullExpressionValue(signInIntent, "mGoogleSignInClient.signInIntent");
        fragment.startActivityForResult(signInIntent, 1033);
    }
}
