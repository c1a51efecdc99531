/*
 * Toggles the checkout screen's address-detail field between read-only text and an editable field,
 * and saves the edited text when leaving edit mode. The activity's editing flag is read first to
 * pick a branch and is flipped only at the end. Saving shows the loading dialog and enqueues an
 * update request whose callback gets the activity's view model.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.CheckoutInformationActivity;
import com.pelnolia.ecommerce.network.request.ecommerce.UpdateDeliveryDetailAddressRequest;

import app.network.callback.CheckoutInformationViewModel;
import app.network.callback.UpdateDeliveryAddressCallback;
import kotlin.jvm.internal.Intrinsics;

public final class AddressDetailEditToggleClickListener implements View.OnClickListener {
    public final CheckoutInformationActivity activity;

    public AddressDetailEditToggleClickListener(CheckoutInformationActivity activity) {this.activity = activity;}

    @Override
    public final void onClick(View view) {
        // The branch runs on the state before this click: true means the user is pressing "save",
        // false means they are pressing "edit".
        if (activity.isEditingAddress()) {
            activity.findViewById(R.id.tvAddressDetail).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.etAddressDetail).setVisibility(View.GONE);
            ((AppCompatTextView) activity.findViewById(R.id.btn_edit))
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cil_pencil, 0, 0, 0);
            ((AppCompatTextView) activity.findViewById(R.id.btn_edit)).setText(activity.getString(R.string.lb_edit));
            // The loading dialog is shown before the request is sent, so the
            // UpdateDeliveryAddressCallback is expected to dismiss it.
            activity.getLoadingDialogHolder().show(activity);
            CheckoutInformationViewModel viewModel = activity.mViewModel;
            // mViewModel must be assigned before the first save; otherwise an
            // UninitializedPropertyAccessException naming the property is thrown, and the `throw
            // null` after it never runs.
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            // The request pairs the current address id with whatever is in the edit field now,
            // converted to a string, so an empty field is sent as an empty detail.
            UpdateDeliveryDetailAddressRequest request = new UpdateDeliveryDetailAddressRequest(activity.getAddressId(),
                    String.valueOf(((AppCompatEditText) activity.findViewById(R.id.etAddressDetail)).getText()));
            viewModel.apiService.updateDeliveryDetailAddress(request).enqueue(new UpdateDeliveryAddressCallback(viewModel));
        } else {
            // Entering edit mode only swaps the views and relabels the button as save with a check
            // icon; no request is made.
            activity.findViewById(R.id.tvAddressDetail).setVisibility(View.GONE);
            activity.findViewById(R.id.etAddressDetail).setVisibility(View.VISIBLE);
            ((AppCompatTextView) activity.findViewById(R.id.btn_edit))
                    .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icons_check, 0, 0, 0);
            ((AppCompatTextView) activity.findViewById(R.id.btn_edit)).setText(activity.getString(R.string.save));
        }
        // The flag is flipped after the branch, so the next tap takes the other path: edit, then
        // save, then edit again.
        activity.setEditingAddress(!activity.isEditingAddress());
    }
}
