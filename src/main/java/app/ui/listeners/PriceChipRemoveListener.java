package app.ui.listeners;

import android.view.animation.Animation;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity;
import com.pelnolia.ecommerce.models.ecommerce.SearchRequestVO;

/**
 * Runs after the price chip's removal animation ends and drops both price bounds.
 */
public final class PriceChipRemoveListener implements Animation.AnimationListener {
    public final ProductListActivity activity;
    public final Chip chip;

    public PriceChipRemoveListener(ProductListActivity activity, Chip chip) {
        this.activity = activity;
        this.chip = chip;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both the activity fields and the searchRequest copy are cleared, so neither source keeps
        // a stale bound.
        activity.minPrice = null;
        activity.maxPrice = null;
        SearchRequestVO searchRequestVO = activity.searchRequest;
        if (searchRequestVO != null) {
            searchRequestVO.setMinPrice(null);
        }
        SearchRequestVO searchRequestVO2 = activity.searchRequest;
        if (searchRequestVO2 != null) {
            searchRequestVO2.setMaxPrice(null);
        }
        ChipGroup chipGroup = (ChipGroup) activity.getCachedView(R.id.chipGroup);
        chipGroup.removeView(chip);
        // Reset to the first page before reloading with the wider price range.
        activity.page = 1;
        activity.loadProducts();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
