/*
 * Submits a forgot-password request from the email-or-phone field. Empty input puts an error on
 * the field and stops there. Otherwise a progress dialog is shown and the text is sent through the
 * settings view model's API. ForgotPasswordCallback handles the reply later, and nothing here
 * hides the dialog or reads the result.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ForgotPasswordEcommerceActivity;
import com.pelnolia.ecommerce.network.request.ecommerce.CustomerForgotPasswordRequest;

import app.network.callback.EcommerceSettingsViewModel;
import app.network.callback.ForgotPasswordCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordSubmitListener implements View.OnClickListener {
    public final ForgotPasswordEcommerceActivity activity;

    @Override
    public final void onClick(View v) {
        int companion = ForgotPasswordEcommerceActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String input = String.valueOf(((AppCompatEditText) (activity.findViewCached(R.id.et_email_or_phone))).getText());
        // Only an exactly empty string counts as missing, so whitespace passes. The error text
        // comes from the password_required string resource.
        if (Intrinsics.areEqual(input, "")) {
            ((AppCompatEditText) (activity.findViewCached(R.id.et_email_or_phone))).setError(activity.getResources().getString(R.string.password_required));
        } else {
            activity.progressDialogHelper.show(activity);
            String emailOrPhone = String.valueOf(((AppCompatEditText) (activity.findViewCached(R.id.et_email_or_phone))).getText());
            CustomerForgotPasswordRequest request = new CustomerForgotPasswordRequest(emailOrPhone);
            EcommerceSettingsViewModel viewModel = activity.viewModel;
            // An unassigned view model throws an uninitialized-property exception naming
            // mViewModel, and no request is sent.
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }

            Intrinsics.checkNotNullParameter(request, "request");
            // The call is queued with a callback rather than run inline, so the outcome arrives
            // after onClick has returned.
            viewModel.api.customerForgotPassword(request).enqueue(new ForgotPasswordCallback(viewModel));
        }
    }

    public ForgotPasswordSubmitListener(final ForgotPasswordEcommerceActivity activity) {
        this.activity = activity;
    }
}
