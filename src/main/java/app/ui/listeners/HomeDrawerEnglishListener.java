/*
 * Switches the app to English from the home drawer: it closes the drawer from its start edge, then
 * asks the home activity to change the language to "en".
 */
package app.ui.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDrawerEnglishListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeDrawerEnglishListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        HomeActivity.IntentFactory companion = HomeActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((DrawerLayout) activity.getCachedView(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        // This runs only after closeDrawer has been called, so the drawer is told to close before
        // the language changes.
        activity.changeLanguage("en");
    }
}
