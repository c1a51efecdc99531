/*
 * Closes the notification screen when the bound view is tapped.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.NotificationActivity;

public final class NotificationCloseClickListener implements View.OnClickListener {
    public final NotificationActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public NotificationCloseClickListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }
}
