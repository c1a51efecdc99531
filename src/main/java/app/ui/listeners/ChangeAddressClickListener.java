/*
 * Opens the address list during checkout so the user can pick a different delivery address,
 * passing along the one currently chosen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ChangeAddressActivity;
import com.pelnolia.ecommerce.activities.ecommerce.CheckoutInformationActivity;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;

public final class ChangeAddressClickListener implements View.OnClickListener {
    public final CheckoutInformationActivity activity;

    @Override
    public final void onClick(View v) {  // goto change address list page
        DeliveryAddressVO deliveryAddress = activity.getDeliveryAddress();
        // The current address travels under the "address" extra and can be null if none has been
        // chosen yet.
        Intent intent = new Intent(activity, ChangeAddressActivity.class).putExtra("address", deliveryAddress);
        // The picked result returns to this activity's onActivityResult, where request code 1011
        // tells it apart from other results.
        activity.startActivityForResult(intent, 1011);
    }

    public ChangeAddressClickListener(CheckoutInformationActivity activity) {
        this.activity = activity;
    }
}
