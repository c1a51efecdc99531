/*
 * Handles the minus button for a product's quantity. It lowers the product's stored quantity by
 * one and shows the new value in the row's quantity field, but stops at 1.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

import kotlin.jvm.internal.Intrinsics;

public final class QuantityDecrementListener implements View.OnClickListener {
    public final View view;

    public final ProductVO product;

    public QuantityDecrementListener(ProductVO productVO, View view) {
        this.product = productVO;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        ProductVO productVO = this.product;
        View rootView = this.view;
        Intrinsics.checkNotNullParameter(rootView, "$this_with");
        // At 1 or below, the quantity is left unchanged and the field is reset to "1". For
        // example, 3 becomes 2, 1 stays 1, and a stored 0 stays 0 while the field shows "1".
        if (productVO.getQuantity() <= 1) {
            ((AppCompatEditText) rootView.findViewById(R.id.tvQuantity)).setText("1");
            return;
        }
        // The product's own quantity is changed first, and the field is then refreshed from it.
        productVO.setQuantity(productVO.getQuantity() - 1);
        ((AppCompatEditText) rootView.findViewById(R.id.tvQuantity)).setText(String.valueOf(productVO.getQuantity()));
    }
}
