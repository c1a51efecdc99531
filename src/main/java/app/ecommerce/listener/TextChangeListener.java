package app.ecommerce.listener;

/**
 * Receives the current input string on each change.
 */
public interface TextChangeListener {
    void onInputChanged(String input);
}
