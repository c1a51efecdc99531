package app.ecommerce.listener;

/**
 * Single-method callback, so implementers can supply it as a lambda.
 */
public interface TextSelectionListener {
    void onTextSelected(String text);
}
