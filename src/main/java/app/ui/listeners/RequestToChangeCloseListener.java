/*
 * Close button handler for the request-to-change screen. It finishes the activity without setting
 * a result or saving what was entered.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.RequestToChangeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class RequestToChangeCloseListener implements View.OnClickListener {
    public final RequestToChangeActivity activity;

    @Override
    public final void onClick(View view) {
        int companion = RequestToChangeActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public RequestToChangeCloseListener(final RequestToChangeActivity activity) {
        super();
        this.activity = activity;
    }
}
