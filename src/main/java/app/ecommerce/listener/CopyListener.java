package app.ecommerce.listener;

/**
 * Receives the text that was copied.
 */
public interface CopyListener {
    void onTextCopied(String text);
}
