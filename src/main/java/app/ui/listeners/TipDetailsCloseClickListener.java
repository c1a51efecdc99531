/*
 * Closes the tip details screen when the attached view is clicked, by calling finish() on the
 * stored activity.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.HomeTipDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TipDetailsCloseClickListener implements android.view.View.OnClickListener {
    public final HomeTipDetailsActivity activity;

    @Override
    public void onClick(View view) {
        int defaultValue = HomeTipDetailsActivity.EMPTY_VALUE;
        // Fails with an exception if the stored activity is null, before finish() is reached.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public TipDetailsCloseClickListener(HomeTipDetailsActivity activity) {
        this.activity = activity;
    }
}
