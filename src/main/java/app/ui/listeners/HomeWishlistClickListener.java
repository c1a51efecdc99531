/*
 * Drawer item on the home screen that closes the navigation drawer and then opens the wishlist
 * screen. The home activity is used as the launching context.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.activities.ecommerce.WishlistActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeWishlistClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        HomeActivity.IntentFactory companion = HomeActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((DrawerLayout) activity.getCachedView(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        Intrinsics.checkNotNullParameter(activity, "context");
        // The explicit intent names WishlistActivity directly, and no extras or flags are added,
        // so the wishlist receives nothing from the home screen.
        Intent intent = new Intent(activity, WishlistActivity.class);
        activity.startActivity(intent);
    }

    public HomeWishlistClickListener(final HomeActivity activity) {
        this.activity = activity;
    }
}
