/*
 * Turns the confirm-password field's end icon into a show/hide toggle. When a finger is lifted
 * over the end drawable, it flips the activity's confirmPasswordVisible flag. It also swaps the
 * text between plain and masked, and the icon between ic_eye and ic_hide. Every other touch is
 * left to the field itself.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.SetPasswordEcommerceActivity;

import app.ui.MaskingTransformation;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordVisibilityTouchListener implements View.OnTouchListener {
    public final SetPasswordEcommerceActivity activity;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean handled = true;
        SetPasswordEcommerceActivity.Companion companion = SetPasswordEcommerceActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int action = event.getAction();
        // only an ACTION_UP on the end drawable of the field toggles the visibility
        if (action == MotionEvent.ACTION_UP) {
            float rawX = event.getRawX();
            float right = (float) ((AppCompatEditText) activity.findViewCached(R.id.et_confirm_password)).getRight();
            // Index 2 of getCompoundDrawables() is the right-hand drawable; the field must have
            // one set for getBounds() to work.
            float drawableWidth = (float) ((AppCompatEditText) activity.findViewCached(R.id.et_confirm_password)).getCompoundDrawables()[2].getBounds().width();
            // Example: with right at 1000 and a drawable 60 wide, a rawX of 940 or more counts as
            // a tap on the icon.
            boolean onDrawable = rawX >= right - drawableWidth;
            if (!onDrawable) {
                handled = false;
            }
        } else {
            handled = false;
        }

        if (handled) {
            // The visible state uses no transformation, so the text shows plainly, with the ic_eye
            // icon. The hidden state uses MaskingTransformation with the ic_hide icon.
            if (!activity.confirmPasswordVisible) {
                ((AppCompatEditText) activity.findViewCached(R.id.et_confirm_password)).setTransformationMethod(null);
                ((AppCompatEditText) activity.findViewCached(R.id.et_confirm_password)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_eye, 0);
                activity.confirmPasswordVisible = true;
            } else {
                ((AppCompatEditText) activity.findViewCached(R.id.et_confirm_password)).setTransformationMethod(new MaskingTransformation());
                ((AppCompatEditText)activity.findViewCached(R.id.et_confirm_password)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_hide, 0);
                activity.confirmPasswordVisible = false;
            }
        }

        // Returning true consumes the lifted touch so the field does not also react to it.
        // Returning false lets the EditText handle the event normally, for example to place the
        // cursor.
        return handled;
   }

   public PasswordVisibilityTouchListener(SetPasswordEcommerceActivity activity) {
      this.activity = activity;
   }
}
