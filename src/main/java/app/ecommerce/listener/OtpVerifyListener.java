/*
 * Carries the OTP dialog's two user actions back to the screen that opened it.
 */
package app.ecommerce.listener;

/**
 * The OTP dialog's verify button passes the entered code; its resend button asks for a new one.
 */
public interface OtpVerifyListener {
    void onOtpEntered(String otpCode);

    void onResendOtp();
}
