/*
 * Receives past orders with a tag and must also handle request-failure and session-invalid
 * messages.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.PastOrderResponse;

public interface PastOrderCallback extends ApiListener, BaseCallback, SessionCallback {
    void onPastOrders(String tag, PastOrderResponse response);
}
