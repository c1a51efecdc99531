/*
 * Auto-advance step for the service detail banner pager: each run smoothly scrolls to the current
 * index and then moves the index on by one.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.OurServiceDetailActivity;

public final class OurServiceDetailBannerRunnable implements Runnable {
    public final OurServiceDetailActivity activity;

    @Override
    public final void run() {
        // Wraps around: with 3 banners, runs show 0, 1 and 2; the index then reaches 3 and is
        // reset to 0.
        if (activity.currentBannerIndex == activity.bannerCount) {
            activity.currentBannerIndex = 0; // setup banner to front
        }
        ((ViewPager) activity.findCachedViewById(R.id.vpBanner)).setCurrentItem(activity.currentBannerIndex++, true);
    }

    public OurServiceDetailBannerRunnable(OurServiceDetailActivity activity) {
        this.activity = activity;
    }
}
