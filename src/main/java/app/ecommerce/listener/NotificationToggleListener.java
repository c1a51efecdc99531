/*
 * Delivers a notification together with a boolean toggle flag for it.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.NotificationVO;

public interface NotificationToggleListener {
    void onNotificationToggled(NotificationVO notification, boolean toggle);
}
