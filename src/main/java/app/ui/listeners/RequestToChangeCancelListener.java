/*
 * Click handler that keeps only the RequestToChangeActivity it was built with and calls its finish
 * on each click. Nothing is saved or sent first.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.RequestToChangeActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that closes the request-to-change screen. finish() returns to whatever screen lies
 * below it in the back stack.
 */
public final class RequestToChangeCancelListener implements View.OnClickListener {
    public final RequestToChangeActivity activity;

    public RequestToChangeCancelListener(RequestToChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = RequestToChangeActivity.DEFAULT_INT;
        // Throws, naming this$0, if the activity is null, before finish runs.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
