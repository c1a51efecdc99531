package app.ecommerce.listener;

/**
 * No-argument callback; the receiver decides what to retry.
 */
public interface RetryListener {
    void onRetry();
}
