/*
 * Receives the new-email validation result and the email update result, each with a tag, plus
 * failure messages through onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateEmailResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ValidateNewEmailResponse;

public interface EmailUpdateCallback extends ApiListener, BaseCallback {
    void onNewEmailValidated(String tag, ValidateNewEmailResponse response);

    void onEmailUpdated(String tag, UpdateEmailResponse response);
}
