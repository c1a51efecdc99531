/*
 * Click listener that passes a view click to WishlistActivity.onOptionsItemSelected with the
 * stored MenuItem. This way the click runs the same handling as choosing that item from the menu.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.WishlistActivity;

public final class WishlistMenuItemListener implements View.OnClickListener {
    public final WishlistActivity activity;
    public final MenuItem menuItem;

    public WishlistMenuItemListener(WishlistActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        WishlistActivity wishlistActivity = this.activity;
        int defaultValue = WishlistActivity.DEFAULT_VALUE;
        wishlistActivity.onOptionsItemSelected(menuItem);
    }
}
