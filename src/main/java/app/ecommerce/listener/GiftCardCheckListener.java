/*
 * Delivers a gift card check response along with the gift card string checked.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.network.response.CheckGiftCardResponse;

public interface GiftCardCheckListener {
    void onGiftCardChecked(CheckGiftCardResponse response, String giftCard);
}
