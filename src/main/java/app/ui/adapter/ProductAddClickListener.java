/*
 * Click handler for a wish-list product that collects the item id, quantity and variation id and
 * forwards them as a purchase request to the wish-list adapter's delegate.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.ItemVO;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

import app.ecommerce.listener.ProductActionListener;
import kotlin.jvm.internal.Intrinsics;

public final class ProductAddClickListener implements View.OnClickListener {

    public final WishListAdapter owner;
    public final ProductVO product;

    public ProductAddClickListener(WishListAdapter owner, ProductVO product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public final void onClick(View it) {
        WishListAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        ProductActionListener listener = adapter.delegate;
        // A missing product, item or id leaves the id at 0 rather than failing.
        long itemId = 0L;
        if (product != null) {
            ItemVO item = product.getItem();
            if (item != null) {
                Long id = item.getId();
                if (id != null) {
                    itemId = id;
                }
            }
        }
        // A null product gives quantity 0, and the variation id stays null unless both the product
        // and its item exist.
        int quantity = product == null ? 0 : product.getQuantity();
        Long variationId = null;
        if (product != null) {
            ItemVO item = product.getItem();
            if (item != null) {
                variationId = item.getItemVariationId();
            }
        }
        listener.onBuyProduct(itemId, quantity, variationId);
    }
}
