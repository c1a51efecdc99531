/*
 * Closes the add-address screen when the view it is attached to is clicked, by calling finish() on
 * the activity given at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.AddNewAddressActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AddressCloseClickListener implements View.OnClickListener {
    public final AddNewAddressActivity activity;

    @Override
    public void onClick(View view) {
        AddNewAddressActivity.Companion companion = AddNewAddressActivity.Companion;
        // Fails with an exception if the stored activity is null, so finish() is never reached on
        // null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public AddressCloseClickListener(AddNewAddressActivity activity) {
        this.activity = activity;
    }
}
