/*
 * A tap writes the category id and row position into fields of the owning MainCategoryAdapter and
 * then redraws the whole list. The delegate is told only for rows after the first.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.ProductCategoryVO;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tap handler for one category row. It holds the host, the tapped category and the row's adapter
 * position.
 */
public final class MainCategoryClickListener implements View.OnClickListener {
    public final MainCategoryAdapter owner;

    public final ProductCategoryVO category;

    /**
     * Captured at construction, so this is the position at the time the listener was made.
     */
    public final int position;

    /**
     * The first argument, whatever its name, becomes the owning adapter.
     */
    public MainCategoryClickListener(MainCategoryAdapter category, ProductCategoryVO productCategoryVO, int position) {
        this.owner = category;
        this.category = productCategoryVO;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ProductCategoryVO productCategoryVO = this.category;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // A null category id throws at the check below, before any host field changes.
        Long id = productCategoryVO.getId();
        Intrinsics.checkNotNull(id);
        owner.selectedCategoryId = id;
        // Example: tapping the third row stores 2 in loadPending.
        owner.loadPending = position;
        // Position 0 still records the selection and redraws, but only positions above 0 reach the
        // listener.
        if (position > 0) {
            owner.delegate.onCategoryClick(productCategoryVO, position);
        }
        // This runs last, so the redraw already sees the new selected id and position.
        owner.notifyDataSetChanged();
    }
}
