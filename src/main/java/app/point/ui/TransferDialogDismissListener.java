/*
 * Closes the point-transfer result dialog. When the fragment holds a non-empty transfer event JSON
 * string, it hands that string to the fragment's PointTransferSuccessListener; with a null or
 * empty string only the dialog is closed.
 */
package app.point.ui;

import android.content.Context;
import android.view.View;

import app.ecommerce.listener.PointTransferSuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final class TransferDialogDismissListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final PointTransferFragment fragment;

    public TransferDialogDismissListener(androidx.appcompat.app.AlertDialog dialog, PointTransferFragment pointTransferFragment) {
        this.dialog = dialog;
        this.fragment = pointTransferFragment;
    }

    @Override
    public final void onClick(View view) {
        PointTransferFragment pointTransferFragment = this.fragment;
        Context context = PointTransferFragment.appContext;
        Intrinsics.checkNotNullParameter(pointTransferFragment, "this$0");
        // Dismissal comes first, so the dialog is closed even when a missing listener below
        // throws.
        dialog.dismiss();
        if (!(pointTransferFragment.transferEventJson == null || pointTransferFragment.transferEventJson.length() == 0)) {
            PointTransferSuccessListener successListener = pointTransferFragment.fragmentListener;
            if (successListener != null) {
                // The JSON string is passed on as stored, without parsing.
                successListener.onPointTransferSuccess(pointTransferFragment.transferEventJson);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mDelegate");
                throw null;
            }
        }
    }
}
