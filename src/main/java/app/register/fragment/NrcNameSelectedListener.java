/*
 * Records the NRC name picked in a spinner on RegisterStepFourFragment, looked up in the
 * fragment's nrcNameList by spinner position.
 */
package app.register.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.pelnolia.ecommerce.models.NrcName;

import java.util.List;

public final class NrcNameSelectedListener implements AdapterView.OnItemSelectedListener {
    public final RegisterStepFourFragment fragment;

    public NrcNameSelectedListener(RegisterStepFourFragment registerStepFourFragment) {
        this.fragment = registerStepFourFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        String str;
        RegisterStepFourFragment registerStepFourFragment = this.fragment;
        List<NrcName> list = registerStepFourFragment.nrcNameList;
        NrcName nrcName;
        // A null list or null entry stores null in nrcName, clearing an earlier pick instead of
        // keeping it.
        if (list == null || (nrcName = list.get(i)) == null) {
            str = null;
        } else {
            str = nrcName.getNrcName();
        }
        registerStepFourFragment.nrcName = str;
    }
}
