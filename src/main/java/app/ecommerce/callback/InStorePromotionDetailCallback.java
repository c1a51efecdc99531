/*
 * Receives an in-store promotion detail without a tag; failures arrive as a message through
 * onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.InStorePromotionDetailResponse;

public interface InStorePromotionDetailCallback extends ApiListener, BaseCallback {
    void onInStorePromotionDetail(InStorePromotionDetailResponse response);
}
