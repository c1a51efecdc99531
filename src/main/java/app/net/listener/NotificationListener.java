/*
 * Single callback delivering a NotificationResponse with its message, plus ApiListener's error
 * hooks.
 */
package app.net.listener;

import com.pelnolia.ecommerce.network.response.NotificationResponse;

public interface NotificationListener extends ApiListener {
    void onNotifications(String message, NotificationResponse response);
}
