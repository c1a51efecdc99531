/*
 * Forwards a tap on a coupon row to the owning CouponAdapter's callback through onRedeemCoupon,
 * passing the coupon captured at construction, so each row's listener is tied to one coupon.
 */
package app.ui.adapters;

import android.view.View;

import com.pelnolia.ecommerce.models.Coupon;

import kotlin.jvm.internal.Intrinsics;

public final class CouponClickListener implements View.OnClickListener {

    public final CouponAdapter adapter;
    public final Coupon coupon;

    public CouponClickListener(CouponAdapter adapter, Coupon coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public final void onClick(View v) {
        CouponAdapter owner = adapter;
        Coupon clickedCoupon = coupon;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.callback.onRedeemCoupon(clickedCoupon);
    }

}
