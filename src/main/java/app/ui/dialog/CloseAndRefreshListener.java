package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CloseAndRefreshListener implements View.OnClickListener {
    public final MemberPrivilegeDialog owner;

    public CloseAndRefreshListener(MemberPrivilegeDialog memberPrivilegeDialog) {
        this.owner = memberPrivilegeDialog;
    }

    @Override
    public final void onClick(View view) {
        MemberPrivilegeDialog memberPrivilegeDialog = this.owner;
        Intrinsics.checkNotNullParameter(memberPrivilegeDialog, "this$0");
        // dismiss() is called before onPolicyClick, so the delegate is told only after the close call has
        // been made.
        memberPrivilegeDialog.dismiss();
        memberPrivilegeDialog.delegate.onPolicyClick();
    }
}
