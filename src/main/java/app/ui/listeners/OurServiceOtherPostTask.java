/*
 * Timer task that posts the other service-detail activity's bannerRunnable to that activity's
 * handler on each run. This moves the banner work off the Timer's background thread onto the
 * handler's thread. The run throws if the handler or the runnable is null.
 */
package app.ui.listeners;

import android.os.Handler;

import com.pelnolia.ecommerce.activities.ecommerce.OurServiceDetailOtherActivity;

import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class OurServiceOtherPostTask extends TimerTask {

    public final OurServiceDetailOtherActivity activity;

    public OurServiceOtherPostTask(OurServiceDetailOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Handler handler = activity.handler;
        Intrinsics.checkNotNull(handler);

        Runnable bannerRunnable = activity.bannerRunnable;
        Intrinsics.checkNotNull(bannerRunnable);

        handler.post(bannerRunnable);
    }
}
