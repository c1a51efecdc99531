package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import l.r.b.h_2;

public final class DismissClickListener4 implements View.OnClickListener {
    public final TransferSlipUploadFragment owner;

    public DismissClickListener4(TransferSlipUploadFragment transferSlipUploadFragment) {
        this.owner = transferSlipUploadFragment;
    }

    @Override
    public final void onClick(View view) {
        g.o.c.l_2 fragment = this.owner;
        h_2.e(fragment, "this$0");
        // Dismisses the Dialog held in v0 directly. If v0 is null, the click does nothing.
        Dialog dialog = fragment.v0;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
