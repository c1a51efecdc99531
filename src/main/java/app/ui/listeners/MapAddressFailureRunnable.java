/*
 * Shows a short toast on the map address screen saying the address could not be retrieved. It is a
 * Runnable, so it can be handed to code that runs it later; it reads no state and touches only the
 * toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.GetAddressMapActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MapAddressFailureRunnable implements Runnable {
    public final GetAddressMapActivity activity;

    public MapAddressFailureRunnable(GetAddressMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = GetAddressMapActivity.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        GetAddressMapActivity getAddressMapActivity = activity;
        // The message comes from the activity's string resources, so it follows the app's current
        // language.
        Toast.makeText(getAddressMapActivity, getAddressMapActivity.getString(R.string.str_not_retrieve_address), Toast.LENGTH_SHORT).show();
    }
}
