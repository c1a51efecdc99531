/*
 * Editor-action handler for a cart row's quantity field: when the keyboard's Done action fires on
 * a non-empty field, it asks the adapter's delegate to update the cart quantity for this item and
 * row position.
 */
package app.ui.adapter;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.CartItemVO;

import kotlin.jvm.internal.Intrinsics;

public final class CartQuantityEditorListener implements TextView.OnEditorActionListener {
    public final View view;
    public final CartItemAdapter owner;
    public final CartItemVO cartItem;
    public final int position;

    public CartQuantityEditorListener(View view, CartItemAdapter owner, CartItemVO cartItem, int position) {
        this.view = view;
        this.owner = owner;
        this.cartItem = cartItem;
        this.position = position;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        View layout = this.view;
        CartItemAdapter adapter = this.owner;

        Intrinsics.checkNotNullParameter(layout, "$this_with");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        boolean handled = false;
        // Other actions return false and get the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // An empty field, e.g. after the user cleared it, skips the delegate call, so no
            // update is requested for blank input.
            if (String.valueOf(((AppCompatEditText) layout.findViewById(R.id.tvQuantity)).getText()).length() > 0) {
                handled = true;
            }
            if (handled) {
                adapter.delegate.onUpdateCartQuantity(cartItem, adapter.quantity, position);
            }
            // Done is reported as consumed even when the field was empty, so the default Done
            // handling never runs for this field.
            handled = true;
        }
        return handled;
    }
}
