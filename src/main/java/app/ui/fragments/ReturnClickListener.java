/*
 * On click, starts authentication for the AccountFragment by calling startAuthenticationForResult
 * on it, passing the fragment itself as the argument.
 */
package app.ui.fragments;

import android.view.View;

import app.base2.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    public ReturnClickListener(AccountFragment accountFragment) {
        this.fragment = accountFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseFragment this$0 = this.fragment;
        int i = AccountFragment.REQUEST_CODE_AUTH;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startAuthenticationForResult(this$0);
    }
}
