/*
 * Submits the new email or phone number from the change-email screen for validation. It shows the
 * activity's progress dialog, then builds a request from the signed-in user's id and the field
 * text. It queues that request through the view model's API, and NewEmailValidationCallback
 * receives the reply later with the view model passed in.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ChangeEmailActivity;
import com.pelnolia.ecommerce.network.request.ecommerce.ValidateNewEmailRequest;

import app.network.callback.ChangeEmailViewModel;
import app.network.callback.NewEmailValidationCallback;
import app.prefs.SessionStore;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeEmailSubmitListener implements View.OnClickListener {
    public final ChangeEmailActivity activity;

    @Override
    public final void onClick(View view) {
        int companion = ChangeEmailActivity.defaultOtpLength;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        activity.progressHelper.show(activity);
        ChangeEmailViewModel viewModel = activity.emailViewModel;
        // If the view model has not been assigned yet, this throws instead of sending, and the
        // progress dialog is already showing by then.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mChangeEmailViewModel");
            throw null;
        }
        SessionStore sessionStore = SessionStore.Companion;
        Long userId = SessionStore.getUser().getId();
        // A session user with no id is sent as customer 0 rather than failing.
        long customerId = userId == null ? 0L : userId;
        // The field text is sent as typed, with no trimming or empty check.
        String emailOrPhoneNo = String.valueOf(
                ((TextInputEditText) activity._$_findCachedViewById(R.id.et_phone_no_email))
                        .getText()
        );
        ValidateNewEmailRequest request = new ValidateNewEmailRequest(customerId, emailOrPhoneNo);
        Intrinsics.checkNotNullParameter(request, "request");
        // The call is queued with a callback rather than run inline, so onClick returns before any
        // reply arrives.
        viewModel.api.validateEmail(request)
                .enqueue(new NewEmailValidationCallback(viewModel));
    }

    public ChangeEmailSubmitListener(final ChangeEmailActivity activity) {
        super();
        this.activity = activity;
    }
}
