/*
 * Receives product list preload data with a tag; failure messages are delivered through
 * onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductListPreloadResponse;

public interface PreloadProductListCallback extends ApiListener, BaseCallback {
    void onProductListPreload(String tag, ProductListPreloadResponse response);
}
