/*
 * Opens the order-cancel dialog kept on the order status activity on tap, under the fragment tag
 * cancel_order. The dialog must be created on the activity before the tap, because an unset field
 * throws Kotlin's uninitialized-property exception instead of showing anything.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.OrderStatusActivity;

import app.ui.dialog.BaseDialogFragment;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

public final class OrderStatusCancelClickListener implements View.OnClickListener {
    public final OrderStatusActivity activity;

    public OrderStatusCancelClickListener(OrderStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i2 = OrderStatusActivity.DEFAULT_CODE4;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        BaseDialogFragment baseDialogFragment = activity.cancelOrderDialog;
        if (baseDialogFragment != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            // The tag lets the fragment manager find this dialog by name afterwards.
            baseDialogFragment.show(supportFragmentManager, "cancel_order");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDialog");
        throw null;
    }
}
