/*
 * Saves the id of the occupation picked in a spinner as RegisterStepFourFragment's occupationId,
 * looking it up in the fragment's occupationList by spinner position.
 */
package app.register.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.pelnolia.ecommerce.models.Occupation;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class OccupationSelectedListener implements AdapterView.OnItemSelectedListener {
    public final RegisterStepFourFragment fragment;

    public OccupationSelectedListener(RegisterStepFourFragment registerStepFourFragment) {
        this.fragment = registerStepFourFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
        // Only checks that parent is non-null and throws when it is null; occupationId keeps its
        // last value.
        Intrinsics.checkNotNullParameter(adapterView, "parent");
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        ArrayList<Occupation> arrayList = this.fragment.occupationList;
        if (arrayList != null) {
            Occupation occupation = arrayList.get(i);
            if (occupation != null) {
                occupation.getName();
            }
        }
        ArrayList<Occupation> arrayList2 = fragment.occupationList;
        Integer occupationId = null;
        // With no list or a null entry, occupationId becomes null, clearing any earlier pick.
        // Example: with occupations of ids 4 and 9, position 1 stores 9.
        if (arrayList2 != null) {
            Occupation selectedOccupation = arrayList2.get(i);
            if (selectedOccupation != null) {
                occupationId = selectedOccupation.getId();
            }
        }
        fragment.occupationId = occupationId;
    }
}
