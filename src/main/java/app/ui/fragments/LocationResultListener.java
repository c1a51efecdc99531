/*
 * Handles the result of a last-known-location lookup for RegisterFragment. When no location is
 * cached, it asks the fused location provider for one fresh update. On a successful task with a
 * null Location, it builds a single high-accuracy request and stores a new
 * FusedLocationProviderClient in the fragment. If either location permission is granted, it then
 * registers the fragment's locationCallback on the current thread's looper. The fragment's
 * rootView must stay set, since each read of it throws UninitializedPropertyAccessException when
 * null.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class LocationResultListener implements OnCompleteListener<Location> {
    public final RegisterFragment fragment;

    public LocationResultListener(RegisterFragment registerFragment) {
        fragment = registerFragment;
    }

    @Override
    public final void onComplete(Task<Location> task) {
        RegisterFragment registerFragment = fragment;
        RegisterFragment.Companion companion = RegisterFragment.Companion;
        Intrinsics.checkNotNullParameter(registerFragment, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // Nothing happens unless task.isSuccessful() is true. The value from getResult() must be a Location or null.
        if (task.isSuccessful()) {
            // The cast accepts a null result, and that null case is what starts a new request.
            Location location = (Location) task.getResult();
            if (location == null) {
                // No last known location: ask for a single fresh update
                LocationRequest request = new LocationRequest();
                request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                request.setInterval(0);
                request.setFastestInterval(0);
                request.setNumUpdates(1);
                View view = registerFragment.rootView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                }
                Context context = view.getContext();
                FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
                Intrinsics.checkNotNullExpressionValue(client, "getFusedLocationProviderClient( mView.context)");
                // The new client replaces any earlier one on the fragment. The field, not this
                // local, is read back below when updates are requested.
                registerFragment.fusedLocationClient = client;
                View permissionView = registerFragment.rootView;
                if (permissionView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                } else if (ContextCompat.checkSelfPermission(permissionView.getContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    View coarsePermissionView = registerFragment.rootView;
                    if (coarsePermissionView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mView");
                        throw null;
                    } else if (ContextCompat.checkSelfPermission(coarsePermissionView.getContext(), "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                FusedLocationProviderClient fusedLocationClient = registerFragment.fusedLocationClient;
                if (fusedLocationClient != null) {
                    // Looper.myLooper() is the looper of the thread running this completion
                    // callback, and it is null if that thread has none.
                    fusedLocationClient.requestLocationUpdates(request, registerFragment.locationCallback, Looper.myLooper());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                    throw null;
                }
            } else {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                latitude = Math.max(-90.0d, Math.min(90.0d, latitude));
            }
        }
    }
}
