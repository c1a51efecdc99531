/*
 * Receives the forgot-password result with a tag; a failed request reports a message via
 * onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerForgotPasswordResponse;

public interface ForgotPasswordCallback extends ApiListener, BaseCallback {
    void onForgotPasswordSent(String tag, CustomerForgotPasswordResponse response);
}
