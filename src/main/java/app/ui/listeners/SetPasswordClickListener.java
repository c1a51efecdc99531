/*
 * Validates the two password fields on the set-password screen and, if they pass, submits the new
 * password. The checks run in order: the password is non-empty, the confirmation is non-empty, and
 * the two match. The first failure puts an error on the field concerned and stops there. A valid
 * entry shows the progress dialog and enqueues one of two requests, chosen by the activity's
 * isImportedCustomer value. Each request has its own callback, which receives the view model.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.SetPasswordEcommerceActivity;
import com.pelnolia.ecommerce.network.request.ecommerce.SetCustomerPasswordRequest;
import com.pelnolia.ecommerce.network.request.ecommerce.SetImportedCustomerPasswordRequest;

import app.network.callback.OrderApiViewModel;
import app.network.callback.SetImportedCustomerPasswordCallback;
import app.network.callback.SetPasswordCallback;

import kotlin.jvm.internal.Intrinsics;

public final class SetPasswordClickListener implements View.OnClickListener {
    public final SetPasswordEcommerceActivity activity;

    @Override
    public void onClick(View view) {
        SetPasswordEcommerceActivity.Companion companion = SetPasswordEcommerceActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // valid stays true only when none of the three checks below fails.
        boolean valid = true;
        // Only one error is set per click: an empty password stops before the confirmation is
        // checked.
        if (Intrinsics.areEqual(String.valueOf(((AppCompatEditText)activity.findViewCached(R.id.et_password)).getText()), "")) {
            ((AppCompatEditText)activity.findViewCached(R.id.et_password)).setError(activity.getResources().getString(R.string.password_required));
            valid = false;
        } else if (Intrinsics.areEqual(String.valueOf(((AppCompatEditText)activity.findViewCached(R.id.et_confirm_password)).getText()), "")) {
            ((AppCompatEditText)activity.findViewCached(R.id.et_confirm_password)).setError(activity.getResources().getString(R.string.confirm_password_required));
            valid = false;
        } else if (!Intrinsics.areEqual(String.valueOf(((AppCompatEditText)activity.findViewCached(R.id.et_password)).getText()), String.valueOf(((AppCompatEditText)activity.findViewCached(R.id.et_confirm_password)).getText()))) {
            ((AppCompatEditText)activity.findViewCached(R.id.et_confirm_password)).setError(activity.getResources().getString(R.string.password_not_match));
            // Example: "abc" and "abd" fail here, and the error is shown on the confirmation
            // field, not on the password field.
            valid = false;
        }

        if (valid) {
            // Only a value exactly equal to TRUE picks the imported-customer path; false or a null
            // value goes to the regular path.
            if (Intrinsics.areEqual((Boolean)activity.isImportedCustomer.getValue(), Boolean.TRUE)) {
                activity.progressDialogHelper.show(activity);
                OrderApiViewModel viewModel = activity.viewModel;
                if (viewModel != null) {
                    String password = String.valueOf(((AppCompatEditText)activity.findViewCached(R.id.et_password)).getText());
                    String confirmPassword = String.valueOf(((AppCompatEditText)activity.findViewCached(R.id.et_confirm_password)).getText());
                    // Imported customers are identified by phoneNoOrEmail, not by a customer id
                    // and token.
                    String customerToken = activity.phoneNoOrEmail;
                    SetImportedCustomerPasswordRequest request = new SetImportedCustomerPasswordRequest(customerToken, password, confirmPassword);
                    Intrinsics.checkNotNullParameter(request, "request");
                    // The call runs asynchronously, so onClick returns while the progress dialog
                    // is still showing.
                    viewModel.api.resetImportedCustomerPassword(request).enqueue(new SetImportedCustomerPasswordCallback(viewModel));
                } else {
                    // Reached when the view model was never assigned; the exception message names
                    // mViewModel and no request is sent.
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }

            } else {
                // The progress dialog is shown before the view model and token checks below.
                activity.progressDialogHelper.show(activity);
                OrderApiViewModel viewModel = activity.viewModel;
                if (viewModel != null) {
                    String password = String.valueOf(((AppCompatEditText)activity.findViewCached(R.id.et_password)).getText());
                    String confirmPassword = String.valueOf(((AppCompatEditText)activity.findViewCached(R.id.et_confirm_password)).getText());
                    String token = activity.token;
                    // The regular path needs a token; without one it throws an exception naming
                    // mToken, and no request is sent.
                    if (token != null) {
                        long customerId = activity.customerId;
                        // The request combines customerId, the password, its confirmation and the
                        // token.
                        SetCustomerPasswordRequest request = new SetCustomerPasswordRequest(customerId, password, confirmPassword, token);
                        Intrinsics.checkNotNullParameter(request, "request");
                        // The call runs asynchronously and its result is handled by
                        // SetPasswordCallback, which is given the view model.
                        viewModel.api.setCustomerPassword(request).enqueue(new SetPasswordCallback(viewModel));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mToken");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
            }
        }

    }
    public SetPasswordClickListener(SetPasswordEcommerceActivity activity) {
        this.activity = activity;
    }
}
