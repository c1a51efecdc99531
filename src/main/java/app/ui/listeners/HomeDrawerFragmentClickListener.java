/*
 * Closes the home navigation drawer from the start side and swaps the home content for a new cart
 * fragment.
 */
package app.ui.listeners;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

import app.ui.fragments.CartFragment;

public final class HomeDrawerFragmentClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeDrawerFragmentClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ((DrawerLayout) activity._$_findCachedViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
        // A fresh CartFragment is built on each tap, so no cart view state carries over from an
        // earlier visit.
        activity.replaceFragment(new CartFragment(), false);
    }
}
