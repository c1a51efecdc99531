/*
 * Adds onSessionInvalid, taking a message, to the callback interfaces that extend it.
 */
package app.ecommerce.callback;

public interface SessionCallback {
    void onSessionInvalid(String message);
}
