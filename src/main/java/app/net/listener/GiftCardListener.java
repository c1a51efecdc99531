/*
 * Two callbacks, one for a CheckGiftCardResponse and one for a primitive int status, each
 * alongside a message.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.CheckGiftCardResponse;

public interface GiftCardListener extends ApiListener {
    void onGiftCardChecked(String message, CheckGiftCardResponse response);

    void onGiftCardStatus(String message, int status);
}
