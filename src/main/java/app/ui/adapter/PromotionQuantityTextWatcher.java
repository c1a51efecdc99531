/*
 * TextWatcher on a promotion row's quantity field. onTextChanged parses each edit into the
 * product's quantity, and an emptied field becomes 0 both in the model and on screen. The other
 * two callbacks do nothing. The holder is used only to find tv_quantity when the field is reset.
 */
package app.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.adapters.BaseRecyclerAdapter;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.PromotionProductVO;
import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the typed quantity into the product while the user edits the field.
 */
public final class PromotionQuantityTextWatcher implements TextWatcher {
    public final PromotionProductVO product;
    public final BaseRecyclerAdapter<PromotionProductVO>.BaseViewHolder holder;

    public PromotionQuantityTextWatcher(PromotionProductVO product, BaseRecyclerAdapter<PromotionProductVO>.BaseViewHolder holder) {
        this.product = product;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Throws if the text is null.
        Intrinsics.checkNotNull(s);
        // The whole text is parsed. For example, "12" sets 12, "-5" sets -5, and "1 2" or "-"
        // leaves the quantity as it was.
        if (s.length() > 0) {
            try {
                if (product != null) {
                    // A number beyond int range also throws, so it is caught below like any other
                    // bad input.
                    product.setQuantity(Integer.parseInt(s.toString()));
                }

            } catch (Exception e) {
                // input that is not a valid number leaves the quantity unchanged
            }
        } else {
            // Even with a null product, the field below is still reset to "0".
            if (product != null) {
                product.setQuantity(0);
            }

            AppCompatEditText tvQuantity = holder.itemView.findViewById(R.id.tv_quantity);
            // Writing "0" fires this watcher again with non-empty text, which parses to 0, so the
            // re-entry stops after one step.
            tvQuantity.setText("0");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
