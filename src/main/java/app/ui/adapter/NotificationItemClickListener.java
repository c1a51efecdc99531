/*
 * Row click listener with the same rule as the description listener.
 * owner.delegate.onNotificationRead runs only for a non-null notification whose getHasDetail()
 * equals 1; null, 0 or any other value leaves the click without effect. A null owner throws before
 * any check.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.NotificationVO;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the notification detail when the notification has one.
 *
 */
public final class NotificationItemClickListener implements View.OnClickListener {

  public final NotificationVO notification;

  public final NotificationAdapter owner;

  @Override
  public final void onClick(final View it) {
    Intrinsics.checkNotNullParameter(owner, "this$0");
    int showDetail = 0;
    if (notification != null) {
      final Integer hasDetail = notification.getHasDetail();
      if (hasDetail != null && hasDetail.intValue() == 1) {
        showDetail = 1;
      }
    }
    if (showDetail != 0) {
      owner.delegate.onNotificationRead(notification);
    }
  }

  public NotificationItemClickListener(final NotificationVO notification,
          final NotificationAdapter owner) {
    this.notification = notification;
    this.owner = owner;
  }
}
