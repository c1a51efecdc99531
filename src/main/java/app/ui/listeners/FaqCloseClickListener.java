/*
 * Closes the FAQ screen by finishing its activity when the bound view is tapped.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.FAQNewActivity;

public final class FaqCloseClickListener implements View.OnClickListener {
    public final FAQNewActivity activity;

    public FaqCloseClickListener(FAQNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
