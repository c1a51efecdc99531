/*
 * Close button handler for the address-change screen that finishes the activity after a null check
 * on the stored reference.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ChangeAddressActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeAddressCloseListener implements View.OnClickListener {

    public final ChangeAddressActivity activity;

    @Override
    public final void onClick(View view) {
        int companion = ChangeAddressActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // finish sets no result and passes no data back to the screen that opened this one.
        activity.finish();
    }

    public ChangeAddressCloseListener(final ChangeAddressActivity activity) {
        super();
        this.activity = activity;
    }
}
