/*
 * Receives order detail, cancel reasons and the cancelled order, with onRequestFailed and
 * onSessionInvalid for errors.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.OrderCancelReasonResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.OrderDetailResponse;

public interface OrderCancelCallback extends ApiListener, BaseCallback, SessionCallback {
    void onOrderDetail(String tag, OrderDetailResponse response);

    /**
     * A cancellation result arrives as an OrderDetailResponse, the same type that onOrderDetail
     * receives.
     */
    void onOrderCancelled(String tag, OrderDetailResponse response);

    void onOrderCancelReasons(OrderCancelReasonResponse response);
}
