/*
 * Finishes the order detail activity when its close view is clicked, returning to the previous
 * screen.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.OrderDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDetailCloseListener implements View.OnClickListener {
    public final OrderDetailActivity activity;

    public OrderDetailCloseListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = OrderDetailActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only the stored activity is used; the view passed in is ignored.
        activity.finish();
    }
}
