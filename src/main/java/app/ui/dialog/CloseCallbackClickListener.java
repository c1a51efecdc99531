/*
 * Click handler that links an ImportedCustomerDialog to its onContinue callback and to closing it,
 * keeping a final reference to the dialog.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the optional onContinue callback first, then closes the ImportedCustomerDialog through
 * dismiss().
 */
public final class CloseCallbackClickListener implements View.OnClickListener {

    public final ImportedCustomerDialog owner;

    public CloseCallbackClickListener(ImportedCustomerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        ImportedCustomerDialog fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // onContinue is read at click time, so one set after this listener was made still runs;
        // dismiss happens whether or not it was set.
        if (fragment.onContinue != null) {
            fragment.onContinue.invoke();
        }

        fragment.dismiss();
    }
}
