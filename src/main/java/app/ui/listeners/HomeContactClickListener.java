/*
 * Handles the home drawer's contact entry by closing the drawer from its start edge and then
 * opening the contact screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ContactUsActivity;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

public final class HomeContactClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        ((DrawerLayout) activity._$_findCachedViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        // Here the activity itself is the intent's context, unlike the profile entry, which uses
        // the application context.
        activity.startActivity(new Intent(activity, ContactUsActivity.class));
    }

    public HomeContactClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
