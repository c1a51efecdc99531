/*
 * One callback hands over an OfferDetailResponse and a message; errors go through ApiListener.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.OfferDetailResponse;

public interface OfferDetailListener extends ApiListener {
    void onOfferDetail(String message, OfferDetailResponse response);
}
