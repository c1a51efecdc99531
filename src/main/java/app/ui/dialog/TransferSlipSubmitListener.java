/*
 * Handles the transfer slip submit button. When the fragment's encodedImage equals "", it only
 * shows a toast asking for a slip. Otherwise it passes the selected bank and the encoded image to
 * the fragment's delegate and dismisses the fragment's dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.BankVO;

import kotlin.jvm.internal.Intrinsics;

public final class TransferSlipSubmitListener implements View.OnClickListener {
    public final TransferSlipUploadFragment owner;

    public TransferSlipSubmitListener(TransferSlipUploadFragment transferSlipUploadFragment) {
        this.owner = transferSlipUploadFragment;
    }

    @Override
    public final void onClick(View view) {
        TransferSlipUploadFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (Intrinsics.areEqual(fragment.encodedImage, "")) {
            // The fragment's mView must be set, because this branch throws otherwise.
            View rootView = fragment.mView;
            if (rootView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
            Toast.makeText(rootView.getContext(), fragment.getString(R.string.str_upload_transfer_slip), Toast.LENGTH_SHORT).show();
        } else {
            BankVO bank = fragment.selectedBank;
            // When no bank is selected, the delegate is not called, but the dialog below is still
            // dismissed.
            if (bank != null) {
                fragment.delegate.onBankAccountSaved(bank, fragment.encodedImage);
            }
            // getDialog() is null when the fragment is not shown as a dialog. In that case nothing
            // is dismissed.
            Dialog dialog = fragment.getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
