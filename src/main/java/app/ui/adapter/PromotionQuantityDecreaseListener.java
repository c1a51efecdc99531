/*
 * Minus button of a promotion row: it lowers the promotion's quantity by one and writes the result
 * into the row's tv_quantity field, stopping at one.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.PromotionProductVO;

/**
 * Decrements a promotion's quantity. The view given here is the row holding tv_quantity, not the
 * clicked view.
 */
public final class PromotionQuantityDecreaseListener implements View.OnClickListener {
    public final PromotionProductVO promotion;
    /**
     * Row view searched for tv_quantity; the view passed to onClick is not used.
     */
    public final View view;

    public PromotionQuantityDecreaseListener(PromotionProductVO promotionProductVO, View view) {
        this.promotion = promotionProductVO;
        this.view = view;
    }

    /**
     * At quantity 1 the model is left alone and the field is rewritten to "1". This also replaces
     * whatever else was typed there.
     */
    @Override
    public final void onClick(View view) {
        // The quantity never drops below one.
        if (this.promotion.getQuantity() == 1) {
            ((AppCompatEditText) this.view.findViewById(R.id.tv_quantity)).setText("1");
        } else {
            // For example, 3 becomes 2, and the field then shows the model's new value.
            this.promotion.setQuantity(this.promotion.getQuantity() - 1);
            ((AppCompatEditText) this.view.findViewById(R.id.tv_quantity)).setText(String.valueOf(this.promotion.getQuantity()));
        }
    }
}
