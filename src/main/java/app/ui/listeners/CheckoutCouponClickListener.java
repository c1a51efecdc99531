/*
 * Handles taps on the checkout coupon control by opening one of two dialogs kept on the checkout
 * activity. It opens the add-coupon dialog when no coupon is applied and the remove-coupon dialog
 * otherwise. The choice rests only on the activity's couponApplied flag, so that flag must stay in
 * step with the real coupon state.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.CheckoutConfirmationActivity;

import app.ui.dialog.BaseDialogFragment;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

public final class CheckoutCouponClickListener implements View.OnClickListener {
    /**
     * The checkout activity whose coupon flag and two dialogs are read on every tap.
     */
    public final CheckoutConfirmationActivity activity;

    public CheckoutCouponClickListener(CheckoutConfirmationActivity checkoutConfirmationActivity) {
        this.activity = checkoutConfirmationActivity;
    }

    @Override
    public final void onClick(View view) {
        CheckoutConfirmationActivity checkoutConfirmationActivity = this.activity;
        int i2 = CheckoutConfirmationActivity.DEFAULT_CODE2;
        Intrinsics.checkNotNullParameter(checkoutConfirmationActivity, "this$0");
        // couponApplied false shows the add dialog under the tag AddCoupon. True falls through to
        // the remove dialog under the tag remove_coupon.
        if (!checkoutConfirmationActivity.couponApplied) {
            BaseDialogFragment baseDialogFragment = checkoutConfirmationActivity.couponDialog;
            if (baseDialogFragment != null) {
                FragmentManager supportFragmentManager = checkoutConfirmationActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                baseDialogFragment.show(supportFragmentManager, "AddCoupon");
                return;
            }
            // A null add dialog means it was never created before the tap, and this throws
            // Kotlin's uninitialized-property exception, so both dialogs must be set up before
            // this listener can fire.
            Intrinsics.throwUninitializedPropertyAccessException("addCouponDialog");
            throw null;
        }
        BaseDialogFragment baseDialogFragment2 = checkoutConfirmationActivity.couponRemoveDialog;
        if (baseDialogFragment2 != null) {
            FragmentManager supportFragmentManager2 = checkoutConfirmationActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "supportFragmentManager");
            baseDialogFragment2.show(supportFragmentManager2, "remove_coupon");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDeleteCouponDialog");
        throw null;
    }
}
