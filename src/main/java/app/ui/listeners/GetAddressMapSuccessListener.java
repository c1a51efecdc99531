package app.ui.listeners;

import com.pelnolia.ecommerce.activities.ecommerce.GetAddressMapActivity;

import i.f.a.d.m.f_2;
import l.r.b.Intrinsics;

/**
 * Success callback for the map screen's location check.
 */
public final class GetAddressMapSuccessListener implements f_2 {
    public final GetAddressMapActivity activity;

    public GetAddressMapSuccessListener(GetAddressMapActivity getAddressMapActivity) {
        this.activity = getAddressMapActivity;
    }

    @Override
    public final void d(Object result) {
        GetAddressMapActivity getAddressMapActivity = this.activity;
        // The result must be the type held in locationSettingsResponse, or the cast throws
        // ClassCastException.
        i.f.a.d.h.f_2 locationSettingsResponse = (i.f.a.d.h.f_2) result;
        int i2 = GetAddressMapActivity.DEFAULT_ZERO;
        Intrinsics.e(getAddressMapActivity, "this$0");
        locationSettingsResponse.a();
        // Once the check succeeds, the last known location is fetched.
        getAddressMapActivity.getLastLocation();
    }
}
