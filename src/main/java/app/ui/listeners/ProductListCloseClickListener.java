/*
 * Closes the product list screen by finishing its activity when the bound view is tapped.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity;

public final class ProductListCloseClickListener implements View.OnClickListener {
    public final ProductListActivity activity;

    public ProductListCloseClickListener(ProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.finish();
    }
}
