/*
 * Receives a product looked up by QR with a tag, plus onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductByQRResponse;

public interface ProductByQRCallback extends ApiListener, BaseCallback {
    void onProductByQR(String tag, ProductByQRResponse response);
}
