package app.ecommerce.listener;

/**
 * Receives only the new position.
 */
public interface ItemPositionListener {
    void onItemPositionChanged(int position);
}
