/*
 * Receives home data, flash sale products, delivery addresses and saved addresses, each with a
 * tag, and failure messages via onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.DeliveryAddressResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceHomeResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.FlashSaleProductResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.SaveUpdateAddressResponse;

public interface HomeCallback extends ApiListener, BaseCallback {
    void onHome(String tag, EcommerceHomeResponse response);

    void onFlashSaleProduct(String tag, FlashSaleProductResponse response);

    /**
     * These two share signatures with DeliveryAddressCallback, so one implementation of each
     * serves both interfaces.
     */
    void onDeliveryAddress(String tag, DeliveryAddressResponse response);

    void onAddressSaved(String tag, SaveUpdateAddressResponse response);
}
