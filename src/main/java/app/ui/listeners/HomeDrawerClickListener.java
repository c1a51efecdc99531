/*
 * Click handler on the home screen that closes the navigation drawer from its start edge and then
 * opens the FAQ screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.FAQNewActivity;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

public final class HomeDrawerClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public HomeDrawerClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, FAQNewActivity.class);
        // The cast requires drawer_layout to be a DrawerLayout present in the home layout.
        DrawerLayout drawerLayout = (DrawerLayout)activity._$_findCachedViewById(R.id.drawer_layout);

        // The drawer is closed before the FAQ activity starts, so it is not still open when the
        // user comes back to the home screen.
        drawerLayout.closeDrawer(GravityCompat.START);
        activity.startActivity(intent);
    }
}
