/*
 * Receives the password change result with a tag; failures come as a message via onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.ChangePasswordResponse;

public interface PasswordChangeCallback extends ApiListener, BaseCallback {
    void onPasswordChanged(String tag, ChangePasswordResponse response);
}
