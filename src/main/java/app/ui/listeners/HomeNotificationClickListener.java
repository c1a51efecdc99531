/*
 * Opens the notification screen from the home screen by starting NotificationActivity with an
 * explicit intent. No extras are added, so the new screen receives nothing from this click, and
 * the home activity stays in the back stack.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.activities.ecommerce.NotificationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeNotificationClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeNotificationClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        HomeActivity.IntentFactory companion = HomeActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(activity, "context");
        // An explicit intent names the target class, so no intent resolution across apps is
        // involved.
        activity.startActivity(new Intent(activity, NotificationActivity.class));
    }
}
