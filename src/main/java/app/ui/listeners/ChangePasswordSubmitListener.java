/*
 * Click listener that validates the change-password form and, when it is valid, sends a
 * ChangePasswordRequest through the activity's EditProfileViewModel. All three fields are read and
 * trimmed. Only when all three are non-empty and the new and confirm values match does it show the
 * progress dialog and enqueue the call, with ChangePasswordCallback handling the reply. Otherwise
 * it shows one error, for the first failed check in this order: current, new, confirm, then
 * mismatch.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ChangePasswordActivity;
import com.pelnolia.ecommerce.network.request.ecommerce.ChangePasswordRequest;

import app.network.callback.ChangePasswordCallback;
import app.network.callback.EditProfileViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChangePasswordSubmitListener implements View.OnClickListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordSubmitListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChangePasswordActivity changePasswordActivity = this.activity;
        int defaultValue = ChangePasswordActivity.defaultValue;
        // Text is trimmed, so a field holding only spaces counts as empty and gets the required
        // error.
        String currentPassword = StringsKt
                .trim(String.valueOf(((TextInputEditText) changePasswordActivity.getCachedView(R.id.etCurrentPassword)).getText())).toString();
        String newPassword = StringsKt
                .trim(String.valueOf(((TextInputEditText) changePasswordActivity.getCachedView(R.id.etNewPassword)).getText())).toString();
        String confirmPassword = StringsKt
                .trim(String.valueOf(((TextInputEditText) changePasswordActivity.getCachedView(R.id.etConfirmPassword)).getText()))
                .toString();
        boolean isValid = false;
        // The comparison is exact and case-sensitive after trimming. For example, "abc " and "abc"
        // match, while "Abc" and "abc" do not.
        if (currentPassword.length() > 0 && newPassword.length() > 0 && confirmPassword.length() > 0 && Intrinsics.areEqual(newPassword, confirmPassword)) {
            isValid = true;
        }
        if (isValid) {
            changePasswordActivity.progressDialogHelper.show(changePasswordActivity);
            EditProfileViewModel editProfileViewModel = changePasswordActivity.viewModel;
            // Intrinsics.throwUninitializedPropertyAccessException always throws, so the throw
            // null after it is never reached.
            if (editProfileViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            // The constructor takes confirm, current and new in that order, which differs from the
            // order the fields are read above. A mismatch error goes on the tlConfirmPassword
            // layout rather than on the edit text.
            ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(confirmPassword, currentPassword, newPassword);
            editProfileViewModel.api.changePassword(changePasswordRequest).enqueue(new ChangePasswordCallback(editProfileViewModel));
        } else if (currentPassword.length() == 0) {
            ((TextInputEditText) changePasswordActivity.getCachedView(R.id.etCurrentPassword)).setError
                    (changePasswordActivity.getApplicationContext().getString(R.string.password_required));
        } else if (newPassword.length() == 0) {
            ((TextInputEditText) changePasswordActivity.getCachedView(R.id.etNewPassword)).setError
                    (changePasswordActivity.getApplicationContext().getString(R.string.password_required));
        } else if (confirmPassword.length() == 0) {
            ((TextInputEditText) changePasswordActivity.getCachedView(R.id.etConfirmPassword)).setError
                    (changePasswordActivity.getApplicationContext().getString(R.string.confirm_password_required));
        } else if (!Intrinsics.areEqual(newPassword, confirmPassword)) {
            ((TextInputLayout) changePasswordActivity.getCachedView(R.id.tlConfirmPassword)).setError
                    (changePasswordActivity.getApplicationContext().getString(R.string.password_not_match));
        }
    }
}
