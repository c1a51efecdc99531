/*
 * Closes the service detail screen when the attached view is clicked, by calling finish() on the
 * stored activity.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.OurServiceDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceDetailCloseClickListener implements View.OnClickListener {
    public final OurServiceDetailActivity activity;

    @Override
    public void onClick(View view) {
        int defaultIndex = OurServiceDetailActivity.DEFAULT_INDEX;
        // Fails with an exception if the stored activity is null, before finish() is reached.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public ServiceDetailCloseClickListener(OurServiceDetailActivity activity) {
        this.activity = activity;
    }
}
