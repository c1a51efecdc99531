/*
 * Click handler that keeps a final reference to one ImportedCustomerDialog and closes it.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the owning ImportedCustomerDialog through dismiss(), without any
 * callback.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final ImportedCustomerDialog owner;

    public DismissClickListener(ImportedCustomerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        ImportedCustomerDialog fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // DialogFragment.dismiss removes the fragment as well as closing its window, and the
        // clicked view is ignored.
        fragment.dismiss();
    }
}
