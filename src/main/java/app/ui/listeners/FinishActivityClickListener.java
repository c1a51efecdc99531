/*
 * Finishes the held past-order activity when the bound view is clicked, so the screen closes and
 * the previous one in the back stack comes to the front.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.PastOrderActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityClickListener implements View.OnClickListener {

    public final PastOrderActivity activity;

    public FinishActivityClickListener(PastOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int defaultCode = PastOrderActivity.ZERO_VALUE;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        activity.finish();
    }
}
