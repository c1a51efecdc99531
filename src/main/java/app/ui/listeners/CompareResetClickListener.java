/*
 * Clears the second compared product by setting its id to 0, then asks the compare-product
 * activity to fetch the comparison again.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.CompareProductActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CompareResetClickListener implements View.OnClickListener {

    public final CompareProductActivity activity;

    public CompareResetClickListener(CompareProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int id = CompareProductActivity.DEFAULT_ID;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        // The id is cleared before fetchComparison runs, so the refetch sees the zero id.
        activity.secondProductId = 0L;

        activity.fetchComparison();
    }
}
