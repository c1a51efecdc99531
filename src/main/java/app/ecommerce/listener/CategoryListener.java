/*
 * Reports a clicked product category together with its row position.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.ProductCategoryVO;

public interface CategoryListener {
    void onCategoryClick(ProductCategoryVO category, int position);
}
