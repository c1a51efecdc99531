/*
 * Handles a failed Play services task for RegisterFragment by letting the user resolve the problem
 * when that is possible. Only a ResolvableApiException is acted on. Its resolution is started from
 * the fragment's activity with request code 101, and any other exception is dropped.
 */
package app.ui.fragments;

import android.content.IntentSender;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import kotlin.jvm.internal.Intrinsics;

public final class LocationFailureListener implements OnFailureListener {
    public final RegisterFragment activity;

    public LocationFailureListener(RegisterFragment registerFragment) {
        activity = registerFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        Fragment fragment = activity;
        RegisterFragment.Companion companion = RegisterFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(exc, "e");
        if (exc instanceof ResolvableApiException) {
            // A SendIntentException from starting the resolution is swallowed, so the failure ends
            // without further action.
            try {
                ((ResolvableApiException) exc).startResolutionForResult(fragment.requireActivity(), 101);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }
}
