/*
 * Reports a clicked product detail item together with its index.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.ProductDetailItemVO;

public interface ProductDetailListener {
    void onProductDetailClick(int index ,ProductDetailItemVO productDetailItem);
}
