/*
 * Stores the id of the township picked in the township spinner as the fragment's townshipId. The
 * id is read from filteredTownships, the list DivisionSelectedListener rebuilds for each division,
 * so spinner positions refer to that filtered list and not to the full township list.
 */
package app.register.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.pelnolia.ecommerce.models.TownshipVO;

import java.util.ArrayList;
import java.util.Objects;

public final class TownshipSelectedListener implements AdapterView.OnItemSelectedListener {
    public final RegisterStepFourFragment fragment;

    public TownshipSelectedListener(RegisterStepFourFragment registerStepFourFragment) {
        this.fragment = registerStepFourFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        RegisterStepFourFragment registerStepFourFragment = this.fragment;
        ArrayList<TownshipVO> arrayList = registerStepFourFragment.filteredTownships;
        if (arrayList != null) {
            TownshipVO townshipVO = arrayList.get(i);
            if (townshipVO != null) {
                townshipVO.getName();
            }
        }
        Objects.requireNonNull(registerStepFourFragment);
        // A null filtered list or null entry sets townshipId to null. Example: if
        // filteredTownships holds townships with ids 12 and 15, picking position 1 stores 15.
        ArrayList<TownshipVO> arrayList2 = fragment.filteredTownships;
        Integer townshipId = null;
        if (arrayList2 != null) {
            TownshipVO selectedTownship = arrayList2.get(i);
            if (selectedTownship != null) {
                townshipId = selectedTownship.getId();
            }
        }
        fragment.townshipId = townshipId;
    }
}
