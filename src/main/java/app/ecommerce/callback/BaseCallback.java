package app.ecommerce.callback;

/**
 * Shared failure hook. Every ApiListener callback here extends it except RegisterCallback.
 */
public interface BaseCallback {
    void onRequestFailed(String message);
}
