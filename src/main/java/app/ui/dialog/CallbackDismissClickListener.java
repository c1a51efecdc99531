/*
 * Click handler that links an ErrorDialogFragment to its onConfirm callback and to closing it,
 * keeping a final reference to the fragment it acts on.
 */
package app.ui.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the optional onConfirm callback first, then closes the ErrorDialogFragment through dismiss().
 */
public final class CallbackDismissClickListener implements View.OnClickListener {

    public final ErrorDialogFragment owner;

    public CallbackDismissClickListener(ErrorDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        ErrorDialogFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // onConfirm is read at click time, not in the constructor, so a callback assigned after
        // this listener was created still runs.
        if (fragment.onConfirm != null) {
            fragment.onConfirm.invoke();
        }

        fragment.dismiss();
    }
}
