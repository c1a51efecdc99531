package app.ui.fragments;

import android.view.View;

import app.ecommerce.listener.AuthScreenListener;
import kotlin.jvm.internal.Intrinsics;

public final class DelegateClickListener implements View.OnClickListener {
    public final LoginFragment fragment;

    public DelegateClickListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginFragment loginFragment = this.fragment;
        int i = LoginFragment.defaultCode;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        // A click only calls onOpenRegister on the delegate. If mDelegate is unset, the handler
        // ends in throw null.
        AuthScreenListener delegate = loginFragment.mDelegate;
        if (delegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDelegate");
            throw null;
        }
        delegate.onOpenRegister();
    }
}
