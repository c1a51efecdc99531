/*
 * Auto-advance step for the product image banner, which keeps its position in the activity's
 * current page through getters and setters.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;

public final class ProductDetailBannerRunnable implements Runnable {
    public final ProductDetailActivity activity;

    @Override
    public final void run() {
        // Once the page counter equals the item count it restarts at 0, so with 2 items the shown
        // pages are 0, 1, 0, 1 and so on. The counter is advanced only after the page is set.
        if (activity.getCurrentPage() == activity.getItems()) {
            activity.setCurrentPage(0); // setup banner to front
        }
        ((ViewPager) activity.findViewById(R.id.vpBanner)).setCurrentItem(activity.getCurrentPage(), true); activity.setCurrentPage(activity.getCurrentPage() + 1);
    }

    public ProductDetailBannerRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }
}
