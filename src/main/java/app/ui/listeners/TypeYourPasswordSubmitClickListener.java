/*
 * Submits the typed password for checking against the logged-in user. It shows a progress dialog,
 * builds a request from the stored user id and the field text, and queues it asynchronously with a
 * callback that holds the view model. The outcome, including closing the dialog, therefore depends
 * on that callback.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.TypeYourPasswordActivity;
import com.pelnolia.ecommerce.network.request.ecommerce.EcommerceCheckPasswordRequest;

import app.network.callback.CheckPasswordCallback;
import app.network.callback.EcommerceApiProvider;
import app.prefs.SessionStore;

public final class TypeYourPasswordSubmitClickListener implements View.OnClickListener {
    public final TypeYourPasswordActivity activity;

    @Override
    public final void onClick(View view) {
        activity.progressDialogHelper.show(activity);
        EcommerceApiProvider viewModel = activity.viewModel;
        // The session is expected to hold a user here; only a null id is guarded against, not a
        // null user.
        Long id = SessionStore.getUser().getId();
        // A missing id becomes 0, so the request is still sent with customer id 0 rather than
        // being blocked.
        long customerId = id == null ? 0L : id.longValue();
        // The text is sent exactly as typed, spaces included, with no local check for an empty
        // field.
        String password = String.valueOf(((TextInputEditText) activity.findCachedViewById(R.id.et_password)).getText());
        EcommerceCheckPasswordRequest request = new EcommerceCheckPasswordRequest(customerId, password);
        viewModel.apiService.checkPassword(request).enqueue(new CheckPasswordCallback(viewModel));
    }

    public TypeYourPasswordSubmitClickListener(TypeYourPasswordActivity typeYourPasswordActivity) {
        this.activity = typeYourPasswordActivity;
    }
}
