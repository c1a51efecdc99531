/*
 * Drawer item handler on the home screen. It closes the navigation drawer at the start edge and
 * then calls the activity's logout handler.
 */
package app.ui.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDrawerCloseListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        HomeActivity.IntentFactory companion = HomeActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((DrawerLayout) activity.getCachedView(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        activity.onLogoutClick();
    }

    public HomeDrawerCloseListener(final HomeActivity activity) {
        super();
        this.activity = activity;
    }
}
