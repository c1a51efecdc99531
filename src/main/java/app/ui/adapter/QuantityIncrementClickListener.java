/*
 * On click, raises the bound product's quantity by one and writes the new value into the
 * tv_quantity field of the stored row view, not the clicked view.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

import kotlin.jvm.internal.Intrinsics;

public final class QuantityIncrementClickListener implements View.OnClickListener {
    public final ProductVO product;
    public final View view;

    public QuantityIncrementClickListener(ProductVO product, View view) {
        this.product = product;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // Throws if no row view was stored, before the quantity is touched.
        Intrinsics.checkNotNullParameter(this.view, "$this_with");
        // There is no upper bound: a quantity of 3 becomes 4, and the field below then shows "4".
        product.setQuantity(product.getQuantity() + 1);
        ((AppCompatEditText) this.view.findViewById(R.id.tv_quantity)).setText(String.valueOf(product.getQuantity()));
    }
}
