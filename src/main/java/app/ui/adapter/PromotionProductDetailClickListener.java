package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.PromotionProductVO;

/**
 * Sends the product id to onProductSelected. A null product and a null id both send 0, so the delegate
 * cannot tell them apart from a real id of 0.
 */
public final class PromotionProductDetailClickListener implements View.OnClickListener {
    public final PromotionAdapter this$0;
    public final PromotionProductVO $promotion;

    public PromotionProductDetailClickListener(PromotionAdapter promotionAdapter, PromotionProductVO promotionProductVO) {
        super();
        this.this$0 = promotionAdapter;
        this.$promotion = promotionProductVO;
    }

    @Override
    public final void onClick(View view) {
        PromotionAdapter promotionAdapter = this.this$0;
        PromotionProductVO promotionProductVO = this.$promotion;
        long productId = 0L;
        if (promotionProductVO != null) {
            Long id = promotionProductVO.getProductId();
            if (id != null) {
                productId = id;
            }
        }
        promotionAdapter.delegate.onProductSelected(productId);
    }
}
