package app.point.ui;

import android.content.Context;
import android.view.View;

import app.ecommerce.listener.MessageListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closing button of the transfer dialog. After closing, it forwards the stored transfer event.
 */
public final class TransferDialogDismissListener implements View.OnClickListener {
    public final g.b.c.h_2 dialog;
    public final PointTransferFragment fragment;

    public TransferDialogDismissListener(g.b.c.h_2 dialog, PointTransferFragment pointTransferFragment) {
        this.dialog = dialog;
        this.fragment = pointTransferFragment;
    }

    @Override
    public final void onClick(View view) {
        g.b.c.s dialog = this.dialog;
        PointTransferFragment pointTransferFragment = this.fragment;
        Context context = PointTransferFragment.appContext;
        Intrinsics.checkNotNullParameter(pointTransferFragment, "this$0");
        dialog.dismiss();
        // A null or empty transferEventJson is not forwarded, so the dialog just closes. Otherwise
        // mDelegate must be set, or UninitializedPropertyAccessException is thrown.
        if (!(pointTransferFragment.transferEventJson == null || pointTransferFragment.transferEventJson.length() == 0)) {
            MessageListener messageListener = pointTransferFragment.mDelegate;
            if (messageListener != null) {
                messageListener.onMessageReceived(pointTransferFragment.transferEventJson);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mDelegate");
                throw null;
            }
        }
    }
}
