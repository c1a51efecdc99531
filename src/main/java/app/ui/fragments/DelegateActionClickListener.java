/*
 * Forwards a click to the AccountFragment's mDelegate as a logout request. What logging out does
 * is decided by whatever ViewStateListener the fragment was given.
 */
package app.ui.fragments;

import android.view.View;

import app.ecommerce.listener.ViewStateListener;
import kotlin.jvm.internal.Intrinsics;

public final class DelegateActionClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    public DelegateActionClickListener(AccountFragment accountFragment) {
        fragment = accountFragment;
    }

    @Override
    public final void onClick(View view) {
        AccountFragment accountFragment = fragment;
        int i = AccountFragment.REQUEST_CODE_AUTH;
        Intrinsics.checkNotNullParameter(accountFragment, "this$0");
        // A click only calls onLogoutClick on the delegate. An unset mDelegate ends the handler
        // in throw null.
        ViewStateListener delegate = accountFragment.mDelegate;
        // The thrown UninitializedPropertyAccessException names mDelegate, so a click that arrives
        // before the delegate is assigned fails here.
        if (delegate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDelegate");
            throw null;
        }
        delegate.onLogoutClick();
    }
}
