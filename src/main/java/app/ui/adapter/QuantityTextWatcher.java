/*
 * Keeps a product's quantity in step with the text typed into a row's tvQuantity field. Only
 * onTextChanged acts; it parses the text into the quantity on each edit.
 */
package app.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class QuantityTextWatcher implements TextWatcher {
    public final ProductVO $product;
    public final BaseRecyclerAdapter<ProductVO>.BaseViewHolder $viewHolder;

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public QuantityTextWatcher(ProductVO $product, BaseRecyclerAdapter<ProductVO>.BaseViewHolder $viewHolder) {
        this.$product = $product;
        this.$viewHolder = $viewHolder;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNull(s);
        // Non-empty text is parsed. Text such as "abc", or a number too large for an int, throws;
        // the exception is swallowed and the quantity stays as it was. A null product is skipped.
        if (s.length() > 0) {
            try {
                ProductVO $product = this.$product;
                if ($product != null) {
                    $product.setQuantity(Integer.parseInt(s.toString()));
                    return;
                }
                return;
            } catch (Exception ignored) {
                return;
            }
        }
        // Empty text sets the quantity to 0 and writes "0" back. That fires this method again with
        // one character, which parses to 0 and stops there.
        ProductVO $product2 = this.$product;
        if ($product2 != null) {
            $product2.setQuantity(0);
        }
        ((AppCompatEditText) this.$viewHolder.itemView.findViewById(R.id.tvQuantity)).setText("0");
    }
}
