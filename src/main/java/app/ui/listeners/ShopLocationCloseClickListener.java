/*
 * Closes the shop-location screen by finishing its activity when the bound view is tapped.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ShopLocationActivity;

public final class ShopLocationCloseClickListener implements View.OnClickListener {
    public final ShopLocationActivity activity;

    public ShopLocationCloseClickListener(ShopLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
