/*
 * Stores the gender chosen in a radio group on RegisterStepFourFragment as the string "Female" or
 * "Male".
 */
package app.register.fragment;

import android.widget.RadioGroup;

import com.pelnolia.ecommerce.R;

import kotlin.jvm.internal.Intrinsics;

public final class GenderChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final RegisterStepFourFragment fragment;

    public GenderChangeListener(RegisterStepFourFragment registerStepFourFragment) {
        this.fragment = registerStepFourFragment;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        RegisterStepFourFragment registerStepFourFragment = this.fragment;
        Intrinsics.checkNotNullParameter(registerStepFourFragment, "this$0");
        // Any other checked id, including -1 when the group is cleared, leaves the previous gender
        // value unchanged.
        if (i == R.id.rbtn_female) {
            registerStepFourFragment.gender = "Female";
        } else if (i == R.id.rbtn_male) {
            registerStepFourFragment.gender = "Male";
        }
    }
}
