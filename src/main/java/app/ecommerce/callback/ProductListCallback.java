/*
 * Receives a product list with a tag; failures arrive through onRequestFailed as a message.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductListResponse;

public interface ProductListCallback extends ApiListener, BaseCallback {
    void onProductList(String tag, ProductListResponse response);
}
