/*
 * Closes the order status screen on a click by calling finish on the activity given at
 * construction.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.OrderStatusActivity;

public final class OrderStatusFinishListener implements View.OnClickListener {

    public final OrderStatusActivity activity;

    public OrderStatusFinishListener(OrderStatusActivity orderStatusActivity) {
        this.activity = orderStatusActivity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }

}
