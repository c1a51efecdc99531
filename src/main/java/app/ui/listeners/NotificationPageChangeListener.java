/*
 * Tracks which banner page is showing on the notification detail screen by copying each newly
 * selected page position into the activity's banner index. Scroll progress and scroll state
 * changes are ignored.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.pelnolia.ecommerce.activities.ecommerce.NotificationDetailActivity;

public final class NotificationPageChangeListener implements ViewPager.OnPageChangeListener {
    public final NotificationDetailActivity activity;

    public NotificationPageChangeListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based page indexes supplied by the ViewPager.
        activity.bannerIndex = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
