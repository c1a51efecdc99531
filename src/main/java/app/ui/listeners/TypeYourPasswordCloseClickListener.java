/*
 * Closes the password-entry screen when the bound view is tapped, without checking anything.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.TypeYourPasswordActivity;

public final class TypeYourPasswordCloseClickListener implements View.OnClickListener {
    public final TypeYourPasswordActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public TypeYourPasswordCloseClickListener(TypeYourPasswordActivity typeYourPasswordActivity) {
        this.activity = typeYourPasswordActivity;
    }
}
