/*
 * Animation listener that clears the price range filter once a price chip's removal animation
 * ends. It sets min and max price to null on the activity, and also on its search request when one
 * exists. It then removes the chip from chipGroup, sets the page number to 1 and calls
 * loadProducts. The start and repeat callbacks are empty.
 */
package app.ui.listeners;

import android.view.animation.Animation;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity;
import com.pelnolia.ecommerce.models.ecommerce.SearchRequestVO;

public final class PriceChipRemoveListener implements Animation.AnimationListener {
    public final ProductListActivity activity;
    public final Chip chip;

    public PriceChipRemoveListener(ProductListActivity activity, Chip chip) {
        this.activity = activity;
        this.chip = chip;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.setMinPrice(null);
        activity.setMaxPrice(null);
        // The search request is fetched separately for each bound and may be null; then only the
        // activity's own price fields are cleared.
        SearchRequestVO searchRequestVO = activity.getSearchRequest();
        if (searchRequestVO != null) {
            searchRequestVO.setMinPrice(null);
        }
        SearchRequestVO searchRequestVO2 = activity.getSearchRequest();
        if (searchRequestVO2 != null) {
            searchRequestVO2.setMaxPrice(null);
        }
        ChipGroup chipGroup = (ChipGroup) activity.findViewById(R.id.chipGroup);
        chipGroup.removeView(chip);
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
