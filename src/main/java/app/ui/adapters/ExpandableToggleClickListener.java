/*
 * On click, opens or closes a row's expandable layout, sets the arrow as the view background
 * pointing up or down, and stores the open flag in the adapter's expandedStates under the position
 * fixed at construction.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandableToggleClickListener implements android.view.View.OnClickListener {
    public final app.ui.adapters.FaqSubAdapter adapter;
    public final app.ui.adapters.BaseRecyclerAdapter.BaseViewHolder viewHolder;
    public final int position;

    public ExpandableToggleClickListener(app.ui.adapters.FaqSubAdapter adapter, app.ui.adapters.BaseRecyclerAdapter.BaseViewHolder viewHolder, int position) {
        super();
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @java.lang.Override()
    public final void onClick(android.view.View it) {
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        Intrinsics.checkNotNullParameter(this.viewHolder, "$viewHolder");
        LinearLayout expandableLayout = (LinearLayout) this.viewHolder.itemView.findViewById(R.id.layout_expandable);
        Intrinsics.checkNotNull(expandableLayout);
        View arrowView = this.viewHolder.itemView.findViewById(R.id.imgArrow);
        Intrinsics.checkNotNull(arrowView);
        // 0 and 8 are View.VISIBLE and View.GONE; a visible layout collapses, while GONE or
        // INVISIBLE expands.
        if (expandableLayout.getVisibility() == 0) {
            expandableLayout.setVisibility(8);
            arrowView.setBackground(this.adapter.context.getDrawable(R.drawable.ic_down_arrow));
            this.adapter.expandedStates.put(this.position, false);
        } else {
            expandableLayout.setVisibility(0);
            // The up arrow is loaded through AppCompatResources while the down arrow uses
            // Context.getDrawable; both become the arrow view's background, not its image.
            arrowView.setBackground(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.adapter.context, R.drawable.ic_up_arrow_black));
            this.adapter.expandedStates.put(this.position, true);
        }
    }
}
