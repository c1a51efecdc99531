/*
 * Opens the add-address screen when the bound view is tapped, launched from the change-address
 * activity so the new screen sits on top of it in the same task.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.AddNewAddressActivity;
import com.pelnolia.ecommerce.activities.ecommerce.ChangeAddressActivity;

public final class ChangeAddressAddClickListener implements View.OnClickListener {
    public final ChangeAddressActivity activity;

    @Override
    public final void onClick(View view) {
        Context applicationContext = activity.getApplicationContext();
        // The intent is built with the application context but started by the activity, so no
        // new-task flag is needed.
        activity.startActivity(new Intent(applicationContext, AddNewAddressActivity.class));
    }

    public ChangeAddressAddClickListener(ChangeAddressActivity changeAddressActivity) {
        this.activity = changeAddressActivity;
    }
}
