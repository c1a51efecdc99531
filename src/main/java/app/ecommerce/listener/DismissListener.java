package app.ecommerce.listener;

/**
 * No-argument callback; the receiver does its own cleanup.
 */
public interface DismissListener {
    void onDismiss();
}
