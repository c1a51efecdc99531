package app.ecommerce.listener;

/**
 * Single-method callback for entered text, usable as a lambda.
 */
public interface TextInputListener {
    void onTextInput(String text);
}
