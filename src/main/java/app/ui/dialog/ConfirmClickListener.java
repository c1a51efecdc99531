package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements View.OnClickListener {
    public final OtpVerifyDialog owner;

    public ConfirmClickListener(OtpVerifyDialog otpVerifyDialog) {
        this.owner = otpVerifyDialog;
    }

    @Override
    public final void onClick(View view) {
        OtpVerifyDialog otpVerifyDialog = this.owner;
        Intrinsics.checkNotNullParameter(otpVerifyDialog, "this$0");
        // The delegate is told before dismiss() runs. No entered data is passed along.
        otpVerifyDialog.delegate.onResendOtp();
        otpVerifyDialog.dismiss();
    }
}
