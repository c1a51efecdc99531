/*
 * Forwards a click to the delegate of the owning PromotionAdapter as an offer click, passing the
 * offer captured when this listener was built.
 */
package app.ui.adapters;

import android.view.View;

import com.pelnolia.ecommerce.models.Offer;

public final class OfferDetailClickListener implements View.OnClickListener {
    public final PromotionAdapter owner;
    public final Offer offer;

    public OfferDetailClickListener(PromotionAdapter owner, Offer offer) {
        this.owner = owner;
        this.offer = offer;
    }

    @Override
    public final void onClick(View v) {
        this.owner.delegate.onOfferClick(this.offer);
    }
}
