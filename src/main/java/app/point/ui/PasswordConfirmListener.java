/*
 * Confirms a point transfer with the user's password. It logs the confirm choice and closes the
 * dialog. It then either flags an empty password on the input or sends the password to the server
 * through the member view model. The reply is handled asynchronously by CheckPasswordCallback, not
 * here.
 */
package app.point.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.request.CheckPasswordRequest;

import app.helpers.CommonUtils;
import app.network.CheckMemberViewModel;
import app.network.CheckPasswordCallback;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordConfirmListener implements View.OnClickListener {
    public final EditText passwordInput;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final PointTransferFragment fragment;

    public PasswordConfirmListener(PointTransferFragment pointTransferFragment, androidx.appcompat.app.AlertDialog dialog, EditText editText) {
        this.fragment = pointTransferFragment;
        this.dialog = dialog;
        this.passwordInput = editText;
    }

    @Override
    public final void onClick(View view) {
        PointTransferFragment pointTransferFragment = this.fragment;
        EditText editText = this.passwordInput;
        Context context = PointTransferFragment.appContext;
        Intrinsics.checkNotNullParameter(pointTransferFragment, "this$0");
        Bundle bundle = new Bundle();
        // The cancel listener logs the same event name, so only this bundle key tells the two
        // apart.
        bundle.putBoolean("point_transfer_confirm", true);
        pointTransferFragment.getLogger().logEvent("point_transfer", bundle);
        pointTransferFragment.getFirebaseAnalytics().logEvent("point_transfer", bundle);
        // The dialog is cancelled before validation, so an empty entry still closes it.
        dialog.cancel();
        pointTransferFragment.previousMessage = String.valueOf(editText == null ? null : editText.getText());
        // An empty password sends nothing: the required-password error is set on the input and the
        // method returns.
        if (Intrinsics.areEqual(pointTransferFragment.previousMessage, "")) {
            if (editText != null) {
                CommonUtils.setErrorFromResource(pointTransferFragment.rootView, R.string.password_required, editText);
                return;
            }
            return;
        }
        CheckPasswordRequest checkPasswordRequest = new CheckPasswordRequest();
        checkPasswordRequest.setPassword(pointTransferFragment.previousMessage);
        CheckMemberViewModel baseApiViewModel = pointTransferFragment.checkMemberViewModel;
        if (baseApiViewModel != null) {
            Intrinsics.checkNotNullParameter(checkPasswordRequest, "request");
            // enqueue returns at once and the callback receives the result later; an unset view
            // model throws instead.
            baseApiViewModel.api.checkPassword(checkPasswordRequest).enqueue(new CheckPasswordCallback(baseApiViewModel));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mCheckMemberViewModel");
        throw null;
    }
}
