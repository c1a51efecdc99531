/*
 * Click handler that tells a MemberPrivilegeDialog's delegate about a cancel and then closes that
 * dialog.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Calls delegate.onPrivilegeCancelClick before closing. Unlike the other listeners, delegate is
 * not null-checked here.
 */
public final class DismissAfterRefreshClickListener implements View.OnClickListener {

    public final MemberPrivilegeDialog owner;

    public DismissAfterRefreshClickListener(MemberPrivilegeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        MemberPrivilegeDialog fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Runs before dismiss, so the delegate is told while the dialog is still showing; if this
        // call throws, dismiss is not reached.
        fragment.delegate.onPrivilegeCancelClick();
        fragment.dismiss();
    }
}
