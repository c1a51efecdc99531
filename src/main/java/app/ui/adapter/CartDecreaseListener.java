/*
 * Click handler for a cart row's decrease control. It lowers the quantity shown in the row's
 * tvQuantity field by one, never below 1, and marks the item as button-clicked. It then calls the
 * checkout adapter's delegate with the item, the adapter's quantity field and the row position.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.CartItemVO;
import kotlin.jvm.internal.Intrinsics;

public final class CartDecreaseListener implements View.OnClickListener {

    public final CartItemVO item;
    public final View view;
    public final CheckoutItemAdapter adapter;
    public final int position;

    public CartDecreaseListener(CartItemVO item, View view, CheckoutItemAdapter adapter, int position) {
        this.item = item;
        this.view = view;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        Intrinsics.checkNotNullParameter(view, "$this_with");
        Intrinsics.checkNotNullParameter(adapter, "this$0");

        // A count of 1 stays at 1, so the shown quantity never reaches zero; for example, a count
        // of 3 shows 2.
        if (item.getCount() == 1) {
            AppCompatEditText tvQuantity = view.findViewById(R.id.tvQuantity);
            tvQuantity.setText("1");
        } else {
            int quantity = item.getCount() - 1;

            AppCompatEditText tvQuantity = view.findViewById(R.id.tvQuantity);
            tvQuantity.setText(String.valueOf(quantity));
        }

        item.setButtonClicked(true);
        adapter.delegate.onUpdateCartQuantity(item, adapter.quantity, position);
    }
}
