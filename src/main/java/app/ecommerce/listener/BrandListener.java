/*
 * Hands the BrandVO of a clicked brand to the implementer.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.BrandVO;

public interface BrandListener {
    void onBrandClick(BrandVO brand);
}
