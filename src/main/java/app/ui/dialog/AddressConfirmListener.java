/*
 * Confirm button handler of the address dialog: it reports either the owner's stored address or a
 * typed location to the owner's delegate, then dismisses the dialog. Which callback fires depends
 * only on the id of getNewAddress().
 */
package app.ui.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.DivisionVO;
import com.pelnolia.ecommerce.models.ecommerce.EcommerceTownshipVO;
import app.ecommerce.listener.LocationListener;

public final class AddressConfirmListener implements View.OnClickListener {

    public final ChooseAddressDialog owner;

    public AddressConfirmListener(final ChooseAddressDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final Long id = this.owner.getNewAddress().getId();
        // A null id takes this branch as well, so only an id of exactly -1 reaches the location
        // path; for example, id 7 goes to onAddressPicked.
        if (id == null || id.longValue() != -1L) {
            this.owner.getDelegate().onAddressPicked(this.owner.getNewAddress());
        } else {
            // An id of -1 means no stored address: pass on the typed address with its coordinates
            final LocationListener delegate = this.owner.getDelegate();
            final double latitude = this.owner.getSelectedLatitude();
            final double longitude = this.owner.getSelectedLongitude();
            // String.valueOf turns a null Editable into the text "null".
            final String address = String.valueOf(((AppCompatEditText) this.owner.mView.findViewById(R.id.etAddress)).getText());
            final DivisionVO division = this.owner.getSelectedDivision();
            // With no division selected, null is passed as its id; the township id on the next
            // call is handled the same way.
            final Long divisionId = division == null ? null : division.getId();
            final EcommerceTownshipVO township = this.owner.getSelectedTownship();
            delegate.onLocationPicked(latitude, longitude, address, divisionId, township == null ? null : township.getId());
        }
        // Runs after whichever delegate call was made, on both branches.
        this.owner.dismiss();
    }
}
