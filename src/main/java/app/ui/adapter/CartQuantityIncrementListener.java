/*
 * Handles the plus button of a checkout cart row. It shows the item's count plus one in the row's
 * quantity field, flags the item as changed by a button, and calls the adapter delegate's update.
 * The listener holds the item, row view, adapter and position it was built with.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.CartItemVO;

import kotlin.jvm.internal.Intrinsics;

public final class CartQuantityIncrementListener implements View.OnClickListener {
    public final CheckoutItemAdapter adapter;

    public final CartItemVO cartItem;

    public final int position;

    public final View view;

    public CartQuantityIncrementListener(CartItemVO cartItemVO, View rootView, CheckoutItemAdapter cartActions, int position) {
        this.cartItem = cartItemVO;
        this.view = rootView;
        this.adapter = cartActions;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        CartItemVO cartItemVO = this.cartItem;
        View rootView = this.view;
        Intrinsics.checkNotNullParameter(rootView, "$this_with");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The field shows count + 1 (3 becomes 4), but the item's own count is not changed here.
        // The delegate receives the adapter's quantity field, not this computed value.
        int count = cartItemVO.getCount() + 1;
        ((AppCompatEditText) rootView.findViewById(R.id.tvQuantity)).setText(String.valueOf(count));
        cartItemVO.setButtonClicked(true);
        // The position passed is the one captured at construction, not looked up at click time.
        adapter.delegate.onUpdateCartQuantity(cartItemVO, adapter.quantity, position);
    }
}
