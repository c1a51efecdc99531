/*
 * On click, shows or hides a row's terms text, animates the arrow with the adapter's
 * rotateAnimator, and stores the new open flag in expandedStates under the position set at
 * construction.
 */
package app.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

public final class TermsToggleClickListener implements android.view.View.OnClickListener {
    public final app.ui.adapters.AvailableCouponAdapter adapter;
    public final app.ui.adapters.BaseRecyclerAdapter.BaseViewHolder viewHolder;
    public final int position;

    public TermsToggleClickListener(app.ui.adapters.AvailableCouponAdapter adapter, app.ui.adapters.BaseRecyclerAdapter.BaseViewHolder viewHolder, int position) {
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
        // 0 is View.VISIBLE: a visible text collapses, and GONE or INVISIBLE expands.
        if (termsView.getVisibility() == 0) {
            // Collapsing passes 180 then 0 to rotateAnimator and expanding passes 0 then 180, so
            // the end value matches the new state; the animation starts before the visibility
            // change.
            this.adapter.rotateAnimator(arrowView, 180.0F, 0.0F).start();
            termsView.setVisibility(8);
            this.adapter.expandedStates.put(this.position, false);
        } else {
            this.adapter.rotateAnimator(arrowView, 0.0F, 180.0F).start();
            termsView.setVisibility(0);
            this.adapter.expandedStates.put(this.position, true);
        }
    }
}
