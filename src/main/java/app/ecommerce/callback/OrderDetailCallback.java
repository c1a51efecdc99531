/*
 * Receives order detail, customer preload, NrcName, member form and cancel reason results, and
 * must handle both request-failure and session-invalid messages.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.NrcNameResponse;
import com.pelnolia.ecommerce.network.response.RequestMemberFormResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerPreloadResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.OrderCancelReasonResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.OrderDetailResponse;

public interface OrderDetailCallback extends ApiListener, BaseCallback, SessionCallback {
    void onOrderDetail(String tag, OrderDetailResponse response);

    void onCustomerPreload(String tag, CustomerPreloadResponse response);

    void onNrcName(String tag, NrcNameResponse response);

    void onMemberForm(String tag, RequestMemberFormResponse response);

    /**
     * Only this method has no tag; its signature matches OrderCancelCallback's, as does
     * onOrderDetail's, so one implementation serves both interfaces.
     */
    void onOrderCancelReasons(OrderCancelReasonResponse response);
}
