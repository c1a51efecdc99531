package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener2 implements View.OnClickListener {
    public final MemberPrivilegeDialog owner;

    public DismissClickListener2(MemberPrivilegeDialog memberPrivilegeDialog) {
        this.owner = memberPrivilegeDialog;
    }

    /**
     * Only calls dismiss() on the owning dialog. Nothing is passed back to anyone.
     */
    @Override
    public final void onClick(View view) {
        androidx.fragment.app.DialogFragment dialog = this.owner;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
