/*
 * Closes the checkout confirmation screen when the attached view is clicked, by calling finish()
 * on the stored activity.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.CheckoutConfirmationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishOnClickListener implements View.OnClickListener {
    public final CheckoutConfirmationActivity activity;

    @Override
    public void onClick(View it) {
        int defaultCode = CheckoutConfirmationActivity.DEFAULT_CODE2;
        // Fails with an exception if the stored activity is null, before finish() is reached.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public FinishOnClickListener(CheckoutConfirmationActivity activity) {
        this.activity = activity;
    }
}
