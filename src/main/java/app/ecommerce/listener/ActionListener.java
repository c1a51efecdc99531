package app.ecommerce.listener;

/**
 * Two-button contract; which action counts as primary is left to the caller.
 */
public interface ActionListener {
    void onPrimaryAction();

    void onSecondaryAction();
}
