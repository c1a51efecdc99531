/*
 * Receives the cart item list with a tag; implementers must also handle request-failure and
 * session-invalid messages.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.CartItemListResponse;

public interface CartItemListCallback extends ApiListener, BaseCallback, SessionCallback {
    void onCartItemList(String tag, CartItemListResponse response);
}
