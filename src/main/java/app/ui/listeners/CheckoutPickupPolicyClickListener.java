/*
 * Shows the activity's pickup policy dialog on click, registered in the fragment manager under the
 * tag "pickup_policy".
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.CheckoutInformationActivity;

public final class CheckoutPickupPolicyClickListener implements View.OnClickListener {
    public final CheckoutInformationActivity activity;

    @Override
    public final void onClick(View v) {
        activity.getPickupPolicy().show(activity.getSupportFragmentManager(), "pickup_policy");
    }

    public CheckoutPickupPolicyClickListener(CheckoutInformationActivity activity) {
        this.activity = activity;
    }
}
