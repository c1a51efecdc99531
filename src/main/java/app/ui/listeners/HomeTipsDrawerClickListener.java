/*
 * Drawer item handler on the home screen that closes the navigation drawer from its start edge and
 * opens the tips and knowledge screen.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.activities.ecommerce.TipsAndKnowledgeActivity;

public final class HomeTipsDrawerClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View v) {
        ((DrawerLayout) activity.findCachedViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        // The intent is built from the application context but started through the activity, so no
        // new-task flag is needed.
        Context applicationContext = activity.getApplicationContext();
        activity.startActivity(new Intent(applicationContext, TipsAndKnowledgeActivity.class));
    }

    public HomeTipsDrawerClickListener(HomeActivity activity) {
        this.activity = activity;
    }
}
