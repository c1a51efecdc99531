/*
 * Click handler for a dialog button that ticks the fragment's agree checkbox and then closes the
 * AlertDialog passed to its constructor.
 */
package app.register.fragment;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

public final class AgreeCheckListener implements View.OnClickListener {
    public final RegisterStepFourFragment fragment;
    public final AlertDialog alertDialog;

    public AgreeCheckListener(RegisterStepFourFragment registerStepFourFragment, AlertDialog alertDialog) {
        this.fragment = registerStepFourFragment;
        this.alertDialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegisterStepFourFragment registerStepFourFragment = this.fragment;
        Intrinsics.checkNotNullParameter(registerStepFourFragment, "this$0");
        Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
        // The fragment's root view must already exist: when mView is null, an
        // UninitializedPropertyAccessException naming mView is thrown before the checkbox is
        // touched, and the dialog stays open.
        View view2 = registerStepFourFragment.mView;
        if (view2 != null) {
            ((CheckBox) view2.findViewById(R.id.cb_agree)).setChecked(true);
            alertDialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
    }
}
