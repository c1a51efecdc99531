/*
 * Handles a pick in the NRC number spinner. It stores the chosen entry's number text as nrcNo and
 * its id as nrcNumberIndex on RegisterStepFourFragment, and then requests the matching NRC name
 * list. The fragment's showDialog is called first. The request then goes through the fragment's
 * ContactViewModel, and an NrcNameCallback built on that view model handles the asynchronous
 * reply. mViewModel must be set, or an UninitializedPropertyAccessException is thrown after the
 * dialog is already shown.
 */
package app.register.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.pelnolia.ecommerce.models.NrcNo;
import com.pelnolia.ecommerce.network.request.NrcNameRequest;

import app.network.ContactViewModel;
import app.network.NrcNameCallback;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NrcNoSelectedListener implements AdapterView.OnItemSelectedListener {
    public final RegisterStepFourFragment fragment;

    public NrcNoSelectedListener(RegisterStepFourFragment registerStepFourFragment) {
        this.fragment = registerStepFourFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        String str;
        Integer num = null;
        RegisterStepFourFragment registerStepFourFragment = this.fragment;
        List<NrcNo> list = registerStepFourFragment.nrcNoList;
        NrcNo nrcNo;
        if (list == null || (nrcNo = list.get(i)) == null) {
            str = null;
        } else {
            str = nrcNo.getNrcNo();
        }
        registerStepFourFragment.nrcNo = str;
        // Both fields come from the same entry at position i; a null list or entry leaves each of
        // them null.
        List<NrcNo> list2 = fragment.nrcNoList;
        NrcNo selectedNrcNo;
        if (list2 != null && (selectedNrcNo = list2.get(i)) != null) {
            num = selectedNrcNo.getId();
        }
        fragment.nrcNumberIndex = num;
        // load the NRC names that belong to the selected NRC number
        Integer num2 = fragment.nrcNumberIndex;
        NrcNameRequest nrcNameRequest = new NrcNameRequest();
        // The NRC number's id goes into the request's divisionId, and a missing id is sent as 0.
        // Example: an entry with id 7 sends 7.
        nrcNameRequest.setDivisionId(num2 == null ? 0 : num2.intValue());
        fragment.showDialog();
        ContactViewModel viewModel = fragment.mViewModel;
        if (viewModel != null) {
            Intrinsics.checkNotNullParameter(nrcNameRequest, "request");
            viewModel.apiService.getNrcNameList(nrcNameRequest).enqueue(new NrcNameCallback(viewModel));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
    }
}
