/*
 * Carries on the map screen's location flow once the location-settings check succeeds by asking
 * the activity for the last known location. The result is cast to LocationSettingsResponse, so
 * this listener must only be attached to a task that yields that type.
 */
package app.ui.listeners;

import com.pelnolia.ecommerce.activities.ecommerce.GetAddressMapActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.internal.Intrinsics;

public final class GetAddressMapSuccessListener implements OnSuccessListener {
    public final GetAddressMapActivity activity;

    public GetAddressMapSuccessListener(GetAddressMapActivity getAddressMapActivity) {
        this.activity = getAddressMapActivity;
    }

    @Override
    public final void onSuccess(Object result) {
        GetAddressMapActivity getAddressMapActivity = this.activity;
        com.google.android.gms.location.LocationSettingsResponse locationSettingsResponse = (com.google.android.gms.location.LocationSettingsResponse) result;
        int i2 = GetAddressMapActivity.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(getAddressMapActivity, "this$0");
        locationSettingsResponse.getLocationSettingsStates();
        // The location is fetched only after the settings check has passed.
        getAddressMapActivity.getLastLocation();
    }
}
