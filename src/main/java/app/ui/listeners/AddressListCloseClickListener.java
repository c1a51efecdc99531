/*
 * Closes the address list screen by finishing its activity when the bound view is tapped.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.AddressListActivity;

public final class AddressListCloseClickListener implements View.OnClickListener {
    public final AddressListActivity activity;

    public AddressListCloseClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
