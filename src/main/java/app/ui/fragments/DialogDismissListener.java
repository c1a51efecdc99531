/*
 * Closes the AlertDialog it was built with when its view is clicked. The dialog field is final, so
 * one listener instance serves one dialog.
 */
package app.ui.fragments;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog alertDialog;

    public DialogDismissListener(AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog = alertDialog;
        RegisterFragment.Companion companion = RegisterFragment.Companion;
        Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
        dialog.dismiss();
    }
}
