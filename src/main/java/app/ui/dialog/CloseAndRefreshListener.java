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
        // h4 is called before onRefresh, so the delegate is told only after the close call has
        // been made.
        memberPrivilegeDialog.h4(false, false);
        memberPrivilegeDialog.delegate.onRefresh();
    }
}
