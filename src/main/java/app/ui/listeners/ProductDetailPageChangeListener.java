/*
 * Page-change listener for a ViewPager on the product detail screen. It ties the activity's
 * current-page value to whichever page is selected.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;

public final class ProductDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ProductDetailActivity activity;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }

    /**
     * This fires once a new page is settled as selected, which can be before the scroll animation
     * has finished.
     */
    @Override
    public void onPageSelected(int position) {
        // onPageSelected stores the given position. onPageScrolled and onPageScrollStateChanged ignore their arguments.
        this.activity.setCurrentPage(position);
    }

    public ProductDetailPageChangeListener(final ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
