/*
 * Opens the gallery screen for the product shown on the detail page, passing the product id and a
 * position of 1 as intent extras.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.GalleryActivity;
import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;

public final class GalleryClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;
    public GalleryClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Long productIdValue = activity.getProductId();
        long productId;
        // A missing product id is sent as 0, so the "productId" extra is always a long.
        if (productIdValue == null) {
            productId = 0L;
        } else {
            productId = productIdValue;
        }

        Intent intent = new Intent(activity, GalleryActivity.class).putExtra("position", 1).putExtra("productId", productId);
        activity.startActivity(intent);
    }
}
