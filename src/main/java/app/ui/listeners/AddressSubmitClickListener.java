/*
 * Validates the add-address form and, when it passes, sends a save-or-update request for the
 * delivery address. On click it reads five text fields from the activity and checks for an address
 * and a chosen map point, division and township. If all are present, it shows a progress indicator
 * and builds the request from those values. The request goes out asynchronously through the
 * activity's address view model, whose callback receives the response. When the check fails, an
 * error is set on the address field instead.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.gms.maps.model.LatLng;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.AddNewAddressActivity;
import com.pelnolia.ecommerce.models.DivisionVO;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;
import com.pelnolia.ecommerce.models.ecommerce.EcommerceTownshipVO;
import com.pelnolia.ecommerce.network.request.ecommerce.SaveUpdateAddressRequest;

import app.network.callback.DeliveryAddressApiViewModel;
import app.network.callback.SaveUpdateAddressCallback;

import kotlin.text.StringsKt;

public final class AddressSubmitClickListener implements View.OnClickListener {
    public final AddNewAddressActivity activity;

    @Override
    public final void onClick(View v) {
        // Name, address and floor are trimmed, so input of only spaces counts as empty; note and
        // company name are kept exactly as typed.
        String name = StringsKt.trim(String.valueOf(((AppCompatEditText) activity.findCachedView(R.id.etName)).getText())).toString();
        String address = StringsKt.trim(String.valueOf(((AppCompatEditText) activity.findCachedView(R.id.etAddress)).getText())).toString();
        String floor = StringsKt.trim(String.valueOf(((AppCompatEditText) activity.findCachedView(R.id.etFloor)).getText())).toString();
        String note = String.valueOf(((AppCompatEditText) activity.findCachedView(R.id.etNote)).getText());
        String companyName = String.valueOf(((AppCompatEditText) activity.findCachedView(R.id.etCompanyName)).getText());
        // All four must hold to submit; for example, an address of "12 Main St" with no township
        // selected skips the empty-address branch and gets the invalid-location error on the
        // address field.
        if (address.length() > 0 && activity.getSelectedLatLng() != null && activity.getSelectedDivision() != null && activity.getSelectedTownship() != null) {
            // show loading
            activity.getProgressHelper().show(activity);

            // setup request model
            SaveUpdateAddressRequest request = new SaveUpdateAddressRequest();
            // An existing address marks this as an update; for a new address the id is left unset
            // on the request.
            DeliveryAddressVO savedAddress = activity.getDeliveryAddress();
            if (savedAddress != null) { // update ==> use old id for flag
                Long savedId = savedAddress.getId();
                // A stored address whose id is null is sent with id 0.
                request.setId(savedId == null ? 0L : savedId.longValue());
            }
            request.setName(name);
            request.setAddress(address);
            request.setFloor(floor);
            request.setNote(note);
            LatLng latLng = activity.getSelectedLatLng();
            request.setLatitude(latLng.latitude);
            request.setLongitude(activity.getSelectedLatLng().longitude);
            DivisionVO division = activity.getSelectedDivision();
            request.setEcDivisionId(division.getId());
            EcommerceTownshipVO township = activity.getSelectedTownship();
            request.setEcTownshipId(township.getId());
            request.setCompanyName(companyName);
            DeliveryAddressApiViewModel addressViewModel = activity.addressViewModel;
            // Enqueue returns at once; the response is handled later by the callback bound to the
            // same view model.
            addressViewModel.apiService.saveUpdateDeliveryAddress(request).enqueue(new SaveUpdateAddressCallback(addressViewModel));
        } else if (address.length() == 0) {
            ((AppCompatEditText) activity.findCachedView(R.id.etAddress)).setError(activity.getString(R.string.invalid_address));
        } else {
            ((AppCompatEditText) activity.findCachedView(R.id.etAddress)).setError(activity.getString(R.string.invalid_location));
        }
    }

    public AddressSubmitClickListener(AddNewAddressActivity activity) {
        this.activity = activity;
    }
}
