package app.ecommerce.listener;

/**
 * Three load phases, each with its own method; none carries data.
 */
public interface LoadStateListener {
    void onLoadStarted();

    void onLoadSucceeded();

    void onLoadFailed();
}
