/*
 * Reacts to a successful location-settings check on the add-address screen by having the activity
 * fetch the device's last known location. The untyped result is cast to a settings response before
 * the call is handed to the activity.
 */
package app.ui.listeners;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.pelnolia.ecommerce.activities.ecommerce.AddNewAddressActivity;

public final class AddNewAddressSuccessListener implements OnSuccessListener {
    public final AddNewAddressActivity activity;

    @Override
    public final void onSuccess(Object result) {
        LocationSettingsResponse locationSettingsResponse = (LocationSettingsResponse) result;
        // All location settings are satisfied. The client can
        // initialize location requests here.
        locationSettingsResponse.getLocationSettingsStates();
        activity.fetchAddressLastLocation();
    }

    public AddNewAddressSuccessListener(AddNewAddressActivity activity) {
        this.activity = activity;
    }
}
