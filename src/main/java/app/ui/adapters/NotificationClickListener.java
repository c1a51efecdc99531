/*
 * Forwards a click on a notification row to the adapter's delegate as a read event for the
 * notification bound when the listener was made.
 */
package app.ui.adapters;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationClickListener implements android.view.View.OnClickListener {
    public final app.ui.adapters.NotificationAdapter adapter;
    public final com.pelnolia.ecommerce.models.NotificationVO notification;

    public NotificationClickListener(app.ui.adapters.NotificationAdapter adapter, com.pelnolia.ecommerce.models.NotificationVO notification) {
        super();
        this.adapter = adapter;
        this.notification = notification;
    }

    @java.lang.Override()
    public final void onClick(android.view.View it) {
        Intrinsics.checkNotNullParameter(this.adapter, "this$0");
        // Only the adapter is checked for null; the stored notification is passed on as is.
        this.adapter.delegate.onNotificationRead(this.notification);
    }
}
