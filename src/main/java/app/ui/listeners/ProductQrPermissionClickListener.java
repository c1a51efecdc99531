/*
 * Requests the camera permission when a button of a dialog is pressed. Which button was pressed is
 * ignored.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.pelnolia.ecommerce.activities.ecommerce.ProductQrActivity;

public final class ProductQrPermissionClickListener implements DialogInterface.OnClickListener {
    public final ProductQrActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Below API 23 nothing is requested, because those versions grant permissions at install
        // time rather than at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The number is the request code, so the activity's permission-result handler has to
            // check for the same value.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 200);
        }
    }

    public ProductQrPermissionClickListener(ProductQrActivity productQrActivity) {
        this.activity = productQrActivity;
    }
}
