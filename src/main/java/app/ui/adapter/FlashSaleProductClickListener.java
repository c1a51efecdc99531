/*
 * Forwards taps on flash-sale product cards to the FlashSaleAdapter delegate as a product id.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.PromotionProductVO;

/**
 * Tap on a flash-sale card: sends the product's id to the delegate's onProductSelected. A null product
 * does nothing, and a null id is sent as 0.
 */
public final class FlashSaleProductClickListener implements View.OnClickListener {
    public final PromotionProductVO product;
    public final FlashSaleAdapter owner;

    public FlashSaleProductClickListener(PromotionProductVO product, FlashSaleAdapter owner) {
        this.product = product;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.product != null) {
            // getProductId returns a boxed Long, so it is null-checked before unboxing. For
            // example, a product with id 42 sends 42L, and one with no id sends 0L.
            Long productId = this.product.getProductId();
            this.owner.delegate.onProductSelected(productId == null ? 0L : productId.longValue());
        }
    }
}
