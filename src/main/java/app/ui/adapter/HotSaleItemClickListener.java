/*
 * Forwards a tap on a hot-sale card to the owning adapter's delegate with the bound item's product
 * id, sending 0 when the id is null.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.ItemVO;

import app.ecommerce.listener.ProductActionListener;

public final class HotSaleItemClickListener implements View.OnClickListener {
    public final HotSaleItemAdapter owner;
    public final ItemVO item;

    @Override
    public final void onClick(View view) {
        ProductActionListener delegate = owner.delegate;
        Long productId = item.getProductId();
        delegate.onProductSelected(productId == null ? 0L : productId.longValue());
    }

    public HotSaleItemClickListener(HotSaleItemAdapter owner, ItemVO item) {
        this.owner = owner;
        this.item = item;
    }
}
