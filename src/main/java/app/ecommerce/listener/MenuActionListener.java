package app.ecommerce.listener;

/**
 * All four menu actions must be implemented, even ones a screen never shows.
 */
public interface MenuActionListener {
    void onEditClick();

    void onDeleteClick();

    void onShareClick();

    void onReportClick();
}
