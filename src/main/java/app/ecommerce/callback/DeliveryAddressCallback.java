/*
 * Receives delivery address lists, saved or deleted addresses and delivery detail updates;
 * failures arrive as a message through onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.DeleteAddressResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.DeliveryAddressResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.SaveUpdateAddressResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateDeliveryDetailAddressResponse;

public interface DeliveryAddressCallback extends ApiListener, BaseCallback {
    void onDeliveryAddress(String tag, DeliveryAddressResponse response);

    void onAddressSaved(String tag, SaveUpdateAddressResponse response);

    /**
     * This is the only method here with no tag; its signature matches DeliveryCheckoutCallback's,
     * so one implementation answers both interfaces.
     */
    void onDeliveryDetailUpdated(UpdateDeliveryDetailAddressResponse response);

    void onAddressDeleted(String tag, DeleteAddressResponse response);
}
