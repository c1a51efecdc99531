/*
 * Delivers the offer that the user clicked to the implementer.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.Offer;

public interface OfferListener {
    void onOfferClick(Offer offer);
}
