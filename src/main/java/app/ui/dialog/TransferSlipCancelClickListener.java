/*
 * Cancel-button handler for TransferSlipUploadFragment that closes the fragment's current Dialog
 * through getDialog rather than through the fragment's own dismiss.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TransferSlipCancelClickListener implements View.OnClickListener {
    public final TransferSlipUploadFragment owner;

    public TransferSlipCancelClickListener(TransferSlipUploadFragment transferSlipUploadFragment) {
        this.owner = transferSlipUploadFragment;
    }

    @Override
    public final void onClick(View view) {
        androidx.fragment.app.DialogFragment fragment = this.owner;
        // Throws if the listener was built with a null fragment, and the error names this$0.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Dismisses the Dialog held in getDialog() directly. If getDialog() is null, the click does nothing.
        Dialog dialog = fragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
