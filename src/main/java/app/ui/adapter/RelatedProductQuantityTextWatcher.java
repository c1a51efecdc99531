/*
 * TextWatcher on a product card's quantity field. Only onTextChanged does work: it parses the
 * whole text into the product's quantity on every edit. The view holder is kept only to reach
 * tv_quantity when the emptied field has to be refilled.
 */
package app.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

import app.ui.adapters.BaseRecyclerAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the product's quantity in step with what is typed in the quantity field.
 */
public final class RelatedProductQuantityTextWatcher implements TextWatcher {
    /**
     * View holder whose tv_quantity is rewritten when the field is emptied.
     */
    public final BaseRecyclerAdapter<ProductVO>.BaseViewHolder bindItem;

    public final ProductVO product;

    public RelatedProductQuantityTextWatcher(ProductVO productVO, BaseRecyclerAdapter<ProductVO>.BaseViewHolder baseViewHolder) {
        this.product = productVO;
        this.bindItem = baseViewHolder;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // A null sequence throws here.
        Intrinsics.checkNotNull(charSequence);
        // Negative input such as "-3" parses and is stored as is.
        if (charSequence.length() > 0) {
            try {
                ProductVO productVO = this.product;
                if (productVO != null) {
                    // Text that does not parse, such as "12a" or a number past the int range, is
                    // ignored and the quantity keeps its last value.
                    productVO.setQuantity(Integer.parseInt(charSequence.toString()));
                }
            } catch (Exception unused) {
            }
        } else {
            // Emptying the field sets the quantity to 0 and writes "0" back into tv_quantity.
            ProductVO productVO = this.product;
            // The field is refilled even with no product. Writing "0" calls this method again with
            // non-empty text, which parses to 0, so the re-entry ends after one step.
            if (productVO != null) {
                productVO.setQuantity(0);
            }
            ((AppCompatEditText) this.bindItem.itemView.findViewById(R.id.tv_quantity)).setText("0");
        }
    }
}
