package app.ui.listeners;

import android.content.IntentSender;

import com.pelnolia.ecommerce.activities.ecommerce.GetAddressMapActivity;

import i.f.a.d.d.l.h_2;
import i.f.a.d.m.e;
import l.r.b.Intrinsics;

/**
 * Failure handler for the map screen's location request.
 */
public final class GetAddressMapFailureListener implements e {
    public final GetAddressMapActivity activity;

    public GetAddressMapFailureListener(GetAddressMapActivity getAddressMapActivity) {
        this.activity = getAddressMapActivity;
    }

    @Override
    public final void e(Exception exc) {
        GetAddressMapActivity getAddressMapActivity = this.activity;
        int i2 = GetAddressMapActivity.DEFAULT_ZERO;
        Intrinsics.e(getAddressMapActivity, "this$0");
        Intrinsics.e(exc, "e");
        // Only an h_2 exception leads to a() being called, with 101. Any other exception is
        // dropped.
        if (exc instanceof h_2) {
            // A SendIntentException is swallowed, so this failure shows nothing to the user.
            try {
                ((h_2) exc).a(getAddressMapActivity, 101);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }
}
