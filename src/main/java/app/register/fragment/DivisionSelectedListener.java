/*
 * Reacts to a division being picked by rebuilding the township spinner of
 * RegisterStepFourFragment. The chosen division's id is stored on the fragment, and the township
 * list given at construction is filtered into the fragment's filteredTownships. A new
 * TownshipSpinnerAdapter over that list is then set on the township spinner. The selection moves
 * to the entry whose name matches the fragment's townshipName. The fragment's static mContext and
 * its mView must be set before a selection arrives, or an UninitializedPropertyAccessException
 * naming the missing one is thrown.
 */
package app.register.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.DivisionVO;
import com.pelnolia.ecommerce.models.TownshipVO;

import app.ui.adapters.TownshipSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DivisionSelectedListener implements AdapterView.OnItemSelectedListener {
    public final RegisterStepFourFragment fragment;
    /**
     * The spinner position indexes this list directly, so it must be in the same order as the
     * division spinner's entries.
     */
    public final List<DivisionVO> divisions;
    public final List<TownshipVO> townships;

    public DivisionSelectedListener(RegisterStepFourFragment registerStepFourFragment, List<DivisionVO> list, List<TownshipVO> list2) {
        this.fragment = registerStepFourFragment;
        this.divisions = list;
        this.townships = list2;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // A fresh list replaces the previous result on each selection, so townships from an
        // earlier division never carry over.
        this.fragment.filteredTownships = new ArrayList<>();
        List<DivisionVO> list = this.divisions;
        list.get(i).getName();
        Objects.requireNonNull(this.fragment);
        // The stored divisionId is the key the filter below compares against.
        this.fragment.divisionId = list.get(i).getId();
        // keep only the townships of the selected division
        int size = this.townships.size();
        int i2 = 0;
        while (i2 < size) {
            int i3 = i2 + 1;
            DivisionVO divisionDTO = this.townships.get(i2).getDivisionDTO();
            // Intrinsics.areEqual treats two nulls as equal, so a township without a division is
            // kept only when divisionId is also null. Example: divisionId 3 keeps townships whose
            // division id is 3 and drops those with division id 5.
            if (Intrinsics.areEqual(this.fragment.divisionId, divisionDTO == null ? null : divisionDTO.getId())) {
                RegisterStepFourFragment registerStepFourFragment = this.fragment;
                ArrayList<TownshipVO> arrayList = registerStepFourFragment.filteredTownships;
                if (arrayList != null) {
                    arrayList.add(townships.get(i2));
                }
            }
            i2 = i3;
        }
        Context context = RegisterStepFourFragment.mContext;
        if (context != null) {
            ArrayList<TownshipVO> filteredTownshipList = this.fragment.filteredTownships;
            // A null result is replaced by an empty list, so the adapter is never built over null.
            if (filteredTownshipList == null) {
                filteredTownshipList = new ArrayList<>();
            }
            // The adapter is stored on the fragment and read back from there to set it on the
            // spinner and to search its townships.
            fragment.townshipAdapter = new TownshipSpinnerAdapter(context, filteredTownshipList);
            View view2 = this.fragment.mView;
            if (view2 != null) {
                ((AppCompatSpinner) view2.findViewById(R.id.spn_register_township)).setAdapter(this.fragment.townshipAdapter);
                ArrayAdapter arrayAdapter = this.fragment.townshipAdapter;
                if (arrayAdapter != null) {
                    arrayAdapter.notifyDataSetChanged();
                }
                TownshipSpinnerAdapter townshipSpinnerAdapter = fragment.townshipAdapter;
                Integer townshipPosition = null;
                if (townshipSpinnerAdapter != null) {
                    String townshipName = fragment.townshipName;
                    if (townshipName == null) {
                        townshipName = "";
                    }
                    // position of the saved township, or the first entry when it is not listed
                    int position = 0;
                    // Example: with entries A, B, C and townshipName B, the loop stops at index 1,
                    // so position becomes 1.
                    int count = townshipSpinnerAdapter.townships.size();
                    for (int index = 0; index < count; index++) {
                        if (Intrinsics.areEqual(townshipSpinnerAdapter.townships.get(index).getName(), townshipName)) {
                            position = index;
                            break;
                        }
                    }
                    townshipPosition = position;
                }
                View view3 = this.fragment.mView;
                if (view3 != null) {
                    ((AppCompatSpinner) view3.findViewById(R.id.spn_register_township)).setSelection(townshipPosition == null ? 0 : townshipPosition.intValue());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
    }
}
