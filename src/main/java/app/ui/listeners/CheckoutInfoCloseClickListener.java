/*
 * Closes the checkout-information screen by finishing its activity when the bound view is tapped.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.CheckoutInformationActivity;

public final class CheckoutInfoCloseClickListener implements View.OnClickListener {
    public final CheckoutInformationActivity activity;

    public CheckoutInfoCloseClickListener(CheckoutInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
