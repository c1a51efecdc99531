/*
 * Receives a password check result with a tag; failures arrive as a message through
 * onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceCheckPasswordResponse;

public interface CheckPasswordCallback extends ApiListener, BaseCallback {
    void onPasswordChecked(String tag, EcommerceCheckPasswordResponse response);
}
