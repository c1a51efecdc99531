/*
 * Opens the wishlist screen from the home screen's navigation drawer. It closes the drawer from
 * the start edge first, so the drawer is already shut when the user comes back. It then starts
 * WishlistActivity with an intent built from the application context.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.activities.ecommerce.WishlistActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WishlistNavClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public WishlistNavClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        HomeActivity.IntentFactory companion = HomeActivity.companion;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        ((DrawerLayout) activity.getCachedView(R.id.drawer_layout)).closeDrawer(GravityCompat.START);

        Context context = activity.getApplicationContext();

        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");

        Intrinsics.checkNotNullParameter(context, "context");

        Intent intent = new Intent(context, WishlistActivity.class);

        // Starting through the activity rather than the application context means no
        // FLAG_ACTIVITY_NEW_TASK is needed, even though the intent was built with the application
        // context.
        activity.startActivity(intent);
    }
}
