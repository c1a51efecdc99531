/*
 * Opens the home screen's navigation drawer from the start edge when the bound view is clicked.
 */
package app.ui.listeners;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

/**
 * Click handler that looks up drawer_layout on every click and calls openDrawer on it.
 */
public final class HomeDrawerOpenListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeDrawerOpenListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        HomeActivity.IntentFactory intentFactory = HomeActivity.companion;
        DrawerLayout drawerLayout = (DrawerLayout) homeActivity.getCachedView(R.id.drawer_layout);
        // Gravity.START means the left edge in left-to-right layouts and the right edge in
        // right-to-left ones. DrawerLayout throws if no drawer is declared with a matching
        // gravity.
        drawerLayout.openDrawer(Gravity.START);
    }
}
