/*
 * Finishes removing a filter chip from the product list once its removal animation has ended. The
 * chip's view id tells which filter it stood for, and that filter is cleared on the activity and
 * on its current search request. The chip is then taken out of the chip group and the products are
 * reloaded from page 1. Only onAnimationEnd does any work.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;

import com.google.android.material.chip.ChipGroup;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity;
import com.pelnolia.ecommerce.models.ecommerce.BrandVO;
import com.pelnolia.ecommerce.models.ecommerce.SearchRequestVO;
import com.pelnolia.ecommerce.models.ecommerce.SortTypeVO;

import java.util.List;

public final class ChipRemoveAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final ProductListActivity activity;

    @Override
    public void onAnimationEnd(Animation animation) {
        int id = this.view.getId();
        ProductListActivity activity;
        SearchRequestVO searchRequest;
        // -1 is the sort chip, 0 the price chip, any other id a brand chip
        switch (id) {
        case -1:
            activity = this.activity;
            // The sort type is reset to a SortTypeVO with a null first field and an empty name,
            // then copied into the request so both stay in step. A null search request is skipped.
            activity.setSortType(new SortTypeVO(null, ""));
            searchRequest = activity.getSearchRequest();
            if (searchRequest != null) {
                searchRequest.setSortTypeVO(activity.getSortType());
            }
            break;
        case 0:
            activity = this.activity;
            // Both bounds are cleared on the activity and on the request, so the whole price range
            // goes at once.
            activity.setMinPrice(null);
            activity.setMaxPrice(null);
            searchRequest = activity.getSearchRequest();
            if (searchRequest != null) {
                searchRequest.setMinPrice(null);
            }

            searchRequest = this.activity.getSearchRequest();
            if (searchRequest != null) {
                searchRequest.setMaxPrice(null);
            }
            break;
        default:
            // The view id doubles as the brand id. Boxing it to Long makes remove(Object) drop
            // that value instead of remove(int) treating it as an index.
            this.activity.getBrandIds().remove(Long.valueOf((long) this.view.getId()));
            searchRequest = this.activity.getSearchRequest();
            int brandCount;
            if (searchRequest == null) {
                brandCount = 0;
            } else {
                List<BrandVO> brandList = searchRequest.getBrandList();
                if (brandList == null) {
                    brandCount = 0;
                } else {
                    brandCount = brandList.size();
                }
            }

            // The brand leaves the request's list only when that list exists and is non-empty. Its
            // position comes from the activity's indexOfBrand, using the chip id.
            if (brandCount > 0) {
               searchRequest = this.activity.getSearchRequest();
               if (searchRequest != null) {
                  List<BrandVO> brandList = searchRequest.getBrandList();
                  if (brandList != null) {
                     BrandVO removed = brandList.remove(this.activity.indexOfBrand(this.view.getId()));
                  }
               }
            }
        }

        ((ChipGroup) this.activity.findViewById(R.id.chipGroup)).removeView(this.view);
        // The page is reset before loadProducts so the reload starts from the first page with the
        // narrowed filters.
        this.activity.setPageNumber(1);
        this.activity.loadProducts();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public ChipRemoveAnimationListener(final View view, final ProductListActivity activity) {
        super();
        this.view = view;
        this.activity = activity;
    }
}
