/*
 * Shows a short toast saying the address could not be retrieved, using the map activity both as
 * the toast's context and to look up the localized message.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.GetAddressMapActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AddressRetrieveFailRunnable implements java.lang.Runnable {
    public final GetAddressMapActivity activity;

    @Override
    public void run() {
        int defaultZero = GetAddressMapActivity.DEFAULT_ZERO;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A Toast needs a thread with a Looper, such as the main thread, so this runnable has to
        // be run there.
        Toast.makeText(activity, activity.getString(R.string.str_not_retrieve_address), Toast.LENGTH_SHORT).show();
    }

    public AddressRetrieveFailRunnable(GetAddressMapActivity activity) {
        this.activity = activity;
    }
}
