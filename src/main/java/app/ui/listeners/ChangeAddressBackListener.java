/*
 * Click handler that closes the address-change screen: it checks that the held activity reference
 * is not null and then finishes that activity.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ChangeAddressActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeAddressBackListener implements View.OnClickListener {
    public final ChangeAddressActivity activity;

    @Override
    public final void onClick(View view) {
        int companion = ChangeAddressActivity.DEFAULT_POSITION;
        // A null activity throws here, so finish is never called on null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public ChangeAddressBackListener(final ChangeAddressActivity activity) {
        this.activity = activity;
    }
}
