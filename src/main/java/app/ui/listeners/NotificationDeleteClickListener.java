/*
 * Handles the notification screen's delete button in two stages. With at least one notification
 * selected it shows a confirmation dialog whose cancel and ok buttons get their own listeners.
 * With none selected it instead shows the delete bar, turns on select mode and clears every
 * selection through the view model. The selection it checks is rebuilt by the list observer on
 * every list change, so the result depends on the latest emission.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.NotificationActivity;

public final class NotificationDeleteClickListener implements View.OnClickListener {
    public final NotificationActivity activity;

    @Override
    public final void onClick(View view) {
        if (activity.getDeleteSelection().size() > 0) {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_delete_notification, null);
            // show() returns the dialog, which both button listeners then receive.
            AlertDialog dialog = new AlertDialog.Builder(activity, R.style.CustomAlertDialog).setView(dialogView).show();
            ((Button) dialogView.findViewById(R.id.btn_cancel))
                    .setOnClickListener(new DialogDismissClickListener(dialog));
            ((MaterialButton) dialogView.findViewById(R.id.btn_ok))
                    .setOnClickListener(new NotificationDeleteConfirmListener(activity, dialog));
        } else {
            // Nothing selected yet: switch to selection mode instead
            ConstraintLayout layout = (ConstraintLayout) activity.findViewById(R.id.cl_delete);
            ViewExtensionsKt.setVisible(layout, true, false, 2);
            activity.setSelectMode(true);
            // Clearing every selection through the view model is expected to emit a new list,
            // which makes the list observer reset the selected count and delete selection.
            activity.getViewModel().setAllSelected(false);
        }
    }

    public NotificationDeleteClickListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }
}
