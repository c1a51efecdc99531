package app.ecommerce.listener;

/**
 * Text comes before the position it belongs to.
 */
public interface ItemTextListener {
    void onItemTextChanged(String s, int position);
}
