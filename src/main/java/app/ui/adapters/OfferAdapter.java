/*
 * Binds offer cards: a title and terms in the variant picked by the stored language preference,
 * the date range, an image loaded with Glide, and listeners for toggling the terms, sharing and
 * opening the offer. checkedStates holds one expanded flag per position, all false at first, and
 * is reachable by the listeners built here through the adapter reference. Each holder is marked
 * non-recyclable, so a card's views and expanded state are never handed to another offer.
 */
package app.ui.adapters;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.Offer;

import java.util.List;

import app.ecommerce.listener.OfferListener;
import kotlin.jvm.internal.Intrinsics;

public final class OfferAdapter extends BaseRecyclerAdapter<Offer> {

    /**
     * The constructor list is used here only to decide how many collapsed flags to seed.
     */
    public final List<Offer> offers;



    /**
     * Keyed by adapter position; a position never seeded reads as false through
     * SparseBooleanArray.get, the same as collapsed.
     */
    public final SparseBooleanArray checkedStates;

    public final OfferListener delegate;


    public final Context context3;
    /**
     * Read once from the "language_key" preference, defaulting to "en"; it stays fixed for the
     * adapter's lifetime.
     */
    public final String language;

    @Override
    public View createView(Context context, ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_offer, viewGroup, false);
        return v;
    }


    public OfferAdapter(Context context,
                        OfferListener listener,
                        List<Offer> list) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "delegate");
        Intrinsics.checkNotNullParameter(list, "list");
        this.offers = list;
        this.checkedStates = new SparseBooleanArray();
        this.delegate = listener;
        this.context3 = context;
        language = PreferenceManager.getDefaultSharedPreferences(context).getString("language_key", "en");
        int len = offers.size();
        // Keys are appended in ascending order, which SparseBooleanArray stores without shifting;
        // three offers give keys 0, 1 and 2, all false.
        for (int i = 0; i < len; i++) {
            checkedStates.append(i, false); // Initially, all cards are collapsed
        }
    }


    @Override
    public void bindItem(BaseViewHolder viewHolder, Offer offer, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // RecyclerView will not reuse this holder for another position, so expanded terms and
        // loaded images stay with their offer, at the cost of a new inflated view for each row.
        viewHolder.setIsRecyclable(false);

        // "en" uses the plain fields, "my" the Unicode fields and "fr" the Zawgyi fields; any
        // other code leaves both text views as inflated.
        if (language != null) {
            switch (language) {
                case "en": {
                    TextView tvOfferShare = viewHolder.itemView.findViewById(R.id.tv_offer_share);
                    Intrinsics.checkNotNull(tvOfferShare);
                    tvOfferShare.setText(offer.getTitle());
                    TextView tvTermCondition = viewHolder.itemView.findViewById(R.id.tv_term_condition);
                    Intrinsics.checkNotNull(tvTermCondition);
                    tvTermCondition.setText(offer.getTermAndCondition());
                    break;
                }
                case "my": {
                    TextView tvOfferShare = viewHolder.itemView.findViewById(R.id.tv_offer_share);
                    Intrinsics.checkNotNull(tvOfferShare);
                    tvOfferShare.setText(offer.getTitleUnicode());
                    TextView tvTermCondition = viewHolder.itemView.findViewById(R.id.tv_term_condition);
                    Intrinsics.checkNotNull(tvTermCondition);
                    tvTermCondition.setText(offer.getTermAndConditionUnicode());
                    break;
                }
                case "fr": {
                    TextView tvOfferShare = viewHolder.itemView.findViewById(R.id.tv_offer_share);
                    Intrinsics.checkNotNull(tvOfferShare);
                    tvOfferShare.setText(offer.getTitleZawgyi());
                    TextView tvTermCondition = viewHolder.itemView.findViewById(R.id.tv_term_condition);
                    Intrinsics.checkNotNull(tvTermCondition);
                    tvTermCondition.setText(offer.getTermAndConditionZawgyi());
                    break;
                }
            }
        }
        TextView tvOfferDate = viewHolder.itemView.findViewById(R.id.tv_offer_date);

        Intrinsics.checkNotNull(tvOfferDate);

        // Start and end are joined as given with " to "; a null value appears as the text "null"
        // through string concatenation.
        tvOfferDate.setText(offer.getStartDate() + " to " + offer.getEndDate());
        // With no image path Glide is skipped and the image view keeps what the layout set, which
        // is safe here only because the holder is never reused.
        if (offer.getImagePath() != null) {

            // Load image using Glide
            AppCompatImageView imgCard = viewHolder.itemView.findViewById(R.id.img_card);
            Intrinsics.checkNotNull(imgCard);
            Glide.with(context3).load(offer.getImagePath())
                    .placeholder(2131231175)
                    .into(imgCard);


        }


        LinearLayout layout = viewHolder.itemView.findViewById(R.id.layout_term_condition);
        Intrinsics.checkNotNull(layout);
        // The toggle listener gets the holder and this position so it can find the card's views
        // and key the expanded flag.
        layout.setOnClickListener(new ArrowToggleClickListener(this, viewHolder, position));


        TextView btnOfferShare = viewHolder.itemView.findViewById(R.id.btn_offer_share);
        Intrinsics.checkNotNull(btnOfferShare);
        // Share and card clicks both carry the offer itself rather than its position.
        btnOfferShare.setOnClickListener(new OfferShareListener(this, offer));
        viewHolder.itemView.setOnClickListener(new OfferClickListener(this, offer));
    }


}
