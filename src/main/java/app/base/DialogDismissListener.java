/*
 * Closes the dialog, then shows a coupon fragment in the main activity. The fragment is built from
 * an empty string, the activity and the value 1, and is passed to replaceFragment with true as its
 * second argument.
 */
package app.base;

import android.app.AlertDialog;
import android.view.View;

import app.coupon.MyCouponFragment;
import com.pelnolia.ecommerce.activities.MainActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final MainActivity activity;

    public DialogDismissListener(AlertDialog dialog, MainActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        activity.replaceFragment(MyCouponFragment.newInstance("", activity, 1), true);
    }
}
