/*
 * Handles the services entry in the home navigation drawer. It closes the drawer from the start
 * edge, then starts ServicesActivity with no extras while the home activity stays open underneath.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.activities.ecommerce.ServicesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeServicesClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeServicesClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        HomeActivity.IntentFactory intentFactory = HomeActivity.companion;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        ((DrawerLayout) homeActivity.getCachedView(R.id.drawer_layout)).closeDrawer(Gravity.START);
        // The drawer is shut before the new screen starts, so it is already closed when the user
        // comes back.
        Intrinsics.checkNotNullParameter(homeActivity, "context");
        Intent intent = new Intent(homeActivity, ServicesActivity.class);
        homeActivity.startActivity(intent);
    }
}
