/*
 * Receives the in-store promotion list, untagged, with failure messages delivered through
 * onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.InStorePromotionListResponse;

public interface InStorePromotionListCallback extends ApiListener, BaseCallback {
    void onInStorePromotionList(InStorePromotionListResponse response);
}
