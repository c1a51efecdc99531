/*
 * Updates currentBannerIndex on every page selection, whether from a swipe or from setCurrentItem,
 * since ViewPager reports both through onPageSelected.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.pelnolia.ecommerce.activities.ecommerce.OurServiceDetailActivity;

/**
 * Records the position passed to onPageSelected as currentBannerIndex. The other callbacks do nothing.
 */
public final class OurServicePageChangeListener implements ViewPager.OnPageChangeListener {

    public final OurServiceDetailActivity activity;

    public OurServicePageChangeListener(OurServiceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // Positions are zero-based, so the first banner stores 0.
        this.activity.currentBannerIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }
}
