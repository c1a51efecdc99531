/*
 * Finishes the held brand-list activity whenever the bound view is clicked, returning the user to
 * the screen beneath it in the back stack.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.BrandListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BrandListBackClickListener implements View.OnClickListener {

    public final BrandListActivity activity;

    public BrandListBackClickListener(BrandListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int defaultSortCode = BrandListActivity.defaultSortCode;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        activity.finish();
    }
}
