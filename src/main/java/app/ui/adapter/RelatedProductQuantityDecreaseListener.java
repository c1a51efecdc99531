/*
 * Minus control bound per product card with the product and the card view. Each click reads the
 * quantity from the model, not from the text field.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

/**
 * Minus control of a product card: lowers the quantity by one, never below 1, and shows it in
 * tv_quantity.
 */
public final class RelatedProductQuantityDecreaseListener implements View.OnClickListener {
    public final ProductVO product;
    /**
     * Card view searched for tv_quantity; the clicked view is ignored.
     */
    public final View view;

    public RelatedProductQuantityDecreaseListener(ProductVO product, View view) {
        this.product = product;
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        // For example, 4 becomes 3 and the field shows "3"; at 1 only the text is rewritten to
        // "1".
        if (this.product.getQuantity() == 1) {
            ((AppCompatEditText) this.view.findViewById(R.id.tv_quantity)).setText("1");
        } else {
            this.product.setQuantity(this.product.getQuantity() - 1);
            ((AppCompatEditText) this.view.findViewById(R.id.tv_quantity)).setText(String.valueOf(this.product.getQuantity()));
        }
    }
}
