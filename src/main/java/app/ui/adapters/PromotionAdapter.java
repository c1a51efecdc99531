/*
 * Shows Offer items as item_promotion rows: bindItem loads the offer image with Picasso when a
 * path exists, hooks the share button to an OfferDetailShareListener and the whole row to an
 * OfferDetailClickListener, each holding this adapter and the offer. createView inflates the row
 * for the base adapter.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.Offer;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ecommerce.listener.OfferListener;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionAdapter extends BaseRecyclerAdapter<Offer> {
    /**
     * Keeps the constructor context in this subclass in addition to passing it to the superclass.
     */
    public final Context context;
    public final OfferListener delegate;

    public PromotionAdapter(Context context, OfferListener offerListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(offerListener, "delegate");
        this.context = context;
        this.delegate = offerListener;
    }

    @Override // app.ui.adapters.BaseRecyclerAdapter
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_promotion, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.…motion, viewGroup, false)");
        return inflate;
    }

    @Override // app.ui.adapters.BaseRecyclerAdapter
    public void bindItem(BaseViewHolder baseViewHolder, Offer item, int i) {
        // The parameter is already typed as Offer, so the cast has no effect; a null offer throws
        // at the next check.
        Offer offer = (Offer) item;
        Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
        Intrinsics.checkNotNull(offer);
        String imagePath = offer.getImagePath();
        // With a null or empty path no request is made and the image view is left as it is.
        if (!(imagePath == null || imagePath.length() == 0)) {
            // The same drawable id serves as both the placeholder during loading and the fallback
            // on failure.
            RequestCreator requestCreator = Picasso.get().load(offer.getImagePath()).placeholder(2131231175).error(2131231175);
            ImageView imageView = (ImageView) baseViewHolder.itemView.findViewById(R.id.img_card);
            Intrinsics.checkNotNull(imageView);
            requestCreator.into(imageView);
        }
        Button button = (Button) baseViewHolder.itemView.findViewById(R.id.btn_offer_share);
        Intrinsics.checkNotNull(button);
        button.setOnClickListener(new OfferDetailShareListener(this, offer));
        baseViewHolder.itemView.setOnClickListener(new OfferDetailClickListener(this, offer));
    }
}
