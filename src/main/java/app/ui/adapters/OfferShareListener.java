/*
 * Shares an offer from an OfferAdapter row as plain text: a click builds an ACTION_SEND intent
 * with the offer's share subject and text, wraps it in a system chooser, and starts it from the
 * owner adapter's context.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.models.Offer;

public final class OfferShareListener implements View.OnClickListener {
    public final OfferAdapter owner;
    public final Offer offer;

    public OfferShareListener(OfferAdapter owner, Offer offer) {
        this.owner = owner;
        this.offer = offer;
    }

    @Override
    public final void onClick(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, this.offer.getShareSubject());
        sendIntent.putExtra(Intent.EXTRA_TEXT, this.offer.getShareText());
        sendIntent.setType("text/plain");

        Intent shareIntent = Intent.createChooser(sendIntent, null);
        owner.context.startActivity(shareIntent);
    }
}
