/*
 * Lets a wish list row ask its screen to remove a product.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

/**
 * The wish list row's remove button passes its product.
 */
public interface WishlistRemoveListener {
    void onRemoveFromWishlist(ProductVO product);
}
