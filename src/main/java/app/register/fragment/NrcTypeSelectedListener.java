/*
 * Saves the NRC type picked in a spinner on RegisterStepFourFragment. Both the type code and its
 * description come from the same nrcTypeList entry at the spinner position.
 */
package app.register.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.pelnolia.ecommerce.models.NrcType;

import java.util.List;

public final class NrcTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final RegisterStepFourFragment fragment;

    public NrcTypeSelectedListener(RegisterStepFourFragment registerStepFourFragment) {
        this.fragment = registerStepFourFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        String nrcTypeDesc;
        RegisterStepFourFragment registerStepFourFragment = this.fragment;
        List<NrcType> list = registerStepFourFragment.nrcTypeList;
        Integer num = null;
        NrcType nrcType;
        // A null list or entry sets nrcTypeCode to null. The description below follows the same
        // rule, so the two fields are cleared together.
        if (list != null && (nrcType = list.get(i)) != null) {
            num = nrcType.getNrcTypeCode();
        }
        registerStepFourFragment.nrcTypeCode = num;
        List<NrcType> list2 = fragment.nrcTypeList;
        NrcType selectedNrcType;
        if (list2 == null || (selectedNrcType = list2.get(i)) == null) {
            nrcTypeDesc = null;
        } else {
            nrcTypeDesc = selectedNrcType.getNrcTypeDesc();
        }
        // The description is kept as nrcSuffix, separate from the numeric code stored above.
        fragment.nrcSuffix = nrcTypeDesc;
    }
}
