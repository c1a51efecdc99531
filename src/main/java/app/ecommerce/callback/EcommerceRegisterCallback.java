/*
 * Receives the registration result with a tag; failure messages go to the inherited
 * onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceRegisterResponse;

public interface EcommerceRegisterCallback extends ApiListener, BaseCallback {
    void onRegistered(String tag, EcommerceRegisterResponse response);
}
