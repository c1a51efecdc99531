package app.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;

/**
 * Submit button handler of the password dialog.
 */
public final class PasswordSubmitListener implements View.OnClickListener {

    public final PasswordConfirmDialog owner;

    public PasswordSubmitListener(final PasswordConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        // A null Editable is passed on as the text "null". The password goes out before dismiss() runs.
        this.owner.delegate.onPasswordSubmitted(String.valueOf(((AppCompatEditText) this.owner.findCachedView(R.id.et_password)).getText()));
        this.owner.dismiss();
    }
}
