/*
 * Click handler that keeps the NotificationActivity it was built with.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.NotificationActivity;

/**
 * Forwards every click to the notification screen's action handler; the clicked view is not used.
 */
public final class NotificationCancelClickListener implements View.OnClickListener {
    public final NotificationActivity activity;

    @Override
    public final void onClick(View view) {
        // Leaves the activity's select mode through resetSelectMode, and what that resets is
        // decided in the activity.
        activity.resetSelectMode();
    }

    public NotificationCancelClickListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }
}
