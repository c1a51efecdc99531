/*
 * Dismisses the AlertDialog passed to the constructor whenever the bound view is clicked; every
 * click targets that same dialog instance.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.NotificationActivity;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogDismissClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int instance = NotificationActivity.INITIAL_PAGE;

        this.dialog.dismiss();
    }
}
