/*
 * Click listener that closes the notification detail screen by calling finish on the
 * NotificationDetailActivity it was given.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.NotificationDetailActivity;

public final class NotificationDetailCloseListener implements View.OnClickListener {
    public final NotificationDetailActivity activity;

    public NotificationDetailCloseListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int defaultId = NotificationDetailActivity.defaultId;
        activity.finish();
    }
}
