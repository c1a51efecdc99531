/*
 * Card tap handler for PromotionAdapter rows. It keeps the product and adapter from bind time and
 * reads the adapter's delegate only when clicked.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.PromotionProductVO;

/**
 * Sends the product's id to the delegate's onProductSelected. A null product does nothing, and a null
 * id is sent as 0.
 */
public final class PromotionProductCardClickListener implements View.OnClickListener {
    public final PromotionProductVO $product;
    public final PromotionAdapter this$0;

    public PromotionProductCardClickListener(PromotionProductVO promotionProductVO, PromotionAdapter promotionAdapter) {
        super();
        this.$product = promotionProductVO;
        this.this$0 = promotionAdapter;
    }

    @Override
    public final void onClick(View view) {
        PromotionProductVO product = this.$product;
        PromotionAdapter promotionAdapter = this.this$0;
        if (product != null) {
            // getProductId is read once for the null test and again for the value, which the cast
            // unboxes to long; for example, an id of 42 is sent as 42L.
            promotionAdapter.delegate.onProductSelected(product.getProductId() == null ? 0L : (long)product.getProductId());
            return;
        }
    }
}
