/*
 * Calls openProductPicker(false) on the held compare-product activity whenever the bound view is
 * clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.CompareProductActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CompareDisableClickListener implements View.OnClickListener {

    /**
     * The compare screen whose picker is opened; fixed at construction.
     */
    public final CompareProductActivity activity;

    public CompareDisableClickListener(CompareProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int id = CompareProductActivity.DEFAULT_ID;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        activity.openProductPicker(false);
    }
}
