/*
 * Keeps the main activity's toolbar navigation icon in step with its fragment back stack. While
 * entries are stacked, the icon becomes a back arrow that goes back. When the stack is empty, it
 * returns to the drawer icon, which opens the navigation drawer.
 */
package app.base;

import androidx.appcompat.widget.Toolbar;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import java.util.Objects;

import androidx.fragment.app.FragmentManager;

public final class BackStackChangedListener implements androidx.fragment.app.FragmentManager.OnBackStackChangedListener {

    public final MainActivity activity;

    public BackStackChangedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        // Any count above zero means a fragment was pushed, so the up arrow is shown;
        // requireNonNull below throws if the activity has no action bar.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.drawerToggle.setDrawerIndicatorEnabled(false);
            activity.drawerToggle.setHomeAsUpIndicator(R.drawable.ic_back);
            Objects.requireNonNull(activity.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            ((Toolbar) activity.findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new NavigateBackListener(activity));

        } else {
            activity.resetToolbar();
            activity.drawerToggle.setDrawerIndicatorEnabled(false);
            activity.drawerToggle.setHomeAsUpIndicator(R.drawable.ic_nav);

            activity.setSupportActionBar((Toolbar) activity.findCachedViewById(R.id.toolbar));
            activity.drawerToggle.syncState();

            ((Toolbar) activity.findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new DrawerOpenListener(activity));
        }
    }
}
