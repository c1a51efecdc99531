/*
 * Receives a product comparison result with a tag; failures come as a message through
 * onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.CompareProductResponse;

public interface CompareProductCallback extends ApiListener, BaseCallback {
    void onCompareProduct(String tag, CompareProductResponse response);
}
