/*
 * Drawer item handler on the home screen. It closes the navigation drawer and then starts
 * authentication, passing the home activity itself as the context.
 */
package app.ui.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDrawerNavListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        HomeActivity.IntentFactory companion = HomeActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((DrawerLayout) activity.getCachedView(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        activity.startAuthentication(activity);
    }

    public HomeDrawerNavListener(final HomeActivity activity) {
        super();
        this.activity = activity;
    }
}
