/*
 * Receives promotion types, promo items and flash sale products, each with a tag; failures arrive
 * via onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.FlashSaleProductResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.GetPromoItemResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.PromotionTypeResponse;

public interface PromotionCallback extends ApiListener, BaseCallback {
    void onPromotionType(String tag, PromotionTypeResponse response);

    void onPromoItem(String tag, GetPromoItemResponse response);

    /**
     * Same signature as in HomeCallback, so a class implementing both has one body for it.
     */
    void onFlashSaleProduct(String tag, FlashSaleProductResponse response);
}
