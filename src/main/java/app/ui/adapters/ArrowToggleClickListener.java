/*
 * Toggles a row's terms text between shown and gone when clicked, swaps the arrow icon to match,
 * and writes the new expanded flag into the adapter's checkedStates under the row position given
 * at construction.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

public final class ArrowToggleClickListener implements android.view.View.OnClickListener {
    public final app.ui.adapters.OfferAdapter adapter;
    public final app.ui.adapters.BaseRecyclerAdapter.BaseViewHolder viewHolder;
    /**
     * Row index captured when the listener is made; it is the key into checkedStates, not the
     * holder's current position.
     */
    public final int position;

    public ArrowToggleClickListener(app.ui.adapters.OfferAdapter adapter, app.ui.adapters.BaseRecyclerAdapter.BaseViewHolder viewHolder, int position) {
        super();
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @java.lang.Override()
    public final void onClick(android.view.View it) {
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        Intrinsics.checkNotNullParameter(this.viewHolder, "$viewHolder");
        TextView termsView = (TextView) this.viewHolder.itemView.findViewById(R.id.tv_term_condition);
        Intrinsics.checkNotNull(termsView);
        ImageView arrowView = (ImageView) this.viewHolder.itemView.findViewById(R.id.img_arrow);
        Intrinsics.checkNotNull(arrowView);
        // The current visibility decides the direction: a visible text collapses to GONE, and any
        // other state (GONE or INVISIBLE) expands to VISIBLE.
        if (termsView.getVisibility() == View.VISIBLE) {
            termsView.setVisibility(View.GONE);
            arrowView.setImageDrawable(this.adapter.context.getDrawable(R.drawable.ic_blue_down_arrow));
            this.adapter.checkedStates.put(this.position, false);
        } else {
            termsView.setVisibility(View.VISIBLE);
            arrowView.setImageDrawable(this.adapter.context.getDrawable(R.drawable.ic_blue_up_arrow));
            this.adapter.checkedStates.put(this.position, true);
        }
    }
}
