/*
 * Page-change listener that copies the banner pager's selected page index into the service detail
 * screen's currentBannerIndex. With pages 0 to 4, swiping to the third page stores 2.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.pelnolia.ecommerce.activities.ecommerce.OurServiceDetailOtherActivity;

public final class OurServiceOtherBannerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final OurServiceDetailOtherActivity activity;

    public OurServiceOtherBannerPageChangeListener(OurServiceDetailOtherActivity ourServiceDetailOtherActivity) {
        this.activity = ourServiceDetailOtherActivity;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Only the selected page is recorded. Scroll offsets and scroll state changes are ignored.
        this.activity.currentBannerIndex = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
