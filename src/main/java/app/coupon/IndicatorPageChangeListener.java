/*
 * Keeps the carousel's dot indicators and shared page counter in step with the pager. On each page
 * selection it stores the position in the static counter that the auto-scroll runnable reads. It
 * then resets the first dotCount dots to the white circle and marks the selected dot active.
 */
package app.coupon;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

public final class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {
    public final CouponFragment carousel;
    public final ImageView[] indicators;

    public IndicatorPageChangeListener(CouponFragment couponFragment, ImageView[] indicatorViews) {
        carousel = couponFragment;
        indicators = indicatorViews;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int value) {
    }

    @Override
    public final void onPageSelected(int position) {
        // After a swipe to page 2, the next auto-scroll run shows page 2 again before moving the
        // counter to 3.
        CouponFragment.pageCount = position;
        int dotCount = carousel.dotCount;
        // indicators must hold at least dotCount non-null views, and one at position. Otherwise
        // the array access or the null check fails.
        for (int index = 0; index < dotCount; index++) {
            ImageView indicator = indicators[index];
            Intrinsics.checkNotNull(indicator);
            indicator.setImageDrawable(ContextCompat.getDrawable(carousel.mContext, R.drawable.white_circle));
        }
        ImageView activeIndicator = indicators[position];
        Intrinsics.checkNotNull(activeIndicator);
        activeIndicator.setImageDrawable(ContextCompat.getDrawable(carousel.mContext, R.drawable.active_dot));
    }
}
