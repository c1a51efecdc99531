/*
 * Click handler for a product row's plus button that raises the product's quantity by one and
 * shows the new value in the row's quantity label.
 */
package app.ui.adapter;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

import kotlin.jvm.internal.Intrinsics;

public final class ProductIncrementClickListener implements View.OnClickListener {
    public final ProductVO product;
    public final View view;

    public ProductIncrementClickListener(ProductVO product, View view) {
        this.product = product;
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        View layout = this.view;
        Intrinsics.checkNotNullParameter(layout, "$this_with");
        // The stored quantity changes first so that the label shows the new value, e.g. 2 becomes
        // 3.
        product.setQuantity(product.getQuantity() + 1);
        ((MaterialTextView) layout.findViewById(R.id.tvQuantity)).setText(String.valueOf(product.getQuantity()));
    }
}
