package app.ui.fragments;

import androidx.viewpager.widget.ViewPager;

/**
 * Only onPageSelected records anything: the index it receives becomes fragment.pageIndex. The other two
 * callbacks are empty.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeFragment fragment;

    public PageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int i) {
        fragment.pageIndex = i;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
