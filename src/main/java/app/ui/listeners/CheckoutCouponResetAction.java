/*
 * Clears an applied coupon on the checkout confirmation screen, as a no-argument function. It
 * wipes the activity's coupon code, applied flag and amount, and restores the total shown. It then
 * resets the coupon button's text, colour and icons, and switches the label, value and divider
 * views back to the add-coupon state.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.CheckoutConfirmationActivity;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckoutOrderPreloadResponseBody;

import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CheckoutCouponResetAction extends Lambda<Unit> implements Function0<Unit> {
    public final CheckoutConfirmationActivity activity;

    public CheckoutCouponResetAction(CheckoutConfirmationActivity activity) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        CheckoutConfirmationActivity checkoutConfirmationActivity = activity;
        // All three fields are reset before any view changes, so code reading them afterwards sees
        // a null code, a false flag and an amount of 0.
        checkoutConfirmationActivity.couponCode = null;
        checkoutConfirmationActivity.couponApplied = false;
        checkoutConfirmationActivity.couponAmount = 0L;
        TextView textView = (TextView) checkoutConfirmationActivity.findCachedViewById(R.id.tvTotal);
        CheckoutOrderPreloadResponseBody checkoutOrderPreloadResponseBody = activity.preloadBody;
        // The total reverts to the preload's total text, or with a floor chosen is fetched again with
        // the floor's charge. With no preload kept it is set to null, which leaves the field empty.
        textView.setText(checkoutOrderPreloadResponseBody != null ? checkoutOrderPreloadResponseBody.getTotalAmountText() : null);
        // Only the delivery-layer radio button triggers the charge reload; other delivery choices
        // keep the restored preload text.
        if (((RadioButton) checkoutConfirmationActivity.findCachedViewById(R.id.rbDeliveryLayer)).isChecked()) {
            checkoutConfirmationActivity.loadTotalLayerCharge();
        }
        CheckoutConfirmationActivity checkoutConfirmationActivity2 = activity;
        ((TextView) checkoutConfirmationActivity2.findCachedViewById(R.id.btnAddCoupon)).setText(checkoutConfirmationActivity2.getString(R.string.add_coupon));
        ((TextView) activity.findCachedViewById(R.id.btnAddCoupon)).setTextColor(ContextCompat.getColor(activity, R.color.blue_ecommerce));
        ((TextView) activity.findCachedViewById(R.id.btnAddCoupon)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        TextView lbAddCoupon = (TextView) activity.findCachedViewById(R.id.lbAddCoupon);
        Intrinsics.checkNotNullExpressionValue(lbAddCoupon, "lbAddCoupon");
        // The add-coupon label gets true while the coupon label, value and divider below get
        // false, turning the section back into the prompt to add a coupon.
        ViewExtensionsKt.setVisibilityState(lbAddCoupon, true, false, 2);
        TextView lbCoupon = (TextView) activity.findCachedViewById(R.id.lbCoupon);
        Intrinsics.checkNotNullExpressionValue(lbCoupon, "lbCoupon");
        ViewExtensionsKt.setVisibilityState(lbCoupon, false, false, 2);
        TextView tvCoupon = (TextView) activity.findCachedViewById(R.id.tvCoupon);
        Intrinsics.checkNotNullExpressionValue(tvCoupon, "tvCoupon");
        ViewExtensionsKt.setVisibilityState(tvCoupon, false, false, 2);
        View dividerCoupon = activity.findCachedViewById(R.id.dividerCoupon);
        Intrinsics.checkNotNullExpressionValue(dividerCoupon, "dividerCoupon");
        ViewExtensionsKt.setVisibilityState(dividerCoupon, false, false, 2);
        // Function0 requires a value, so Unit.INSTANCE is returned; the work is all side effects
        // on the activity.
        return Unit.INSTANCE;
    }
}
