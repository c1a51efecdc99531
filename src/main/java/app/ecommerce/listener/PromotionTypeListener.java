/*
 * Reports a selected promotion type together with its list position.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.PromotionTypeVO;

public interface PromotionTypeListener {
    void onPromotionTypeSelected(PromotionTypeVO promotionType, int position);
}
