/*
 * Keeps a reference to its ChangeLanguageFragment and calls dismiss on it for any click, whichever
 * view was tapped.
 */
package app.ui.dialog;

import android.view.View;

/**
 * Close button of the language dialog: closes it without changing the language.
 */
public final class DismissDialogListener implements View.OnClickListener {
    public final ChangeLanguageFragment owner;

    public DismissDialogListener(ChangeLanguageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
