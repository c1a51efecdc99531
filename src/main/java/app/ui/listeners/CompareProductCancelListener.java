/*
 * Cancel button handler on the product comparison screen. It calls openProductPicker with false
 * and, unlike the close handler, does not finish the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.CompareProductActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CompareProductCancelListener implements View.OnClickListener {
    public final CompareProductActivity activity;

    @Override
    public final void onClick(View view) {
        int companion = CompareProductActivity.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openProductPicker(false);
    }

    public CompareProductCancelListener(final CompareProductActivity activity) {
        super();
        this.activity = activity;
    }
}
