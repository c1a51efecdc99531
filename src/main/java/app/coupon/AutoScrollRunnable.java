/*
 * Moves the coupon carousel forward one page each time it runs. It reads and increments the static
 * page counter on CouponFragment, and resets that counter to 0 once it equals the coupon total.
 */
package app.coupon;

import android.view.View;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.utils.widgets.ScaledViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class AutoScrollRunnable implements Runnable {
    public final CouponFragment carousel;

    public AutoScrollRunnable(CouponFragment couponFragment) {
        carousel = couponFragment;
    }

    public final void run() {
        CouponFragment couponFragment = carousel;
        couponFragment.getClass();
        // The post-increment below shows the page before counting past it. With 3 coupons, runs
        // show pages 0, 1 and 2 and leave the counter at 3. The next run resets it here and shows
        // page 0.
        if (CouponFragment.pageCount == CouponFragment.totalCoupons) {
            CouponFragment.pageCount = 0;
        }
        View rootView = carousel.mView;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        ((ScaledViewPager) rootView.findViewById(R.id.view_pager_coupon)).setCurrentItem(CouponFragment.pageCount++, true);
    }
}
