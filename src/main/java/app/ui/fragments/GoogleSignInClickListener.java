package app.ui.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;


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
        // The default sign-in options with the e-mail scope requested as well.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        Intrinsics.checkNotNullExpressionValue(signInOptions, "Builder(GoogleSignInOpti\u2026\n                .build()");
        FragmentActivity activity = fragment.requireActivity();
        com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(activity, signInOptions);
        // signOut() runs on the client before its intent is read. The result comes back under request
        // code 1033, which the fragment's result handling must match.
        signInClient.signOut();
        Intent signInIntent = signInClient.getSignInIntent();
        Intrinsics.checkNotNullExpressionValue(signInIntent, "mGoogleSignInClient.signInIntent");
        fragment.startActivityForResult(signInIntent, 1033);
    }
}
