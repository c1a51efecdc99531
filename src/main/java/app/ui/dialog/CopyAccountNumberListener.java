/*
 * Copies the account number of the fragment's selected bank to the system clipboard as plain text,
 * then shows a short toast. Both the fragment's mView and its selectedBank are read at click time,
 * not when the listener is created.
 */
package app.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.BankVO;

import kotlin.jvm.internal.Intrinsics;

public final class CopyAccountNumberListener implements View.OnClickListener {
    public final TransferSlipUploadFragment owner;

    public CopyAccountNumberListener(TransferSlipUploadFragment transferSlipUploadFragment) {
        this.owner = transferSlipUploadFragment;
    }

    @Override
    public final void onClick(View view) {
        TransferSlipUploadFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Throws when the fragment's mView has not been set, so this listener must only fire after
        // the fragment's view exists.
        View rootView = fragment.mView;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        ClipboardManager clipboardManager = (ClipboardManager) rootView.getContext().getSystemService("clipboard");
        BankVO bank = fragment.selectedBank;
        // When no bank is selected, the clip is built with null text. It is still put on the
        // clipboard and the toast still shows.
        ClipData clipData = ClipData.newPlainText("label", bank == null ? null : bank.getAccountNo());
        // The toast is shown only when the clipboard service was found and the copy was made.
        if (clipboardManager != null && clipData != null) {
            clipboardManager.setPrimaryClip(clipData);
            View toastRoot = fragment.mView;
            if (toastRoot == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
            Toast.makeText(toastRoot.getContext(), fragment.getString(R.string.str_copy_bank_account), Toast.LENGTH_SHORT).show();
        }
    }
}
