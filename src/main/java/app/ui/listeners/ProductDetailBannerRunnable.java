package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;

public final class ProductDetailBannerRunnable implements Runnable {
    public final ProductDetailActivity activity;

    @Override
    public final void run() {
        ProductDetailActivity activity = this.activity;
        // The index is post-incremented. With bannerCount 4, runs show pages 0 to 3, then the
        // index reaches 4 and resets to 0.
        if (activity.bannerIndex == activity.bannerCount) {
            activity.bannerIndex = 0; // setup banner to front
        }
        ((ViewPager) activity.findCachedViewById(R.id.vpBanner)).setCurrentItem(activity.bannerIndex++, true);
    }

    public ProductDetailBannerRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }
}
