/*
 * Finishes the in-store promotion screen on click, so the user returns to the previous screen in
 * the back stack.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.InStorePromotionActivity;

public final class InStorePromotionFinishClickListener implements View.OnClickListener {
    public final InStorePromotionActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public InStorePromotionFinishClickListener(InStorePromotionActivity activity) {
        this.activity = activity;
    }
}
