package app.ecommerce.listener;

/**
 * Receives the message as a plain string.
 */
public interface MessageListener {
    void onMessageReceived(String msg);
}
