/*
 * Buy action of a product card in ProductAdapter: on click it reads the product's item and
 * quantity. It then asks the adapter's delegate to buy, passing the item id, the quantity and the
 * item's variation id.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.ItemVO;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

import app.ecommerce.listener.ProductActionListener;

public final class ProductItemClickListener implements View.OnClickListener {
    public final ProductAdapter owner;
    /**
     * Must be non-null; onClick dereferences it without a check.
     */
    public final ProductVO product;

    @Override
    public final void onClick(View view) {
        ProductActionListener delegate = owner.delegate;
        // getItem is read here for the id and again below for the variation id.
        ItemVO item = product.getItem();
        // A null item or a null id is reported as item id 0.
        long itemId = 0L;
        if (item != null) {
            Long id = item.getId();
            if (id != null) {
                itemId = id;
            }
        }
        // The quantity is passed as stored, with no range check here.
        int quantity = product.getQuantity();
        ItemVO variationItem = product.getItem();
        // The variation id is passed as null only when there is no item. Otherwise it is boxed
        // from the item.
        delegate.onBuyProduct(itemId, quantity,
                variationItem == null ? null : Long.valueOf(variationItem.getItemVariationId()));
    }

    public ProductItemClickListener(ProductAdapter owner, ProductVO product) {
        this.owner = owner;
        this.product = product;
    }
}
