package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.ecommerce.InStorePromotionVO;

/**
 * A promotion's post URL and a tapped promotion arrive through separate methods.
 */
public interface InStorePromotionListener {
    void onOpenPromotionPost(String postUrl);

    void onInStorePromotionClick(InStorePromotionVO promotion);
}
