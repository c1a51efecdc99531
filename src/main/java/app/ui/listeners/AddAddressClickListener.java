/*
 * Opens the add-new-address screen when the bound view is clicked, building the intent from the
 * held address-list activity's application context and starting it through that activity.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.AddNewAddressActivity;
import com.pelnolia.ecommerce.activities.ecommerce.AddressListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AddAddressClickListener implements View.OnClickListener {

    /**
     * The address list screen that supplies the application context and launches the new screen.
     */
    public final AddressListActivity activity;

    public AddAddressClickListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        int id = AddressListActivity.emptyId;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        Context context = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");

        Intrinsics.checkNotNullParameter(context, "context");
        // The intent carries the application context, but it is started through the activity, so
        // Android needs no FLAG_ACTIVITY_NEW_TASK; checkNotNullExpressionValue above throws first
        // if the context was null.
        activity.startActivity(new Intent(context, AddNewAddressActivity.class));
    }
}
