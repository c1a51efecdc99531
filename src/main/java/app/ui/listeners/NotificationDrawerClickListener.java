/*
 * Home screen drawer handler that closes the navigation drawer from its start edge and then opens
 * the notification list screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.activities.ecommerce.NotificationActivity;

public final class NotificationDrawerClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View v) {
        ((DrawerLayout) activity.findCachedViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        // The drawer is closed before navigating, so it is not left open behind the new screen.
        activity.startActivity(new Intent(activity, NotificationActivity.class));
    }

    public NotificationDrawerClickListener(HomeActivity activity) {
        this.activity = activity;
    }
}
