/*
 * Reports only the integer index of a selected item, with no object attached.
 */
package app.ecommerce.listener;

public interface IndexListener {
    void onIndexSelected(int index);
}
