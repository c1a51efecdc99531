/*
 * Handles the minus button on a cart row. It writes the reduced quantity into the row's tvQuantity
 * field, marks the item as changed by a button, and then asks the adapter's delegate to update the
 * cart quantity for this position.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.CartItemVO;

import kotlin.jvm.internal.Intrinsics;

public final class CartMinusListener implements android.view.View.OnClickListener {
    public final CartItemVO $cartItem;
    public final int $position;
    public final View $this_with;
    public final CartItemAdapter this$0;

    public CartMinusListener(CartItemVO $cartItem, View $this_with, CartItemAdapter this$0, int $position) {
        this.$cartItem = $cartItem;
        this.$this_with = $this_with;
        this.this$0 = this$0;
        this.$position = $position;
    }

    @Override
    public final void onClick(View it) {
        CartItemVO $cartItem = this.$cartItem;
        View $this_with = this.$this_with;
        CartItemAdapter this$0 = this.this$0;
        int $position = this.$position;
        Intrinsics.checkNotNullParameter($this_with, "$this_with");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int count = $cartItem.getCount();
        // A count of 1 is not reduced, so the field is rewritten as "1". Any other count shows
        // count minus one; for example, a count of 3 shows "2". The item's own count is not
        // changed here.
        if (count == 1) {
            ((AppCompatEditText)
                    $this_with.findViewById(R.id.tvQuantity))
                    .setText("1");
        } else {
            int count2 = $cartItem.getCount() - 1;
            ((AppCompatEditText)
                    $this_with.findViewById(R.id.tvQuantity))
                    .setText(String.valueOf(count2));
        }
        $cartItem.setButtonClicked(true);
        this$0.delegate.onUpdateCartQuantity($cartItem, this$0.quantity, $position);
    }
}
