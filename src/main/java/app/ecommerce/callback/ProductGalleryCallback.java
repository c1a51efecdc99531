/*
 * Receives a product gallery with a tag, unlike ProductDetailCallback's gallery method, which
 * takes a gallery type instead.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductGalleryResponse;

public interface ProductGalleryCallback extends ApiListener, BaseCallback {
    void onProductGalleryLoaded(String tag, ProductGalleryResponse response);
}
