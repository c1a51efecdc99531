/*
 * Receives the result of a Play services location task. When a location is present, it sets the
 * add-address screen's selected position to that location's latitude and longitude.
 */
package app.ui.listeners;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.pelnolia.ecommerce.activities.ecommerce.AddNewAddressActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final AddNewAddressActivity activity;

    @Override
    public void onSuccess(Object result) {
        android.location.Location location = (android.location.Location) result;
        AddNewAddressActivity.Companion companion = AddNewAddressActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null result leaves the current selected position unchanged instead of failing.
        if (location != null) {
            activity.setSelectedLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
        }

    }

    public LocationSuccessListener(AddNewAddressActivity activity) {
        this.activity = activity;
    }
}
