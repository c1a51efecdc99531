/*
 * Touch handler for the register screen's confirm-password field that switches between masked and
 * plain text when a finger lifts over the field's right-hand icon. It reads and writes the
 * fragment's isPasswordVisible flag and swaps the icon between ic_eye and ic_hide, so the flag and
 * the icon stay in step. Every use of the fragment's rootView is checked first and throws, naming
 * mView, if it was never set.
 */
package app.ui.fragments;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;

import app.ui.MaskingTransformation;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterConfirmPasswordVisibilityTouchListener implements View.OnTouchListener {
    public final RegisterFragment fragment;

    public RegisterConfirmPasswordVisibilityTouchListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        RegisterFragment this$0 = this.fragment;
        RegisterFragment.Companion companion = RegisterFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only ACTION_UP is handled. Returning false for all other actions leaves down
        // and move events to the field itself.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // rawX is the lift position in screen coordinates.
        float rawX = motionEvent.getRawX();
        View view2 = this$0.rootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        // The field's right edge, where the icon area ends.
        int right = ((AppCompatEditText) view2.findViewById(R.id.et_confirm_password)).getRight();
        View view3 = this$0.rootView;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        // Index 2 is the right compound drawable. The tap counts only at or beyond right minus the
        // icon width: with right 1000 and an icon 48 wide, x must be at least 952.
        if (rawX < right - ((AppCompatEditText) view3.findViewById(R.id.et_confirm_password)).getCompoundDrawables()[2].getBounds().width()) {
            // A lift left of the icon returns false, so the field still handles it as a normal
            // tap.
            return false;
        }
        // When isPasswordVisible is false, the masking is dropped, ic_eye is shown and the flag is
        // set true. The other branch reverses all three. Returning true consumes the tap.
        if (!this$0.isPasswordVisible) {
            View view4 = this$0.rootView;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
            ((AppCompatEditText) view4.findViewById(R.id.et_confirm_password)).setTransformationMethod(null);
            View view5 = this$0.rootView;
            if (view5 != null) {
                ((AppCompatEditText) view5.findViewById(R.id.et_confirm_password)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye, 0);
                this$0.isPasswordVisible = true;
                return true;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        View view6 = this$0.rootView;
        if (view6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        ((AppCompatEditText) view6.findViewById(R.id.et_confirm_password)).setTransformationMethod(new MaskingTransformation());
        View view7 = this$0.rootView;
        if (view7 != null) {
            ((AppCompatEditText) view7.findViewById(R.id.et_confirm_password)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide, 0);
            this$0.isPasswordVisible = false;
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }
}
