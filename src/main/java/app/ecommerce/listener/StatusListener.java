package app.ecommerce.listener;

/**
 * Four status callbacks; none carries data.
 */
public interface StatusListener {

    void onPending();

    void onRunning();

    void onDone();

    void onFailed();
}
