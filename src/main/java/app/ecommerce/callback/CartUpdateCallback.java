/*
 * Receives the results of updating or deleting a cart item, each with a tag, and must also handle
 * onRequestFailed and onSessionInvalid messages.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.DeleteCartItemResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateCartItemResponse;

public interface CartUpdateCallback extends ApiListener, BaseCallback, SessionCallback {
    void onCartItemUpdated(String tag, UpdateCartItemResponse response);

    void onCartItemDeleted(String tag, DeleteCartItemResponse response);
}
