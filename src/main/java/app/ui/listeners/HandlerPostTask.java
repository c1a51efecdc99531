/*
 * Timer task that moves work onto the product detail activity's Handler. Each run posts the
 * activity's Runnable there, so it executes on the handler's thread and not on the timer thread.
 */
package app.ui.listeners;

import android.os.Handler;

import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;

import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public final class HandlerPostTask extends TimerTask {
    public final ProductDetailActivity activity;

    public HandlerPostTask(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Handler handler = activity.getHandler();
        // Both the handler and the runnable must be set before the timer fires, or this throws.
        Intrinsics.checkNotNull(handler);
        Runnable runnable = activity.getRunnable();
        Intrinsics.checkNotNull(runnable);
        handler.post(runnable);
    }
}
