/*
 * Keeps the product detail quantity in step with the quantity field as the user types. Only the
 * text-changed callback does any work; the other two callbacks are empty.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;

public final class ProductDetailQuantityWatcher implements TextWatcher {
    public final ProductDetailActivity activity;

    @Override
    public void afterTextChanged(Editable editable) {
    }

    public ProductDetailQuantityWatcher(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Typing "12" sets the quantity to 12, while "1a" or a number too large for an int fails
        // to parse and leaves the quantity as it was.
        if (charSequence.length() > 0) {
            try {
                this.activity.setQuantity(Integer.parseInt(charSequence.toString()));
            } catch (Exception e) {
                // non-numeric input keeps the previous quantity
            }
        } else {
            // Clearing the field sets the quantity to 0 and writes "0" back, which fires this
            // watcher again with non-empty text and parses to the same 0.
            activity.setQuantity(0);
            ((EditText) activity.findViewById(R.id.tv_quantity_detail)).setText("0");
        }
    }
}
