/*
 * Receives the result of saving a product review with a tag, plus failure messages via
 * onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductReviewSaveResponse;

public interface ProductReviewCallback extends ApiListener, BaseCallback {
    void onProductReviewSaved(String tag, ProductReviewSaveResponse response);
}
