package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clicks close the owning CouponDialog's getDialog() only when it is set; with getDialog() null the click does
 * nothing.
 */
public final class DismissDialogClickListener implements View.OnClickListener {

    public final CouponDialog owner;

    public DismissDialogClickListener(CouponDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        CouponDialog fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.getDialog() != null) {
            fragment.getDialog().dismiss();
        }
    }
}
