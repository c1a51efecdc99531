/*
 * Clear button handler on the comparison screen: it resets the first compared product to 0 and
 * then asks the activity to fetch the comparison again.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.CompareProductActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CompareProductClearListener implements View.OnClickListener {
    public final CompareProductActivity activity;

    @Override
    public final void onClick(View view) {
        int companion = CompareProductActivity.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The id is cleared before fetchComparison runs, so the new fetch sees the emptied slot.
        activity.firstProductId = 0L;
        activity.fetchComparison();
    }

    public CompareProductClearListener(final CompareProductActivity activity) {
        super();
        this.activity = activity;
    }
}
