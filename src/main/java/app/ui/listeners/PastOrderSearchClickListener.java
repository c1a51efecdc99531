/*
 * Runs the past-order search on the activity when the bound view is tapped, using whatever search
 * state the activity already holds.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.PastOrderActivity;

public final class PastOrderSearchClickListener implements View.OnClickListener {
    public final PastOrderActivity activity;

    @Override
    public final void onClick(View view) {
        activity.searchPastOrders();
    }

    public PastOrderSearchClickListener(PastOrderActivity pastOrderActivity) {
        this.activity = pastOrderActivity;
    }
}
