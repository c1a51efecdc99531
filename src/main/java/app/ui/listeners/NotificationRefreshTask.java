/*
 * Timer task that advances the notification detail banner by posting the activity's banner
 * runnable to its handler.
 */
package app.ui.listeners;

import android.os.Handler;

import com.pelnolia.ecommerce.activities.ecommerce.NotificationDetailActivity;

import java.util.TimerTask;

public final class NotificationRefreshTask extends TimerTask {
    public final NotificationDetailActivity activity;

    public NotificationRefreshTask(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Handler bannerHandler = activity.bannerHandler;
        Runnable bannerRunnable = activity.bannerRunnable;
        // Timer tasks run on the timer's background thread, so the view work is handed to the
        // handler's thread instead of being done here.
        bannerHandler.post(bannerRunnable);
    }
}
