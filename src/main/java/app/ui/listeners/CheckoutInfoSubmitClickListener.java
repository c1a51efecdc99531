/*
 * Collects the checkout form and the order context held by the activity, then passes them to the
 * confirmation screen. Everything travels as intent extras, and the form activity is finished.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.CheckoutConfirmationActivity;
import com.pelnolia.ecommerce.activities.ecommerce.CheckoutInformationActivity;

public final class CheckoutInfoSubmitClickListener implements View.OnClickListener {
    public final CheckoutInformationActivity activity;

    public CheckoutInfoSubmitClickListener(CheckoutInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        long deliveryMethodId = activity.getDeliveryMethodId();
        long addressId = activity.getAddressId();
        // The branch id is a boxed Long, so Java picks the Serializable overload of putExtra and a
        // null id is stored as a null extra.
        Long pickupBranchId = activity.getBranchId();
        String name = String.valueOf(((AppCompatEditText) activity.findViewById(R.id.etName)).getText());
        String phone = String.valueOf(((AppCompatEditText) activity.findViewById(R.id.etPhone)).getText());
        String email = String.valueOf(((AppCompatEditText) activity.findViewById(R.id.etMail)).getText());
        String orderNote = String.valueOf(((AppCompatEditText) activity.findViewById(R.id.etNote)).getText());
        boolean deliveryAcceptOfficeHour =
                ((MaterialCheckBox) activity.findViewById(R.id.cb_delivery_hour)).isChecked();
        boolean isBuyNow = activity.isBuyNow();
        long itemId = activity.getItemId();
        long itemVariationId = activity.getItemVariationId();
        int qty = activity.getQty();
        boolean isChangeAddress = activity.isAddressChanged();
        String deliveryMethodCode = activity.getDeliveryMethodCode();
        // The extra keys are the contract with CheckoutConfirmationActivity; renaming one here
        // means it must be renamed where that screen reads it.
        Intent intent = new Intent(activity, CheckoutConfirmationActivity.class)
                .putExtra("deliveryMethodId", deliveryMethodId)
                .putExtra("addressId", addressId).putExtra("pickupBranchId", pickupBranchId)
                .putExtra("name", name).putExtra("phone", phone)
                .putExtra("email", email).putExtra("orderNote", orderNote)
                .putExtra("deliveryAcceptOfficeHour", deliveryAcceptOfficeHour)
                .putExtra("isBuyNow", isBuyNow).putExtra("itemId", itemId)
                .putExtra("itemVariationId", itemVariationId).putExtra("qty", qty)
                .putExtra("isChangeAddress", isChangeAddress).putExtra("deliveryMethodCode", deliveryMethodCode);
        activity.startActivity(intent);
        // Finishing after the launch takes the form off the back stack, so Back from confirmation
        // skips it.
        activity.finish();
    }
}
