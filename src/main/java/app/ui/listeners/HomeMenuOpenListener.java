/*
 * Shows a new HomeFragment from the home drawer. It closes the drawer, stores the activity in
 * HomeFragment's static appContext, and asks the activity to show the new fragment with false and
 * an empty tag.
 */
package app.ui.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

import app.ui.fragments.HomeFragment;
import kotlin.jvm.internal.Intrinsics;

public final class HomeMenuOpenListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeMenuOpenListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        HomeActivity.IntentFactory companion = HomeActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((DrawerLayout) activity.getCachedView(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        Intrinsics.checkNotNullParameter(activity, "context");
        // appContext is assigned before the fragment is created and shown, so the value is in
        // place when the fragment starts; the static field keeps a reference to this activity.
        HomeFragment.appContext = activity;
        // Each tap builds a new HomeFragment instead of reusing one.
        activity.showFragment(new HomeFragment(), false, "");
    }
}
