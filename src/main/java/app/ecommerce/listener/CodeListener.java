package app.ecommerce.listener;

/**
 * Single-method callback for an entered code.
 */
public interface CodeListener {
    void onCodeEntered(String code);
}
