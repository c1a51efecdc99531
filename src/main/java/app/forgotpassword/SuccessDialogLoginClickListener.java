/*
 * Handles the login button of the password-reset success dialog. It dismisses the
 * SetPasswordFragment's successDialog, starts LoginActivity from the fragment's static appContext,
 * and finishes the fragment's forgotPasswordActivity.
 */
package app.forgotpassword;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SuccessDialogLoginClickListener implements View.OnClickListener {
    public final SetPasswordFragment fragment;

    public SuccessDialogLoginClickListener(SetPasswordFragment setPasswordFragment) {
        this.fragment = setPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = SetPasswordFragment.appContext;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AlertDialog successDialog = fragment.successDialog;
        // Each of the three fields is checked only when it is reached, so a missing one throws
        // after the earlier steps have already run. For example, a null activity leaves
        // LoginActivity started but the old screen not finished.
        if (successDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("successDialog");
            throw null;
        }
        successDialog.dismiss();
        Context loginContext = SetPasswordFragment.appContext;
        if (loginContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        fragment.startActivity(new Intent(loginContext, LoginActivity.class));
        Activity activity = fragment.forgotPasswordActivity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
            throw null;
        }
        activity.finish();
    }
}
