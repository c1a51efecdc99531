/*
 * Click listener for a notification's check box. A non-null notification goes to
 * owner.delegate.onNotificationSelectionToggled; a null one makes the click do nothing, although a
 * null owner still throws first.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.NotificationVO;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes a click on the notification's check box to the adapter's delegate.
 *
 */
public final class NotificationCheckListener implements View.OnClickListener {

  public final NotificationVO notification;

  public final NotificationAdapter owner;

  @Override
  public final void onClick(final View it) {
    Intrinsics.checkNotNullParameter(owner, "this$0");
    if (notification != null) {
      owner.delegate.onNotificationSelectionToggled(notification);
    }
  }

  public NotificationCheckListener(final NotificationVO notification,
          final NotificationAdapter owner) {
    this.notification = notification;
    this.owner = owner;
  }
}
