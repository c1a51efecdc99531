/*
 * Click handler for a MemberPrivilegeDialog that keeps only the dialog it was built with and
 * closes it on every click, whatever view was clicked.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MemberPrivilegeDismissClickListener implements View.OnClickListener {
    public final MemberPrivilegeDialog owner;

    public MemberPrivilegeDismissClickListener(MemberPrivilegeDialog memberPrivilegeDialog) {
        this.owner = memberPrivilegeDialog;
    }

    /**
     * Only calls dismiss() on the owning dialog. Nothing is passed back to anyone.
     */
    @Override
    public final void onClick(View view) {
        androidx.fragment.app.DialogFragment dialog = this.owner;
        // Throws before dismiss is reached if the listener was built with a null dialog, and the
        // error names this$0.
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
