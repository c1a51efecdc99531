package app.ui.listeners;

import android.view.View;
import android.widget.EditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Decrements the quantity on the product detail screen, with a floor of 1.
 */
public final class ProductDetailQuantityDecreaseListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    @Override
    public final void onClick(View view) {
        int companion = ProductDetailActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // At 1 or below the quantity is set to 1 and the field is rewritten to "1", which also replaces any text typed into it.
        if (activity.getQuantity() <= 1) {
            activity.setQuantity(1);
            ((EditText) (activity.findViewById(R.id.tv_quantity_detail))).setText((CharSequence) ("1"));
        } else {
            // For example, 3 becomes 2, and the field shows the new value.
            activity.setQuantity(activity.getQuantity() - 1);
            ((EditText) (activity.findViewById(R.id.tv_quantity_detail))).setText(String.valueOf(activity.getQuantity()));
        }
    }

    public ProductDetailQuantityDecreaseListener(final ProductDetailActivity activity) {
        this.activity = activity;
    }
}
