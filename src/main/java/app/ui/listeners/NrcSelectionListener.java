/*
 * Reacts to a division being picked in the NRC spinner on the request-to-change screen. It looks
 * up the entry at that position in the preloaded profile's NRC list and requests the matching name
 * list for that entry's id. The request goes through the activity's view model, with
 * NrcNameCallback taking the reply. Clearing the selection does nothing.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.pelnolia.ecommerce.activities.ecommerce.RequestToChangeActivity;
import com.pelnolia.ecommerce.models.NrcNo;
import com.pelnolia.ecommerce.network.request.NrcNameRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.PreloadCustomerProfileResponseBody;

import app.network.callback.CustomerProfileViewModel;
import app.network.callback.NrcNameCallback;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class NrcSelectionListener implements AdapterView.OnItemSelectedListener {
    public final RequestToChangeActivity activity;

    public NrcSelectionListener(RequestToChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        PreloadCustomerProfileResponseBody preloadCustomerProfileResponseBody = activity.preloadProfile;
        // The preloaded profile must already be loaded; if it is null, checkNotNull throws before
        // any lookup.
        Intrinsics.checkNotNull(preloadCustomerProfileResponseBody);
        // The position indexes getNrcNoList directly, so the spinner's items must follow that
        // list's order; position 2 picks the third entry's id.
        Number divisionId = ((NrcNo) preloadCustomerProfileResponseBody.getNrcNoList().get(position)).getId();
        // An entry with no id sends no request.
        if (divisionId == null) {
            return;
        }
        RequestToChangeActivity requestToChangeActivity = activity;
        int intValue = divisionId.intValue();
        Objects.requireNonNull(requestToChangeActivity);
        NrcNameRequest request = new NrcNameRequest();
        request.setDivisionId(intValue);
        CustomerProfileViewModel ecommerceViewModel = requestToChangeActivity.mViewModel;
        // The view model is late-initialized; if it is unset, this throws and no names are
        // fetched.
        if (ecommerceViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        Intrinsics.checkNotNullParameter(request, "request");
        ecommerceViewModel.api.getNrcNameList(request).enqueue(new NrcNameCallback(ecommerceViewModel));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
