package app.ui.dialog;

import android.view.View;

import l.r.b.h_2;

public final class CloseAndRefreshListener implements View.OnClickListener {
    public final MemberPrivilegeDialog owner;

    public CloseAndRefreshListener(MemberPrivilegeDialog memberPrivilegeDialog) {
        this.owner = memberPrivilegeDialog;
    }

    @Override
    public final void onClick(View view) {
        MemberPrivilegeDialog memberPrivilegeDialog = this.owner;
        h_2.e(memberPrivilegeDialog, "this$0");
        // h4 is called before onRefresh, so the delegate is told only after the close call has
        // been made.
        memberPrivilegeDialog.h4(false, false);
        memberPrivilegeDialog.delegate.onRefresh();
    }
}
