package app.ui.fragments;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ShowLoaderClickListener implements View.OnClickListener {
    public final RegisterFragment fragment;

    public ShowLoaderClickListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegisterFragment this$0 = this.fragment;
        RegisterFragment.Companion companion = RegisterFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A click only calls signInWithGoogle with true. No other fragment state is read here.
        this$0.signInWithGoogle(true);
    }
}
