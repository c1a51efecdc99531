/*
 * Animation listener bound to one sort chip on the product list. When the chip's removal animation
 * ends, it clears the sort type, removes the chip from chipGroup and reloads the list from page 1.
 * Start and repeat events are ignored.
 */
package app.ui.listeners;

import android.view.animation.Animation;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity;
import com.pelnolia.ecommerce.models.ecommerce.SearchRequestVO;
import com.pelnolia.ecommerce.models.ecommerce.SortTypeVO;

/**
 * Runs when the chip's removal animation ends. The chip is removed here rather than earlier, so
 * the animation plays on a view that is still attached.
 */
public final class SortChipRemoveAnimationListener implements Animation.AnimationListener {
    public final ProductListActivity activity;
    /**
     * The chip passed to removeView once the animation ends.
     */
    public final Chip chip;

    public SortChipRemoveAnimationListener(ProductListActivity activity, Chip chip) {
        this.activity = activity;
        this.chip = chip;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // An empty sort type replaces the one the chip stood for. When a search request exists, it
        // gets the same object.
        activity.setSortType(new SortTypeVO(null, ""));
        ProductListActivity productListActivity = activity;
        SearchRequestVO searchRequestVO = productListActivity.getSearchRequest();
        // With no search request, only the activity's own sort type changes.
        if (searchRequestVO != null) {
            searchRequestVO.setSortTypeVO(productListActivity.getSortType());
        }
        ((ChipGroup) activity.findViewById(R.id.chipGroup)).removeView(chip);
        // Paging restarts at 1 because the order of the list has changed. This must be set before
        // loadProducts.
        activity.setPageNumber(1);
        activity.loadProducts();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
