/*
 * Runs on a java.util.Timer thread. It only posts the fragment's slider runnable to the slider
 * handler, so the page change runs on the handler's thread.
 */
package app.coupon;

import android.os.Handler;

import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class AutoScrollTimerTask extends TimerTask {
    public final CouponFragment carousel;

    public AutoScrollTimerTask(CouponFragment couponFragment) {
        carousel = couponFragment;
    }

    @Override
    public final void run() {
        Handler sliderHandler = carousel.sliderHandler;
        // The handler and the runnable must both be set on the fragment before the timer first
        // fires, or these null checks throw.
        Intrinsics.checkNotNull(sliderHandler);
        Runnable sliderRunnable = carousel.sliderRunnable;
        Intrinsics.checkNotNull(sliderRunnable);
        sliderHandler.post(sliderRunnable);
    }
}
