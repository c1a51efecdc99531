package app.net.listener;

/**
 * Shared callbacks: a plain message, an error with its code, and a transport failure.
 */
public interface ApiListener {
    void showMessage(String msg);

    void showError(String msg, int errorCode);

    void showNetworkError();

    /** An error with its code, under the name the view models use: shown as showError. */
    default void onError(String msg, int errorCode) {
        showError(msg, errorCode);
    }

    /** A 401/1048 reply: the message goes to showMessage, as the other callbacks do for these codes. */
    default void onSessionExpired(String msg) {
        showMessage(msg);
    }

    /** A transport failure (onFailure): shown as showNetworkError. */
    default void onNetworkFailure() {
        showNetworkError();
    }

    /** A transport failure (onFailure), as the loyalty callbacks name it: shown as showNetworkError. */
    default void onRequestFailed() {
        showNetworkError();
    }

    /** An error with its code, as the home, point-history and wallet callbacks name it: shown as showError. */
    default void onApiError(String msg, int errorCode) {
        showError(msg, errorCode);
    }
}
