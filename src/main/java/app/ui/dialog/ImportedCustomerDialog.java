/*
 * Inflates dialog_imported_customer and gives its two buttons listener classes that each hold only
 * this dialog: btn_close gets a DismissClickListener and btn_continue a
 * CloseCallbackClickListener. onContinue is stored as given, without a null check, in a public
 * field. This class never invokes it itself.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shown to a customer whose account came over from the old system (the shop's log-in or register
 * check answers 1293): the account must be verified before it can be used. Continue runs onContinue
 * (the screen's next step, e.g. the OTP screen) and closes the dialog; the close icon only closes it.
 */
public final class ImportedCustomerDialog extends BaseDialogFragment {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onContinue;

    public ImportedCustomerDialog(kotlin.jvm.functions.Function0<kotlin.Unit> onContinue) {
        this.onContinue = onContinue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_imported_customer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The buttons are found directly on the view passed in, with no view cache.
        view.findViewById(R.id.btn_close).setOnClickListener(new DismissClickListener(this));
        view.findViewById(R.id.btn_continue).setOnClickListener(new CloseCallbackClickListener(this));
    }
}
