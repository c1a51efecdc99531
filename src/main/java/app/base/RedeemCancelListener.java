/*
 * Cancel button of the point-redeem dialog. It records a redeem_point event flagged
 * redeem_point_cancel in both the app logger and Firebase Analytics, then closes the dialog. It
 * leaves redeemQuantity alone and sends no request.
 */
package app.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.pelnolia.ecommerce.activities.MainActivity;

public final class RedeemCancelListener implements View.OnClickListener {
    public final MainActivity activity;
    public final AlertDialog dialog;

    public RedeemCancelListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("redeem_point_cancel", true);
        activity.getLogger().logEvent("redeem_point", bundle);
        activity.getFirebaseAnalytics().logEvent("redeem_point", bundle);
        dialog.dismiss();
    }
}
