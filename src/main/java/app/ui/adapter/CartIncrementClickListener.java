/*
 * Click handler for a cart row's plus button: it shows the count plus one in the row's quantity
 * field, marks the item as clicked, and asks the adapter's delegate to update the cart quantity
 * for this row position.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.CartItemVO;

import kotlin.jvm.internal.Intrinsics;

public final class CartIncrementClickListener implements View.OnClickListener {
    public final CartItemVO cartItem;
    public final View view;
    public final CartItemAdapter owner;
    public final int position;

    public CartIncrementClickListener(CartItemVO cartItem, View view, CartItemAdapter owner, int position) {
        this.cartItem = cartItem;
        this.view = view;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        View layout = this.view;
        CartItemAdapter adapter = this.owner;

        Intrinsics.checkNotNullParameter(layout, "$this_with");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Computed from the item's current count, e.g. a count of 4 shows 5; the item's stored
        // count is not changed here.
        int quantity = cartItem.getCount() + 1;
        ((AppCompatEditText) layout.findViewById(R.id.tvQuantity)).setText(String.valueOf(quantity));
        cartItem.setButtonClicked(true);
        adapter.delegate.onUpdateCartQuantity(cartItem, adapter.quantity, position);
    }
}
