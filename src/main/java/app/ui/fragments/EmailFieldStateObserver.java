/*
 * Checks for an imported customer when a panel closes. Only PanelState.CLOSED matters, and only
 * while the email-or-phone field has focus and holds at least one character. In that case
 * LoginFragment.checkImportedCustomer runs.
 */
package app.ui.fragments;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;

import app.ui.PanelState;
import com.pelnolia.ecommerce.R;
import kotlin.jvm.internal.Intrinsics;

public final class EmailFieldStateObserver implements Observer {
    public final LoginFragment loginFragment;

    public EmailFieldStateObserver(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LoginFragment fragment = loginFragment;
        // The raw Observer value is cast to PanelState, so the observed source must emit
        // PanelState values, or the cast throws ClassCastException.
        PanelState panelState = (PanelState) obj;
        int i = LoginFragment.defaultCode;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (panelState == PanelState.CLOSED) {
            View view = fragment.mView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            } else if (((AppCompatEditText) view.findViewById(R.id.et_email_or_phone)).hasFocus()) {
                View fieldView = fragment.mView;
                if (fieldView != null) {
                    // If getText() returned null, String.valueOf would yield "null", whose length
                    // of 4 passes this check.
                    if (String.valueOf(((AppCompatEditText) fieldView.findViewById(R.id.et_email_or_phone)).getText()).length() > 0) {
                        fragment.checkImportedCustomer();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
        }
    }
}
