/*
 * Routes a click on a view to the product detail activity's onOptionsItemSelected with a fixed
 * menu item. The view then gets the same handling as choosing that item from the options menu.
 */
package app.ui.listeners;

import android.view.MenuItem;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public final MenuItem menuItem;

   @Override
   public void onClick(View view) {
        int defaultCode = ProductDetailActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The boolean returned by onOptionsItemSelected is ignored.
        activity.onOptionsItemSelected(menuItem);
   }

   public MenuItemClickListener(ProductDetailActivity activity, MenuItem menuItem) {
      this.activity = activity;
      this.menuItem = menuItem;
   }
}
