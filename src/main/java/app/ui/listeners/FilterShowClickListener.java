/*
 * Sets the filter activity's all-brands-selected flag to true whenever the bound view is clicked;
 * the listener does nothing else.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.FilterActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FilterShowClickListener implements View.OnClickListener {

    public final FilterActivity activity;

    public FilterShowClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int code = FilterActivity.DEFAULT_CODE3;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        activity.setAllBrandsSelected(true);
    }
}
