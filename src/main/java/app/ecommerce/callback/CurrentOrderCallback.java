/*
 * Receives current orders with a tag and must also handle request-failure and session-invalid
 * messages.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.CurrentOrderResponse;

public interface CurrentOrderCallback extends ApiListener, BaseCallback, SessionCallback {
    void onCurrentOrder(String tag, CurrentOrderResponse response);
}
