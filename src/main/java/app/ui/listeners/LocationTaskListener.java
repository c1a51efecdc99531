/*
 * Handles the result of a last-known-location task for the address map screen. When the task
 * succeeds with a location, it stores the coordinates on the activity and animates the map camera
 * to them. When the task succeeds with no location, it sets up a fused location client on the
 * activity and, if a location permission is held, asks for one high-accuracy update delivered to
 * locationCallback2. A failed task is ignored.
 */
package app.ui.listeners;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelnolia.ecommerce.activities.ecommerce.GetAddressMapActivity;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class LocationTaskListener implements OnCompleteListener<Location> {
    public final GetAddressMapActivity mapActivity;
    public LocationTaskListener(GetAddressMapActivity mapActivity) {
        this.mapActivity = mapActivity;
    }

    @Override
    public final void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // If the task is unsuccessful, nothing happens and the map stays where it was.
        if (task.isSuccessful()) {
            Location location = (Location)task.getResult();
            if (location == null) {
                // no last known location: request a single fresh update
                LocationRequest request = new LocationRequest();
                // Zero intervals with setNumUpdates(1) give a single immediate update, after which
                // the request stops.
                request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                request.setInterval(0L);
                request.setFastestInterval(0L);
                request.setNumUpdates(1);
                GetAddressMapActivity activity = this.mapActivity;
                Api api = LocationServices.API;
                // The client is stored on the activity before the permission check, so the field
                // is set even when the method returns without requesting updates.
                activity.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this.mapActivity);
                // Either fine or coarse permission is enough; the method returns without a request
                // only when both are missing.
                if (ContextCompat.checkSelfPermission(this.mapActivity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this.mapActivity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                FusedLocationProviderClient client = this.mapActivity.fusedLocationClient;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                }

                // Looper.myLooper() delivers the update on the looper of the thread running this
                // listener.
                client.requestLocationUpdates(request, this.mapActivity.locationCallback2, Looper.myLooper());
            } else {
                // lastLocation, latitude and longitude are all written on the activity before the
                // camera moves.
                this.mapActivity.lastLocation = location;
                this.mapActivity.latitude = location.getLatitude();
                Location lastLocation = this.mapActivity.lastLocation;
                if (lastLocation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("lastLocation");
                }

                this.mapActivity.longitude = lastLocation.getLongitude();
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                GoogleMap googleMap = this.mapActivity.mMap;
                if (googleMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMap");
                }

                // Zoom 17 gives a close street view; the camera animates over 500 milliseconds
                // with no completion callback.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17.0F);
                googleMap.animateCamera(cameraUpdate, 500, (GoogleMap.CancelableCallback) null);
            }
        }

    }
}
