package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.pelnolia.ecommerce.R;

import java.util.Objects;

/**
 * Builds one non-cancelable loading dialog on first use and reuses it afterwards.
 */
public final class LoadingDialog {

    public Dialog dialog;

    public final Dialog getDialog(Context context) {

        Window window;

        // Only the first Context passed is used; later calls reuse that dialog.
        if (this.dialog == null) {
            Dialog dialog2 = new Dialog(context);
            this.dialog = dialog2;
            // No title bar is drawn.
            dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Dialog dialog3 = this.dialog;
            if (dialog3 != null) {
                dialog3.setCancelable(false);
            }
            Dialog dialog4 = this.dialog;
            if (dialog4 != null) {
                dialog4.setContentView(R.layout.layout_loading);
            }
            Dialog dialog5 = this.dialog;
            if (!(dialog5 == null || (window = dialog5.getWindow()) == null)) {
                // Only the loading layout shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            Dialog dialog6 = this.dialog;
            if (dialog6 != null) {
                dialog6.setCancelable(false);
            }
        }
        Dialog dialog7 = this.dialog;
        // Calling again while it is already showing does not show it twice.
        if (!(dialog7 != null && dialog7.isShowing())) {
            Dialog dialog8 = this.dialog;
            if (dialog8 != null) {
                dialog8.show();
            }
        }
        Dialog dialog9 = this.dialog;
        Objects.requireNonNull(dialog9);
        return dialog9;
    }

    /** Same as getDialog: shows the loading dialog, building it on first use. */
    public final Dialog showDialog(Context context) {
        return getDialog(context);
    }

    /** Same as getDialog: shows the loading dialog, building it on first use. */
    public final Dialog show(Context context) {
        return getDialog(context);
    }

    /** The dialog built by getDialog(Context), or null before the first show. */
    public final Dialog getDialog() {
        return this.dialog;
    }

    /** Hides the loading dialog when it is showing. */
    public final void dismiss() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
