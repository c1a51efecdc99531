/*
 * Finishes the change-address screen with the currently selected address as its result, handing it
 * back to whichever activity started this one for a result.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ChangeAddressActivity;

public final class ChangeAddressSelectClickListener implements View.OnClickListener {
    public final ChangeAddressActivity activity;

    @Override
    public final void onClick(View view) {
        // Whatever the activity reports as selected is sent as is, so a tap before any selection
        // returns that empty state under the same key.
        Intent intent = new Intent().putExtra("address", activity.getSelectedAddress());
        // The caller reads the chosen address under the "address" key.
        activity.setResult(Activity.RESULT_OK, intent);
        // Finishing after setting the result is what delivers it; the order matters because a
        // result set after finish is not returned.
        activity.finish();
    }

    public ChangeAddressSelectClickListener(ChangeAddressActivity changeAddressActivity) {
        this.activity = changeAddressActivity;
    }
}
