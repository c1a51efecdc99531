/*
 * Hands the password typed in a dialog back to the caller.
 */
package app.ecommerce.listener;

/**
 * Receives the entered password when the dialog is submitted.
 */
public interface PasswordEntryListener {
    void onPasswordSubmitted(String password);
}
