/*
 * Click handler that pairs a ProductGridAdapter with one ItemVO.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.ItemVO;

/**
 * Tap on a popular-category product tile: opens the product through the adapter's delegate. A null
 * item does nothing, and a missing product id is sent as 0.
 */
public final class ItemProductClickListener implements View.OnClickListener {
    public final ProductGridAdapter owner;
    public final ItemVO item;

    public ItemProductClickListener(ProductGridAdapter owner, ItemVO item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (this.item != null) {
            Long productId = this.item.getProductId();
            // clickDelegate is read at click time, not at construction. Example: an id of 42 is
            // sent as 42L, and a null id as 0L.
            this.owner.clickDelegate.onProductSelected(productId == null ? 0L : productId.longValue());
        }
    }
}
