/*
 * Single callback passing an OfferResponse with its message; ApiListener covers failures.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.OfferResponse;

public interface OfferListener extends ApiListener {
    void onOffers(String message, OfferResponse response);
}
