/*
 * Sending and checking an OTP each get a typed callback, while onOtpStatus carries only a
 * primitive int code with the message.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.CheckOTPResponse;
import com.pelnolia.ecommerce.network.response.SendOTPResponse;

public interface OtpListener extends ApiListener {
    void onOtpSent(String message, SendOTPResponse response);

    void onOtpChecked(String message, CheckOTPResponse response);

    void onOtpStatus(String message, int code);
}
