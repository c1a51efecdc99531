package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.CartItemVO;

/**
 * Quantity callbacks pass the adapter's quantity field and the row position.
 */
public interface CartItemListener {
    void onCartItemSelected(CartItemVO cartItem, boolean selected);

    void onUpdateCartQuantity(CartItemVO cartItem, int quantity, int position);

    void onCartQuantityEdited(CartItemVO cartItem, int quantity, int position);
}
