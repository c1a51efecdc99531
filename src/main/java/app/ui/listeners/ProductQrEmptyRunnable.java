/*
 * Provides one shared Runnable that does nothing when run.
 */
package app.ui.listeners;

public final class ProductQrEmptyRunnable implements Runnable {
    /**
     * A single shared instance serves every caller.
     */
    public static final ProductQrEmptyRunnable INSTANCE = new ProductQrEmptyRunnable();

    @Override
    public final void run() {
        // does nothing
    }
}
