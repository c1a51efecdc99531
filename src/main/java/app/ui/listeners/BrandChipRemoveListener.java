/*
 * Animation listener that removes a brand filter once a brand chip's removal animation ends. It
 * removes the brand from two places: the activity's brand id collection and the brand list inside
 * its search request. It then takes the chip out of chipGroup, sets the page number to 1 and calls
 * loadProducts. The start and repeat callbacks are empty, so all the work waits until the
 * animation has finished.
 */
package app.ui.listeners;

import android.view.animation.Animation;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity;
import com.pelnolia.ecommerce.models.ecommerce.BrandVO;
import com.pelnolia.ecommerce.models.ecommerce.SearchRequestVO;

import java.util.List;

public final class BrandChipRemoveListener implements Animation.AnimationListener {
    public final ProductListActivity activity;
    public final Chip chip;

    public BrandChipRemoveListener(ProductListActivity activity, Chip chip) {
        this.activity = activity;
        this.chip = chip;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ProductListActivity productListActivity = activity;
        // The int chip id is boxed as a Long, so the brand is removed by value and can only match
        // Long elements.
        productListActivity.getBrandIds().remove(Long.valueOf(chip.getId()));
        SearchRequestVO searchRequestVO = productListActivity.getSearchRequest();
        List<BrandVO> list;
        int brandCount;
        if (searchRequestVO != null && (list = searchRequestVO.getBrandList()) != null) {
            brandCount = list.size();
        } else {
            brandCount = 0;
        }
        // A null search request, a null brand list or an empty list skips this step. Otherwise the
        // entry removed is the one at the position that indexOfBrand returns for this chip's id.
        if (brandCount > 0) {
            SearchRequestVO searchRequestVO2 = productListActivity.getSearchRequest();
            if (searchRequestVO2 != null) {
                List<BrandVO> list2 = searchRequestVO2.getBrandList();
                if (list2 != null) {
                    list2.remove(productListActivity.indexOfBrand(chip.getId()));
                }
            }
        }
        // The view is removed only after the filter state is updated, and the page is reset before
        // the reload runs.
        ChipGroup chipGroup = (ChipGroup) productListActivity.findViewById(R.id.chipGroup);
        chipGroup.removeView(chip);
        productListActivity.setPageNumber(1);
        productListActivity.loadProducts();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
