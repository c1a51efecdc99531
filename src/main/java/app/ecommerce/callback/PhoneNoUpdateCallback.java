/*
 * Receives the new phone number validation result and the phone number update result, each tagged,
 * with failure messages via onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdatePhoneNoResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ValidateNewPhoneNoResponse;

public interface PhoneNoUpdateCallback extends ApiListener, BaseCallback {
    void onNewPhoneNoValidated(String tag, ValidateNewPhoneNoResponse response);

    void onPhoneNoUpdated(String tag, UpdatePhoneNoResponse response);
}
