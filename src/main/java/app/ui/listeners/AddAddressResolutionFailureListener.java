/*
 * Handles a failed Google Play services task by offering the user a fix, when there is one, from
 * the add-address screen. Only a ResolvableApiException starts the resolution dialog, and its
 * result comes back to the activity under request code 101; any other exception is ignored.
 */
package app.ui.listeners;

import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.pelnolia.ecommerce.activities.ecommerce.AddNewAddressActivity;

public final class AddAddressResolutionFailureListener implements OnFailureListener {
    public final AddNewAddressActivity activity;

    public AddAddressResolutionFailureListener(AddNewAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        if (e instanceof ResolvableApiException) {
            // If the resolution intent cannot be sent, the failure is dropped without retry or a
            // message to the user.
            try {
                ((ResolvableApiException) e).startResolutionForResult(activity, 101);
            } catch (IntentSender.SendIntentException ignored) {
                // resolution could not be started; nothing to do
            }
        }
    }
}
