/*
 * Click handler for a product row's minus button that lowers the product's quantity by one and
 * shows it in the row, holding at 1 once it gets there.
 */
package app.ui.adapter;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDecrementClickListener implements View.OnClickListener {
    public final ProductVO product;
    public final View view;

    public ProductDecrementClickListener(ProductVO product, View view) {
        this.product = product;
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        View layout = this.view;

        Intrinsics.checkNotNullParameter(layout, "$this_with");
        // At 1 only the label is rewritten; e.g. 2 becomes 1 and a further click keeps 1. The
        // product is read without a null check.
        if (product.getQuantity() == 1) {
            ((MaterialTextView) layout.findViewById(R.id.tvQuantity)).setText("1");
        } else {
            product.setQuantity(product.getQuantity() - 1);
            ((MaterialTextView) layout.findViewById(R.id.tvQuantity)).setText(String.valueOf(product.getQuantity()));
        }
    }
}
