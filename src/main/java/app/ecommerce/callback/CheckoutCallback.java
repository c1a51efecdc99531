/*
 * Receives each stage of checkout (preload data, coupon check, bank transfer methods, layer data
 * and the placed order); besides these, implementers handle onRequestFailed and onSessionInvalid
 * messages.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.BankTransferPaymentMethodResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckCouponResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CheckoutOrderPreloadResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.LayerListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.MakeOrderResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.TotalLayerChargeResponse;

public interface CheckoutCallback extends ApiListener, BaseCallback, SessionCallback {
    void onCheckoutOrderPreload(String tag, CheckoutOrderPreloadResponse response);

    void onOrderMade(String tag, MakeOrderResponse response);

    void onCouponChecked(String tag, CheckCouponResponse response);

    void onBankTransferMethods(String tag, BankTransferPaymentMethodResponse response);

    /**
     * The two layer methods get no tag, unlike the other four result methods here, so an
     * implementer cannot tell their calls apart by tag.
     */
    void onLayerList(LayerListResponse response);

    void onTotalLayerCharge(TotalLayerChargeResponse response);
}
