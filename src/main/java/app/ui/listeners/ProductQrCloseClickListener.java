/*
 * Closes the product QR screen when the bound view is tapped.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ProductQrActivity;

public final class ProductQrCloseClickListener implements View.OnClickListener {
    public final ProductQrActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public ProductQrCloseClickListener(ProductQrActivity productQrActivity) {
        this.activity = productQrActivity;
    }
}
