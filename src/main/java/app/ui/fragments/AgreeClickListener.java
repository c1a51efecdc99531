/*
 * Handles an agree click by ticking the cb_agree checkbox in the RegisterFragment's root view and
 * dismissing the AlertDialog it was built with.
 */
package app.ui.fragments;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

public final class AgreeClickListener implements View.OnClickListener {
    public final RegisterFragment fragment;
    public final AlertDialog alertDialog;

    public AgreeClickListener(RegisterFragment registerFragment, AlertDialog alertDialog) {
        this.fragment = registerFragment;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        RegisterFragment this$0 = this.fragment;
        AlertDialog $alertDialog = this.alertDialog;
        RegisterFragment.Companion companion = RegisterFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($alertDialog, "$alertDialog");
        View root = this$0.rootView;
        // With no root view, the checkbox stays unticked and the dialog stays open, because the
        // exception is thrown before either step.
        if (root != null) {
            ((MaterialCheckBox) root.findViewById(R.id.cb_agree)).setChecked(true);
            $alertDialog.dismiss();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }
}
