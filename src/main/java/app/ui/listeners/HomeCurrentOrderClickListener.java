/*
 * Closes the home navigation drawer from the start side and opens the current-orders screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.CurrentOrderActivity;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

public final class HomeCurrentOrderClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeCurrentOrderClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ((DrawerLayout) activity._$_findCachedViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        // A new CurrentOrderActivity is started on every tap, stacked on top of home.
        activity.startActivity(new Intent(activity, CurrentOrderActivity.class));
    }
}
