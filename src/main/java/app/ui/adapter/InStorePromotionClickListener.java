/*
 * Forwards a row click to the adapter delegate's onInStorePromotionClick with the promotion the
 * row was bound to. A null promotion makes no call.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.InStorePromotionVO;

public final class InStorePromotionClickListener implements View.OnClickListener {
    public final InStorePromotionVO $promotion;
    public final InStorePromotionAdapter this$0;

    public InStorePromotionClickListener(InStorePromotionVO promotion, InStorePromotionAdapter inStorePromotionAdapter) {
        super();
        this.$promotion = promotion;
        this.this$0 = inStorePromotionAdapter;
    }

    @Override
    public final void onClick(View view) {
        InStorePromotionVO promotionVO = this.$promotion;
        InStorePromotionAdapter adapter = this.this$0;
        // The delegate is read from the adapter at click time, so assigning a new adapter.delegate
        // also affects rows that were already bound.
        if (promotionVO != null) {
            adapter.delegate.onInStorePromotionClick(promotionVO);
            return;
        }
    }
}
