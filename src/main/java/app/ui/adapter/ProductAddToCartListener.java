/*
 * On click, asks the owning ProductListAdapter's delegate to buy the stored product. It passes the
 * item id, the quantity and the variation id, each read null-tolerantly from the product.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.ItemVO;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

import app.ecommerce.listener.ProductActionListener;
import kotlin.jvm.internal.Intrinsics;

public final class ProductAddToCartListener implements View.OnClickListener {
    public final ProductListAdapter owner;

    public final ProductVO product;

    public ProductAddToCartListener(ProductListAdapter productActions, ProductVO productVO) {
        this.owner = productActions;
        this.product = productVO;
    }

    @Override
    public final void onClick(View view) {
        ProductVO productVO = this.product;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ProductActionListener productActionListener = owner.delegate;
        // The fallbacks differ by field. A null product, item or id gives item id 0. A null
        // product gives quantity 0. The variation id stays null when the product or item is null.
        // For example, item id 42 with no variation sends (42, quantity, null).
        long itemId = 0L;
        if (productVO != null) {
            ItemVO item = productVO.getItem();
            if (item != null) {
                Long id = item.getId();
                if (id != null) {
                    itemId = id;
                }
            }
        }
        int quantity = productVO == null ? 0 : productVO.getQuantity();
        Long variationId = null;
        if (productVO != null) {
            ItemVO item = productVO.getItem();
            if (item != null) {
                variationId = item.getItemVariationId();
            }
        }
        productActionListener.onBuyProduct(itemId, quantity, variationId);
    }
}
