/*
 * Click handler on the register screen that sends the user to the login screen. It calls
 * onOpenLogin on the fragment's authActivity, which it reads at click time.
 */
package app.ui.fragments;

import android.view.View;

import app.ecommerce.listener.AuthScreenListener;

import kotlin.jvm.internal.Intrinsics;

public final class OpenLoginClickListener implements View.OnClickListener {
    public final RegisterFragment fragment;

    public OpenLoginClickListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegisterFragment this$0 = this.fragment;
        RegisterFragment.Companion companion = RegisterFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The click is forwarded to the auth delegate. If authActivity was never set, the throw
        // names "mDelegate" and nothing is forwarded.
        AuthScreenListener authActivity = this$0.authActivity;
        if (authActivity != null) {
            authActivity.onOpenLogin();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mDelegate");
            // throwUninitializedPropertyAccessException always throws, so this throw null is never
            // reached and only ends the branch.
            throw null;
        }
    }
}
