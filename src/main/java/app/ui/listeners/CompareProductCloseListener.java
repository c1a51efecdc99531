/*
 * Close button handler that finishes the product comparison screen after checking the activity
 * reference is non-null. It holds no state besides that activity.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.CompareProductActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CompareProductCloseListener implements View.OnClickListener {
    public final CompareProductActivity activity;

    @Override
    public final void onClick(View view) {
        int companion = CompareProductActivity.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // finish is called without setResult, so no result goes back to the caller.
        activity.finish();
    }

    public CompareProductCloseListener(final CompareProductActivity activity) {
        this.activity = activity;
    }
}
