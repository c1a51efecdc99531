package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.NotificationVO;

/**
 * Read and dismissed are separate events for the same notification type.
 */
public interface NotificationListener {
    void onNotificationRead(NotificationVO notification);

    void onNotificationDismissed(NotificationVO notification);
}
