/*
 * Finishes the map address activity when its close view is clicked, returning to the screen
 * beneath it.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.GetAddressMapActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GetAddressMapCloseListener implements View.OnClickListener {
    public final GetAddressMapActivity activity;

    public GetAddressMapCloseListener(GetAddressMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = GetAddressMapActivity.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The clicked view is not consulted; any click closes the screen.
        activity.finish();
    }
}
