/*
 * Closes the product detail screen on a click by calling finish on the activity given at
 * construction.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;

public final class ProductDetailFinishListener implements View.OnClickListener {

    public final ProductDetailActivity activity;

    public ProductDetailFinishListener(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }

}
