/*
 * Timer task that posts the service-detail activity's bannerRunnable to its handler on each run,
 * moving the work from the Timer thread onto the handler's thread. A null handler or runnable
 * makes the run throw.
 */
package app.ui.listeners;

import android.os.Handler;

import com.pelnolia.ecommerce.activities.ecommerce.OurServiceDetailActivity;

import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class OurServicePostTask extends TimerTask {

    public final OurServiceDetailActivity activity;

    public OurServicePostTask(OurServiceDetailActivity activity) {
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
