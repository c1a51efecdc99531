/*
 * Closes the order status screen on tap by finishing the activity, which returns the user to the
 * screen beneath it in the back stack.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.OrderStatusActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OrderStatusCloseClickListener implements View.OnClickListener {
    public final OrderStatusActivity activity;

    public OrderStatusCloseClickListener(OrderStatusActivity orderStatusActivity) {
        this.activity = orderStatusActivity;
    }

    @Override
    public final void onClick(View view) {
        int i2 = OrderStatusActivity.DEFAULT_CODE4;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
