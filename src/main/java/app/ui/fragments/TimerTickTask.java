/*
 * Moves work from a TimerTask thread onto the HomeFragment's bannerHandler by posting
 * bannerRunnable on each run, so the runnable executes on that handler's thread.
 */
package app.ui.fragments;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

import java.util.TimerTask;

public final class TimerTickTask extends TimerTask {
    public final HomeFragment owner;

    public TimerTickTask(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void run() {
        Handler handler;
        HomeFragment homeFragment = this.owner;
        // A null bannerHandler skips the tick. When a handler is set, a null bannerRunnable fails
        // checkNotNull.
        if ((handler = homeFragment.bannerHandler) != null) {
            Runnable runnable = homeFragment.bannerRunnable;
            Intrinsics.checkNotNull(runnable);
            handler.post(runnable);
        }
    }
}
