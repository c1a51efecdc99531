/*
 * Shows the cancel-order confirmation dialog held by the order detail activity, using the
 * activity's support fragment manager and the tag "cancel_order".
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.pelnolia.ecommerce.activities.ecommerce.OrderDetailActivity;

import app.ui.dialog.BaseDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class OrderCancelClickListener implements View.OnClickListener {
    public final OrderDetailActivity activity;
    public OrderCancelClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        BaseDialogFragment mDialog = activity.cancelConfirmDialog;
        // The dialog must already exist on the activity when the click arrives; if it is null,
        // Kotlin's uninitialized-property exception is thrown.
        if (mDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mDialog");
        }

        FragmentManager fm =
                activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager");

        // The "cancel_order" tag identifies the shown dialog fragment within that fragment
        // manager.
        mDialog.show(fm, "cancel_order");
    }
}
