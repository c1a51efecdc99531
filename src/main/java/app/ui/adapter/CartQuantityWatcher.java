/*
 * Reacts after a cart row's quantity field changes and turns the typed text into the item's count.
 * If the item's button-clicked flag is set, the edit is ignored. Otherwise it goes on only when
 * the field's tag equals this item's cart id and the text differs from the stored count. It then
 * parses the text into the count and notifies the adapter's delegate with the adapter's quantity
 * and the row position. The flag is cleared at the end of every call.
 */
package app.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.CartItemVO;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Watches a cart row's quantity field and reports typed quantities through
 * onCartQuantityEdited.
 */
public final class CartQuantityWatcher implements TextWatcher {
    public final CartItemVO cartItem;
    public final View itemView;
    public final CheckoutItemAdapter adapter;
    public final int position;

    public CartQuantityWatcher(CartItemVO cartItem, View itemView, CheckoutItemAdapter adapter, int position) {
        this.cartItem = cartItem;
        this.itemView = itemView;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A set flag skips all of the parsing and notification; only the reset at the end runs.
        if (!cartItem.isButtonClicked()) {
            // The tag comparison ties the field to this cart item, and the text comparison drops
            // edits that only echo the stored count: text "3" with count 3 sends nothing.
            if (Intrinsics.areEqual(itemView.findViewById(R.id.tvQuantity).getTag(), cartItem.getCartId())
                    && !Intrinsics.areEqual(String.valueOf(((AppCompatEditText) itemView.findViewById(R.id.tvQuantity)).getText()),
                    String.valueOf(cartItem.getCount()))) {
                Intrinsics.checkNotNull(editable);
                if (editable.length() == 0) {
                    cartItem.setCount(0);
                }
                // The parse overwrites any count set just above: "" and "abc" both give null and
                // so 0, while "12" gives 12.
                Integer count = StringsKt.toIntOrNull(String.valueOf(((AppCompatEditText) itemView.findViewById(R.id.tvQuantity)).getText()));
                cartItem.setCount(count == null ? 0 : count.intValue());
                // The delegate gets the adapter's quantity field, not the parsed count, together
                // with the item and position.
                adapter.delegate.onCartQuantityEdited(cartItem, adapter.quantity, position);
            }
        }
        // This runs on every call, so a set flag suppresses only one afterTextChanged.
        cartItem.setButtonClicked(false);
    }
}
