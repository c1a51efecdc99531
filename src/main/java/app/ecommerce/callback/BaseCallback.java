/*
 * Adds a single failure method, taking a message string, to ApiListener.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;

public interface BaseCallback extends ApiListener {
    void onRequestFailed(String message);
}
