/*
 * Closes the in-store promotion detail screen when its view is clicked, returning to the screen
 * beneath it in the back stack.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.InStorePromotionDetailActivity;

public final class InStorePromotionDetailFinishClickListener implements View.OnClickListener {
    public final InStorePromotionDetailActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public InStorePromotionDetailFinishClickListener(InStorePromotionDetailActivity activity) {
        this.activity = activity;
    }
}
