/*
 * Handles touches on the set-password screen's password field, treating a release over its
 * right-hand compound drawable as a tap on a show or hide toggle. Each such tap flips the
 * activity's passwordVisible flag, switches the field between plain text and
 * MaskingTransformation, and swaps the right-hand icon to match. Other touches return false, so
 * the field keeps its own focus, cursor and typing behavior.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.SetPasswordEcommerceActivity;

import app.ui.MaskingTransformation;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordVisibilityToggleListener implements View.OnTouchListener {

    public final SetPasswordEcommerceActivity activity;

    public PasswordVisibilityToggleListener(SetPasswordEcommerceActivity setPasswordEcommerceActivity) {
        this.activity = setPasswordEcommerceActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        SetPasswordEcommerceActivity owner = activity;

        SetPasswordEcommerceActivity.Companion companion = SetPasswordEcommerceActivity.Companion;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The toggle fires once per tap on release, not on press.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Touch released over the trailing drawable toggles the password visibility
            if (event.getRawX() >= ((AppCompatEditText) owner.findViewCached(R.id.et_password)).getRight() - ((AppCompatEditText) owner.findViewCached(R.id.et_password)).getCompoundDrawables()[2].getBounds().width()) {
                // A null transformation shows the password as plain text with the eye icon, while
                // the masked state uses MaskingTransformation with the hide icon; the flag is
                // updated last in each branch.
                if (!owner.passwordVisible) {
                    ((AppCompatEditText) owner.findViewCached(R.id.et_password)).setTransformationMethod(null);
                    ((AppCompatEditText) owner.findViewCached(R.id.et_password)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye, 0);
                    owner.passwordVisible = true;
                } else {
                    ((AppCompatEditText) owner.findViewCached(R.id.et_password)).setTransformationMethod(new MaskingTransformation());
                    ((AppCompatEditText) owner.findViewCached(R.id.et_password)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide, 0);
                    owner.passwordVisible = false;
                }
                // Returning true consumes the release, so the field does not also handle it as an
                // ordinary tap.
                return true;
            }
        }
        return false;
    }

}
