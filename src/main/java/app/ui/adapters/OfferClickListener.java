/*
 * Forwards a click on an offer row to the delegate of the owning OfferAdapter, passing the offer
 * captured when this listener was created.
 */
package app.ui.adapters;

import android.view.View;

import com.pelnolia.ecommerce.models.Offer;

public final class OfferClickListener implements View.OnClickListener {
    public final OfferAdapter owner;
    public final Offer offer;

    public OfferClickListener(OfferAdapter owner, Offer offer) {
        this.owner = owner;
        this.offer = offer;
    }

    @Override
    public final void onClick(View v) {
        owner.delegate.onOfferClick(this.offer);
    }
}
