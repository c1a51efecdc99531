/*
 * Checked-change handler tied to one notification. It records the switch state on the owning
 * adapter and forwards the toggle along with that notification.
 */
package app.ui.adapter;

import android.widget.CompoundButton;

import com.pelnolia.ecommerce.models.NotificationVO;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationVO notification;
    public final NotificationAdapter owner;

    public NotificationSwitchListener(NotificationAdapter notificationAdapter, NotificationVO notificationVO) {
        this.owner = notificationAdapter;
        this.notification = notificationVO;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The owner's checked flag is updated first, even when the notification is null; only the
        // delegate call is skipped in that case.
        this.owner.checked = isChecked;
        if (this.notification != null) {
            this.owner.deleteDelegate.onNotificationToggled(this.notification, isChecked);
        }
    }
}
