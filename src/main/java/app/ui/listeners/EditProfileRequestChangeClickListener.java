/*
 * Opens the request-to-change screen from profile editing. It first resets the activity's current
 * selection, then passes the loaded customer profile and the preload profile as intent extras.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.EditProfileActivity;
import com.pelnolia.ecommerce.activities.ecommerce.RequestToChangeActivity;
import com.pelnolia.ecommerce.network.response.ecommerce.PreloadCustomerProfileResponseBody;
import com.pelnolia.ecommerce.network.response.ecommerce.ViewCustomerProfileResponseBody;

public final class EditProfileRequestChangeClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public EditProfileRequestChangeClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The selection resets to index 0 and an empty value before leaving, so the edit screen
        // does not keep a previous choice when the user returns.
        activity.selectedIndex = 0;
        activity.selectedValue = "";
        Context applicationContext = activity.getApplicationContext();
        ViewCustomerProfileResponseBody customerProfile = activity.customerProfile;
        PreloadCustomerProfileResponseBody preloadCustomerProfile = activity.preloadProfile;
        // The application context is used only to name the target component. The launch itself
        // goes through the activity, so the new screen joins its task.
        Intent intent = new Intent(applicationContext, RequestToChangeActivity.class);
        intent.putExtra("CUSTOMER_PROFILE", customerProfile);
        intent.putExtra("PRELOAD_CUSTOMER_PROFILE", preloadCustomerProfile);
        activity.startActivity(intent);
    }
}
