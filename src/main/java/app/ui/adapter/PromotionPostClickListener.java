package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.InStorePromotionVO;

/**
 * Passes the promotion's post URL to the delegate's onOpenPromotionPost. A null promotion does
 * nothing, and a null URL is passed unchanged.
 */
public final class PromotionPostClickListener implements View.OnClickListener {
    public final InStorePromotionVO $promotion;
    public final InStorePromotionAdapter this$0;

    public PromotionPostClickListener(InStorePromotionVO inStorePromotionVO, InStorePromotionAdapter inStorePromotionAdapter) {
        super();
        this.$promotion = inStorePromotionVO;
        this.this$0 = inStorePromotionAdapter;
    }

    @Override
    public final void onClick(View view) {
        InStorePromotionVO promotion = this.$promotion;
        InStorePromotionAdapter adapter = this.this$0;
        if (promotion != null) {
            adapter.delegate.onOpenPromotionPost(promotion.getPostUrl());
            return;
        }
    }
}
