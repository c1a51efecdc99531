/*
 * Forwards a tap on the send button to the OTP activity's requestOtp, which holds all of the
 * request logic; this class only keeps the activity reference for the callback.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.SendOtpEcommerceActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SendOtpClickListener implements View.OnClickListener {
    public final SendOtpEcommerceActivity activity;

    public SendOtpClickListener(SendOtpEcommerceActivity sendOtpEcommerceActivity) {
        this.activity = sendOtpEcommerceActivity;
    }

    @Override
    public final void onClick(View view) {
        SendOtpEcommerceActivity sendOtpEcommerceActivity = this.activity;
        SendOtpEcommerceActivity.Companion companion = SendOtpEcommerceActivity.Companion;
        Intrinsics.checkNotNullParameter(sendOtpEcommerceActivity, "this$0");
        sendOtpEcommerceActivity.requestOtp();
    }
}
