/*
 * Click listener for the change-location screen that saves the chosen township as a temporary
 * delivery address and then switches the app language. It copies four fields from the activity's
 * selectedTownship into a new DeliveryAddressVO: id, division id, division name and township name.
 * It stores that address through TempAddressPrefs.saveTempAddress and then calls changeLanguage.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RadioButton;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ChangeLocationActivity;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;
import com.pelnolia.ecommerce.models.ecommerce.EcommerceTownshipVO;

import app.prefs.TempAddressPrefs;

public final class ChangeLocationSubmitListener implements View.OnClickListener {
    public final ChangeLocationActivity activity;

    public ChangeLocationSubmitListener(ChangeLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ChangeLocationActivity changeLocationActivity = this.activity;
        int defaultValue = ChangeLocationActivity.defaultValue;
        DeliveryAddressVO deliveryAddressVO = new DeliveryAddressVO();
        EcommerceTownshipVO ecommerceTownshipVO = changeLocationActivity.selectedTownship;
        // selectedTownship is read again for each field. When it is null, all four fields are null
        // and that empty address is still saved.
        deliveryAddressVO.setTownshipId(ecommerceTownshipVO == null ? null : ecommerceTownshipVO.getId());
        EcommerceTownshipVO ecommerceTownshipVO2 = changeLocationActivity.selectedTownship;
        deliveryAddressVO.setDivisionId(ecommerceTownshipVO2 == null ? null : ecommerceTownshipVO2.getDivisionId());
        EcommerceTownshipVO ecommerceTownshipVO3 = changeLocationActivity.selectedTownship;
        deliveryAddressVO.setDivisionName(ecommerceTownshipVO3 == null ? null : ecommerceTownshipVO3.getDivisionName());
        EcommerceTownshipVO ecommerceTownshipVO4 = changeLocationActivity.selectedTownship;
        deliveryAddressVO.setTownshipName(ecommerceTownshipVO4 == null ? null : ecommerceTownshipVO4.getName());
        TempAddressPrefs tempAddressPrefs = TempAddressPrefs.instance;
        TempAddressPrefs.saveTempAddress(deliveryAddressVO);
        // Only rbtn_english decides the language: checked gives "en", and anything else, including
        // no selection at all, gives "my".
        changeLocationActivity.changeLanguage(
                ((RadioButton) changeLocationActivity.getCachedView(R.id.rbtn_english)).isChecked() ? "en" :
                        "my");
    }
}
