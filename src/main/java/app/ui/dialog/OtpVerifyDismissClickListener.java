/*
 * Close-button handler for OtpVerifyDialog that keeps only the dialog given to its constructor and
 * dismisses it on each click.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OtpVerifyDismissClickListener implements View.OnClickListener {
    public final OtpVerifyDialog owner;

    public OtpVerifyDismissClickListener(OtpVerifyDialog otpVerifyDialog) {
        this.owner = otpVerifyDialog;
    }

    @Override
    public final void onClick(View view) {
        // Only calls dismiss() on the owning dialog. Nothing is passed back to anyone.
        androidx.fragment.app.DialogFragment dialog = this.owner;
        // A null owner throws here, naming this$0, before dismiss can run.
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }
}
