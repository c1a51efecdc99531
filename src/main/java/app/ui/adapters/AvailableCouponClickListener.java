/*
 * One instance is made for each bound coupon. The clicked view passed to onClick is ignored, so
 * the coupon sent is always the one captured at construction, even if the row has since been
 * rebound to another coupon.
 */
package app.ui.adapters;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a tap on one coupon to the adapter's delegate, passing the coupon captured when the
 * listener was created.
 */
public final class AvailableCouponClickListener implements android.view.View.OnClickListener {
    public final app.ui.adapters.AvailableCouponAdapter adapter;
    public final com.pelnolia.ecommerce.models.CouponAvailable coupon;

    public AvailableCouponClickListener(app.ui.adapters.AvailableCouponAdapter adapter, com.pelnolia.ecommerce.models.CouponAvailable coupon) {
        super();
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @java.lang.Override()
    public final void onClick(android.view.View it) {
        // This throws only if adapter is null, before callback is read; the coupon is passed on
        // unchecked, and a null coupon reaches the callback as null.
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        this.adapter.callback.onCouponAvailableClick(this.coupon);
    }
}
