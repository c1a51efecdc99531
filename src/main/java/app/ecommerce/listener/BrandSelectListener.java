/*
 * Notifies the implementer which BrandVO was chosen as the selected brand.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.BrandVO;

public interface BrandSelectListener {
    void onBrandSelected(BrandVO brand);
}
