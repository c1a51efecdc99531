package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.NotificationVO;

/**
 * Read and selection toggle are separate events for the same notification type.
 */
public interface NotificationListener {
    void onNotificationRead(NotificationVO notification);

    void onNotificationSelectionToggled(NotificationVO notification);
}
