/*
 * Handles the plus button on a product row: it raises the product's quantity by one, then writes
 * the new value into the row's tvQuantity field, so 4 becomes "5".
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

import kotlin.jvm.internal.Intrinsics;

public final class ProductPlusListener implements android.view.View.OnClickListener {
    public final ProductVO $product;
    public final View $this_with;

    public ProductPlusListener(ProductVO $product, View $this_with) {
        this.$product = $product;
        this.$this_with = $this_with;
    }

    @Override
    public final void onClick(View it) {
        ProductVO $product = this.$product;
        View $this_with = this.$this_with;
        Intrinsics.checkNotNullParameter($this_with, "$this_with");
        // Writing the text also fires the QuantityTextWatcher that ProductListAdapter attaches to
        // tvQuantity, which parses "5" back into the same quantity.
        $product.setQuantity($product.getQuantity() + 1);
        ((AppCompatEditText)
                $this_with.findViewById(R.id.tvQuantity))
                .setText(String.valueOf($product.getQuantity()));
    }
}
