/*
 * Receives branch-by-address and checkout preload results with a tag, a delivery detail update
 * without one, and request-failure or session-invalid messages.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.BranchByAddressResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckoutPreloadResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateDeliveryDetailAddressResponse;

public interface DeliveryCheckoutCallback extends ApiListener, BaseCallback, SessionCallback {
    void onBranchByAddress(String tag, BranchByAddressResponse response);

    void onCheckoutPreload(String tag, CheckoutPreloadResponse response);

    /**
     * Shares this signature with DeliveryAddressCallback, so a class implementing both has one
     * body for it.
     */
    void onDeliveryDetailUpdated(UpdateDeliveryDetailAddressResponse response);
}
