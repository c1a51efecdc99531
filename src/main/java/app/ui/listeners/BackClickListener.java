/*
 * Click handler that closes the order detail screen by calling finish() on the OrderDetailActivity
 * it was built with.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.OrderDetailActivity;

public final class BackClickListener implements View.OnClickListener {
    public final OrderDetailActivity activity;
    public BackClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
