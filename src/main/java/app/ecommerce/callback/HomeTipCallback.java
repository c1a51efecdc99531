/*
 * Receives the home tip list, a single tip's details and the result of liking a tip, each paired
 * with a tag; failures come through onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipDetailsResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipLikeResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipListResponse;

public interface HomeTipCallback extends ApiListener, BaseCallback {
    void onHomeTipList(String tag, HomeTipListResponse response);

    void onHomeTipDetails(String tag, HomeTipDetailsResponse response);

    void onHomeTipLiked(String tag, HomeTipLikeResponse response);
}
