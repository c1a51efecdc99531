/*
 * Launches the map screen from the add-address screen so the user can pick a location. The map
 * screen is started for a result, and that result comes back to the add-address activity.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.AddNewAddressActivity;
import com.pelnolia.ecommerce.activities.ecommerce.GetAddressMapActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenAddressMapClickListener implements View.OnClickListener {
    public final AddNewAddressActivity activity;

    @Override
    public void onClick(View view) {
        AddNewAddressActivity.Companion companion = AddNewAddressActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        Intrinsics.checkNotNullParameter(applicationContext, "context");
        // The application context only names the target class here.
        Intent intent = new Intent(applicationContext, GetAddressMapActivity.class);
        // the picked address comes back under request code 1009
        activity.startActivityForResult(intent, 1009);
    }

    public OpenAddressMapClickListener(AddNewAddressActivity activity) {
        this.activity = activity;
    }
}
