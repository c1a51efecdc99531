/*
 * Toggles the password field between masked and plain text when a touch ends over the field's
 * right compound drawable. LoginFragment.loginPending holds the state. True means the text is
 * shown: the next tap masks it, sets ic_hide and clears the flag. False means masked: the next tap
 * removes the transformation, sets ic_eye and sets the flag.
 */
package app.ui.fragments;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;

import app.ui.MaskingTransformation;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordVisibilityTouchListener implements View.OnTouchListener {
    public final LoginFragment loginFragment;

    public PasswordVisibilityTouchListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int code = LoginFragment.defaultCode;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        // Other actions return false so the field still receives them.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        View rootView = loginFragment.mView;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        } else if (motionEvent.getRawX() < ((float) (((AppCompatEditText) rootView.findViewById(R.id.et_password)).getRight() - ((AppCompatEditText) loginFragment.mView.findViewById(R.id.et_password)).getCompoundDrawables()[2].getBounds().width()))) {
            return false;
        } else {
            // True means the password is currently shown, so this branch masks it again.
            if (loginFragment.loginPending) {
                View hideRoot = loginFragment.mView;
                if (hideRoot != null) {
                    ((AppCompatEditText) hideRoot.findViewById(R.id.et_password)).setTransformationMethod(new MaskingTransformation());
                    hideRoot = loginFragment.mView;
                    if (hideRoot != null) {
                        ((AppCompatEditText) hideRoot.findViewById(R.id.et_password)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide, 0);
                        loginFragment.loginPending = false;
                        // Returning true consumes the release, so the field does not also handle
                        // it as an ordinary tap.
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
            View showRoot = loginFragment.mView;
            if (showRoot != null) {
                ((AppCompatEditText) showRoot.findViewById(R.id.et_password)).setTransformationMethod(null);
                showRoot = loginFragment.mView;
                if (showRoot != null) {
                    ((AppCompatEditText) showRoot.findViewById(R.id.et_password)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye, 0);
                    // The flag is set only after the icon change succeeds, so it always matches
                    // the visible state.
                    loginFragment.loginPending = true;
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
    }
}
