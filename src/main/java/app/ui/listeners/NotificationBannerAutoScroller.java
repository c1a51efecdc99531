/*
 * Runnable that moves the notification banner pager vpBanner one page forward with smooth
 * scrolling and wraps back to the first page. It reads and advances the activity's bannerIndex, so
 * each run shows the next banner.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.NotificationDetailActivity;

public final class NotificationBannerAutoScroller implements Runnable {
    public final NotificationDetailActivity activity;

    public NotificationBannerAutoScroller(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NotificationDetailActivity notificationDetailActivity = this.activity;
        int defaultId = NotificationDetailActivity.defaultId;
        int currentIndex = notificationDetailActivity.bannerIndex;
        // When the index reaches bannerCount it wraps to 0, and it is incremented after being
        // passed to the pager. For example, with 3 banners starting at 0, successive runs show 0,
        // 1, 2 and then 0 again.
        if (currentIndex == notificationDetailActivity.bannerCount) {
            notificationDetailActivity.bannerIndex = 0;
        }
        ((ViewPager) notificationDetailActivity.findCachedView(R.id.vpBanner)).setCurrentItem(notificationDetailActivity.bannerIndex++, true);
    }
}
