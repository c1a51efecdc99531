package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.CartItemVO;

/**
 * Quantity callbacks pass both counts, so the receiver can compute the change without stored
 * state.
 */
public interface CartItemListener {
    void onCartItemSelected(CartItemVO cartItem, boolean selected);

    void onCartQuantityIncreased(CartItemVO cartItem, int before_quantity, int after_quantity);

    void onCartQuantityDecreased(CartItemVO cartItem, int before_quantity, int after_quantity);
}
