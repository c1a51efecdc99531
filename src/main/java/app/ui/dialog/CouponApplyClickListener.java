package app.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes getDialog() first, then passes the entered code on. String.valueOf turns null text into "null", so
 * onApplyCoupon never receives null.
 */
public final class CouponApplyClickListener implements View.OnClickListener {

    public final CouponDialog owner;

    public CouponApplyClickListener(CouponDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        CouponDialog fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.getDialog() != null) {
            fragment.getDialog().dismiss();
        }

        fragment.couponListener.onApplyCoupon(String.valueOf(((AppCompatEditText) fragment.findCachedView(R.id.etCouponCode)).getText()));
    }
}
