package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

/**
 * Single-method callback, usable as a lambda for product taps.
 */
public interface ProductListener {
    void onProductClick(ProductVO product);
}
