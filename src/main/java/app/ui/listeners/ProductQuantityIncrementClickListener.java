/*
 * Raises the product detail quantity by one on each click and writes the new value into the
 * quantity field.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;

public final class ProductQuantityIncrementClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    @Override
    public final void onClick(View v) {
        // No upper limit is applied here, so each tap adds one: 1 becomes 2, then 3.
        activity.setQuantity(activity.getQuantity() + 1);
        ((EditText) activity.findViewById(R.id.tv_quantity_detail)).setText(String.valueOf(activity.getQuantity()));
    }

    public ProductQuantityIncrementClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }
}
