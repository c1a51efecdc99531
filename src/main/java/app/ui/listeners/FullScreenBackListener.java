/*
 * Back button for the full-screen image view. It hands the click to the activity's onBackPressed,
 * so that activity's own back handling runs instead of a direct finish.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.FullScreenImageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FullScreenBackListener implements View.OnClickListener {
    public final FullScreenImageActivity activity;

    @Override
    public final void onClick(View view) {
        int companion = FullScreenImageActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    public FullScreenBackListener(final FullScreenImageActivity activity) {
        super();
        this.activity = activity;
    }
}
