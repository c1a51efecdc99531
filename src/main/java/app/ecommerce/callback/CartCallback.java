/*
 * Receives add-to-cart and stock-check results, each with a tag, and adds onSessionInvalid from
 * SessionCallback beside the message-based failure method from BaseCallback.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.AddToCartResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckStockResponse;

public interface CartCallback extends ApiListener, BaseCallback, SessionCallback {
    void onAddToCart(String tag, AddToCartResponse response);

    void onCheckStock(String tag, CheckStockResponse response);
}
