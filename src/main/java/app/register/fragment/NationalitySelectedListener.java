/*
 * Switches the identity-document fields of the registration form when a nationality is picked. The
 * picked entry's nationality code from the fragment's nationalityList is stored as idType. That
 * code decides which views in the fragment's mView are shown: code 1 shows the NRC prefix and
 * number inputs with their labels and hides the passport input and label, and code 2 does the
 * reverse. Any other code, or a null one, leaves visibility as it was. mView must be set before
 * either branch runs, or an UninitializedPropertyAccessException naming mView is thrown.
 */
package app.register.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.NationalityType;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NationalitySelectedListener implements AdapterView.OnItemSelectedListener {
    public final RegisterStepFourFragment fragment;

    public NationalitySelectedListener(RegisterStepFourFragment registerStepFourFragment) {
        this.fragment = registerStepFourFragment;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        Integer num;
        RegisterStepFourFragment registerStepFourFragment = this.fragment;
        // Position i indexes nationalityList directly, so the list must follow the spinner's
        // order. A null list or null entry yields a null idType, and no view changes.
        List<NationalityType> list = registerStepFourFragment.nationalityList;
        NationalityType nationalityType;
        if (list == null || (nationalityType = list.get(i)) == null) {
            num = null;
        } else {
            num = nationalityType.getNationalityCode();
        }
        registerStepFourFragment.idType = num;
        // The branching below works on the value just stored on the fragment.
        num = this.fragment.idType;
        // i2 stays View.VISIBLE, so the passport label is shown in the code 2 branch.
        int i2 = View.VISIBLE;
        // code 1 shows the NRC fields, code 2 shows the passport field
        if (num != null && num.intValue() == 1) {
            // mView is read again and null-checked before every lookup; if it is missing at the
            // first check, the exception is thrown before any view has changed.
            View view2 = fragment.mView;
            if (view2 != null) {
                view2.findViewById(R.id.nrc_layout).setVisibility(View.VISIBLE);
                View view3 = fragment.mView;
                if (view3 != null) {
                    view3.findViewById(R.id.nrc_number_layout).setVisibility(View.VISIBLE);
                    View view4 = fragment.mView;
                    if (view4 != null) {
                        view4.findViewById(R.id.lbl_nrc_number).setVisibility(View.VISIBLE);
                        View view5 = fragment.mView;
                        if (view5 != null) {
                            view5.findViewById(R.id.lbl_nrc_prefix).setVisibility(View.VISIBLE);
                            View view6 = fragment.mView;
                            if (view6 != null) {
                                // GONE, not INVISIBLE, so the hidden passport views take no space
                                // in the layout.
                                view6.findViewById(R.id.passport_layout).setVisibility(View.GONE);
                                View view7 = fragment.mView;
                                if (view7 != null) {
                                    view7.findViewById(R.id.lbl_passport).setVisibility(View.GONE);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
        } else if (num != null && num.intValue() == 2) {
            // Mirror of the code 1 branch: the NRC views are removed from the layout and the
            // passport input is shown.
            View view8 = fragment.mView;
            if (view8 != null) {
                view8.findViewById(R.id.nrc_layout).setVisibility(View.GONE);
                View view9 = fragment.mView;
                if (view9 != null) {
                    view9.findViewById(R.id.nrc_number_layout).setVisibility(View.GONE);
                    View view10 = fragment.mView;
                    if (view10 != null) {
                        view10.findViewById(R.id.lbl_nrc_number).setVisibility(View.GONE);
                        View view11 = fragment.mView;
                        if (view11 != null) {
                            view11.findViewById(R.id.lbl_nrc_prefix).setVisibility(View.GONE);
                            View view12 = fragment.mView;
                            if (view12 != null) {
                                view12.findViewById(R.id.passport_layout).setVisibility(View.VISIBLE);
                                View view13 = fragment.mView;
                                if (view13 != null) {
                                    view13.findViewById(R.id.lbl_passport).setVisibility(i2);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mView");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
        }
    }
}
