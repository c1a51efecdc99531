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
    public final void a() {
        if (activity.I3().J() > 0) {
            activity.drawerToggle.g(false);
            activity.drawerToggle.h(R.drawable.ic_back);
            Objects.requireNonNull(activity.N3()).m(true);
            ((Toolbar) activity.findCachedView(R.id.toolbar)).setNavigationOnClickListener(new NavigateBackListener(activity));

        } else {
            activity.resetToolbar();
            activity.drawerToggle.g(false);
            activity.drawerToggle.h(R.drawable.ic_nav);

            activity.Q3((Toolbar) activity.findCachedView(R.id.toolbar));
            activity.drawerToggle.j();

            ((Toolbar) activity.findCachedView(R.id.toolbar)).setNavigationOnClickListener(new DrawerOpenListener(activity));
        }
    }
}
