package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;

/**
 * Keeps activity.currentPosition in step with the pager.
 */
public final class ProductDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ProductDetailActivity activity;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int value) {
    }

    @Override
    public void c(int position) {
        // c stores the given position. onPageScrolled and b ignore their arguments.
        this.activity.currentPosition = position;
    }

    public ProductDetailPageChangeListener(final ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
