/*
 * Toggles password visibility in RegisterFragment's et_password field when a finger lifts over the
 * field's right-hand drawable. The fragment's isLocationUpdating flag holds the state. When it is
 * false (masked), a tap clears the transformation method to show plain text, sets the ic_eye icon
 * and stores true. When it is true (shown), a tap applies MaskingTransformation, sets ic_hide and
 * stores false. Returning true consumes the touch, so a tap on the icon does not also act as an
 * edit tap.
 */
package app.ui.fragments;

import android.text.method.TransformationMethod;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;

import app.ui.MaskingTransformation;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordToggleTouchListener implements View.OnTouchListener {
    public final RegisterFragment fragment;

    public PasswordToggleTouchListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        RegisterFragment this$0 = this.fragment;
        RegisterFragment.Companion companion = RegisterFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only a finger lift toggles. Returning false for other
        // actions leaves normal editing touches to the field.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // rawX is a screen coordinate and is compared with the field's right edge minus the width
        // of compound drawable index 2, the right-hand one.
        float rawX = motionEvent.getRawX();
        View root = this$0.rootView;
        if (root != null) {
            int right = ((AppCompatEditText) root.findViewById(R.id.et_password)).getRight();
            View iconRoot = this$0.rootView;
            // With right at 900 and a 60-pixel icon, a lift at x 840 or more toggles, while one at
            // 839 returns false and is left to the field.
            if (iconRoot != null) {
                // Only react to touches on the trailing (right) drawable
                if (rawX < ((float) (right - ((AppCompatEditText) iconRoot.findViewById(R.id.et_password)).getCompoundDrawables()[2].getBounds().width()))) {
                    return false;
                }
                // Every branch looks up rootView again, and a null at any point throws
                // UninitializedPropertyAccessException with the flag unchanged.
                if (!this$0.isLocationUpdating) {
                    View showRoot = this$0.rootView;
                    if (showRoot != null) {
                        ((AppCompatEditText) showRoot.findViewById(R.id.et_password)).setTransformationMethod((TransformationMethod) null);
                        View showIconRoot = this$0.rootView;
                        if (showIconRoot != null) {
                            ((AppCompatEditText) showIconRoot.findViewById(R.id.et_password)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye, 0);
                            // The flag flips only after both the text transformation and the icon
                            // have been updated, so it matches what is on screen.
                            this$0.isLocationUpdating = true;
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                }
                View hideRoot = this$0.rootView;
                if (hideRoot != null) {
                    ((AppCompatEditText) hideRoot.findViewById(R.id.et_password)).setTransformationMethod(new MaskingTransformation());
                    View hideIconRoot = this$0.rootView;
                    if (hideIconRoot != null) {
                        ((AppCompatEditText) hideIconRoot.findViewById(R.id.et_password)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide, 0);
                        // Reset to false to match the masked text and the ic_hide icon, so the
                        // next tap shows the password again.
                        this$0.isLocationUpdating = false;
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }
}
