/*
 * Handles the result of a last-location task for the branch fragment. When the task succeeds but
 * no cached location exists, it creates a fused location client on the fragment. It then asks that
 * client for one high-accuracy update, which goes to the fragment's location callback. A failed
 * task is ignored.
 */
package app.branch.ui;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class LocationTaskListener implements OnCompleteListener<Location> {
    public final BranchLocationFragment fragment;

    @Override
    public final void onComplete(Task<Location> task) {
        if (task.isSuccessful()) {
            Location lastLocation = task.getResult();
            if (lastLocation == null) {
                // No cached location yet, so ask for a single fresh update
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                // Zero intervals together with setNumUpdates(1) ask for the first fix as soon as
                // it is available; updates then stop after that single delivery.
                locationRequest.setInterval(0L);
                locationRequest.setFastestInterval(0L);
                locationRequest.setNumUpdates(1);
                fragment.mFusedLocationClient =
                        LocationServices.getFusedLocationProviderClient(fragment.mView.getContext());
                // Looper.myLooper() delivers the callback on the looper of the thread that is
                // running onComplete.
                fragment.mFusedLocationClient.requestLocationUpdates(locationRequest, fragment.locationCallback,
                        Looper.myLooper());
            } else {
                double lat = lastLocation.getLatitude();
                double lng = lastLocation.getLongitude();
            }
        }
    }

    public LocationTaskListener(BranchLocationFragment fragment) {
        this.fragment = fragment;
    }
}
