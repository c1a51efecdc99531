/*
 * Receives one notification's detail with a tag; failures are reported as a message through
 * onRequestFailed.
 */
package app.ecommerce.callback;

import app.net.listener.ApiListener;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceNotiDetailResponse;

public interface NotificationDetailCallback extends ApiListener, BaseCallback {
    void onNotificationDetail(String tag, EcommerceNotiDetailResponse response);
}
