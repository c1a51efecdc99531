/*
 * Closes the knowledge-sharing detail screen by finishing its activity when the bound view is
 * tapped.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.KnowledgeSharingDetailsActivity;

public final class KnowledgeSharingCloseClickListener implements View.OnClickListener {
    public final KnowledgeSharingDetailsActivity activity;

    public KnowledgeSharingCloseClickListener(KnowledgeSharingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
