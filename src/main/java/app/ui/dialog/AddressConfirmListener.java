package app.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.DivisionVO;
import com.pelnolia.ecommerce.models.ecommerce.EcommerceTownshipVO;
import app.ecommerce.listener.LocationListener;

/**
 * Confirm button handler of the address dialog. It reports either the stored address or the typed
 * one to owner.delegate.
 */
public final class AddressConfirmListener implements View.OnClickListener {

    public final ChooseAddressDialog owner;

    public AddressConfirmListener(final ChooseAddressDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final Long id = this.owner.selectedAddress.getId();
        // A null id counts as a stored address. Only an id of exactly -1 takes the typed-address
        // path.
        if (id == null || id.longValue() != -1L) {
            this.owner.delegate.onAddressChosen(this.owner.selectedAddress);
        } else {
            // An id of -1 means no stored address: pass on the typed address with its coordinates
            final LocationListener delegate = this.owner.delegate;
            final double latitude = this.owner.latitude;
            final double longitude = this.owner.longitude;
            // String.valueOf turns a null Editable into the text "null", not an empty string.
            final String address = String.valueOf(((AppCompatEditText) this.owner.findCachedView(R.id.etAddress)).getText());
            final DivisionVO division = this.owner.selectedDivision;
            // The division and township ids are passed as null when nothing was selected.
            final Long divisionId = division == null ? null : division.getId();
            final EcommerceTownshipVO township = this.owner.selectedTownship;
            delegate.onAddressEntered(latitude, longitude, address, divisionId, township == null ? null : township.getId());
        }
        // Runs after either delegate call.
        this.owner.h4(false, false);
    }
}
