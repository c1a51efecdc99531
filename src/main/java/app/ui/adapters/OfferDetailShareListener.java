/*
 * Shares an offer from a PromotionAdapter row as plain text: a click builds an ACTION_SEND intent
 * with the offer's share subject and text, wraps it in a system chooser, and starts it from the
 * owner adapter's context.
 */
package app.ui.adapters;

import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.models.Offer;

public final class OfferDetailShareListener implements View.OnClickListener {
    public final PromotionAdapter owner;
    public final Offer offer;

    public OfferDetailShareListener(PromotionAdapter owner, Offer offer) {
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

        // A null title leaves the chooser with its default title.
        Intent shareIntent = Intent.createChooser(sendIntent, null);
        owner.context.startActivity(shareIntent);
    }
}
