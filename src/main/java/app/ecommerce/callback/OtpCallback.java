/*
 * Receives the result of sending an OTP and the result of checking one, each with a tag; failures
 * arrive through onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceCheckOTPResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceOTPResponse;

public interface OtpCallback extends ApiListener, BaseCallback {
    void onOtpSent(String tag, EcommerceOTPResponse response);

    void onOtpChecked(String tag, EcommerceCheckOTPResponse response);
}
