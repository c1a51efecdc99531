package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.InStorePromotionVO;

/**
 * A typed code and a tapped promotion arrive through separate methods.
 */
public interface InStorePromotionListener {
    void onPromoCodeEntered(String code);

    void onInStorePromotionClick(InStorePromotionVO promotion);
}
