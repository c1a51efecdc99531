/*
 * Finishes the current-order activity when its close view is clicked, so the previous screen in
 * the back stack is shown again.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.CurrentOrderActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentOrderCloseListener implements View.OnClickListener {
    public final CurrentOrderActivity activity;

    public CurrentOrderCloseListener(CurrentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = CurrentOrderActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The view passed in is not used; the stored activity alone decides what closes.
        activity.finish();
    }
}
