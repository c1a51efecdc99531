/*
 * Handles a failed location-settings check on the map screen by offering the user the system's
 * resolution dialog when the error allows one. The outcome comes back to the map activity under
 * request code 101, so its result handling must match that code.
 */
package app.ui.listeners;

import android.content.IntentSender;

import com.pelnolia.ecommerce.activities.ecommerce.GetAddressMapActivity;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.internal.Intrinsics;

public final class GetAddressMapFailureListener implements OnFailureListener {
    public final GetAddressMapActivity activity;

    public GetAddressMapFailureListener(GetAddressMapActivity getAddressMapActivity) {
        this.activity = getAddressMapActivity;
    }

    @Override
    public final void onFailure(Exception exc) {
        GetAddressMapActivity getAddressMapActivity = this.activity;
        int i2 = GetAddressMapActivity.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(getAddressMapActivity, "this$0");
        Intrinsics.checkNotNullParameter(exc, "e");
        // Only a ResolvableApiException leads to startResolutionForResult, with 101. Any other exception is
        // dropped.
        if (exc instanceof ResolvableApiException) {
            // If the resolution intent cannot be sent, the error is swallowed and no result for
            // request 101 follows.
            try {
                ((ResolvableApiException) exc).startResolutionForResult(getAddressMapActivity, 101);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }
}
