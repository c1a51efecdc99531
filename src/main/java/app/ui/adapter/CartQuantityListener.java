/*
 * Handles the keyboard Done action on a cart row's quantity field. When the field with id
 * tvQuantity under the row's root view holds text, it sends this item, the adapter's current
 * quantity and the row position to the adapter's delegate through onUpdateCartQuantity.
 */
package app.ui.adapter;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.CartItemVO;

public final class CartQuantityListener implements TextView.OnEditorActionListener {


    public final View rootView;
    public final CheckoutItemAdapter adapter;
    public final CartItemVO item;
    public final int position;

    public CartQuantityListener(View rootView, CheckoutItemAdapter adapter, CartItemVO item, int position) {
        this.rootView = rootView;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        boolean handled;


        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The emptiness test reads the tvQuantity field's text, but the value sent is
            // adapter.quantity, not that text.
            if (String.valueOf(((AppCompatEditText) rootView.findViewById(R.id.tvQuantity)).getText()).length() > 0) {
                handled = true;
            } else {
                handled = false;
            }
            if (handled) {
                adapter.delegate.onUpdateCartQuantity(item, adapter.quantity, position);
            }
            // Done counts as consumed even when the field was empty and nothing was sent; other
            // actions return false.
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }


}
