/*
 * Handles the result of a last-known-location lookup on the shop location screen. A failed lookup
 * is ignored. When the lookup succeeds but no location is known, it starts a one-shot
 * high-accuracy update delivered to the activity's location callback and stores the location
 * client on the activity.
 */
package app.ui.listeners;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelnolia.ecommerce.activities.ecommerce.ShopLocationActivity;

public final class ShopLocationUpdateListener implements OnCompleteListener<Location> {
    public final ShopLocationActivity activity;

    // When no last location is known, requests a single high-accuracy update.
    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            Location location = (Location) task.getResult();
            if (location == null) {
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                // Zero intervals ask for a fix as soon as possible, and a single update ends the
                // request after the first result.
                locationRequest.setFastestInterval(0L);
                locationRequest.setInterval(0L);
                locationRequest.setNumUpdates(1);
                FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
                // Kept on the activity, so the activity holds the client that owns this request.
                activity.mFusedLocationClient = fusedLocationClient;
                // Updates are delivered on the looper of the thread running this callback.
                fusedLocationClient.requestLocationUpdates(locationRequest, activity.getLocationCallback(), Looper.myLooper());
            } else {
                location.getLatitude();
                location.getLongitude();
            }
        }
    }

    public ShopLocationUpdateListener(ShopLocationActivity activity) {
        this.activity = activity;
    }
}
