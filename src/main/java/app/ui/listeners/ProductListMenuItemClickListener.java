/*
 * Click handler that keeps a ProductListActivity and one of its menu items, both fixed at
 * construction.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a click on a menu item's view to onOptionsItemSelected, so it is handled like a normal
 * selection of that item.
 */
public final class ProductListMenuItemClickListener implements View.OnClickListener {

    public final ProductListActivity activity;
    public final MenuItem menuItem;

    public ProductListMenuItemClickListener(ProductListActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {

        ProductListActivity.Companion companion = ProductListActivity.Companion;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        // The boolean that onOptionsItemSelected returns is ignored here, so the click is treated
        // the same whether the activity handled the item or not.
        activity.onOptionsItemSelected(menuItem);
    }
}
