package app.net.listener;

/**
 * Shared callbacks: a plain message, an error with its code, and a transport failure.
 */
public interface ApiListener {
    void showMessage(String msg);

    void showError(String msg, int errorCode);

    void showNetworkError();
}
