/*
 * Reacts to the quantity panel closing on the checkout confirmation screen. When the observed
 * PanelState becomes CLOSED, it checks the count the user chose for the activity's selected cart
 * item. A count of zero or less is rolled back to the item's qty and an error dialog is shown. A
 * changed positive count is passed to onUpdateCartQuantity. The activity's selectedCartItem,
 * cartItemQuantity and selectedItemIndex are shared with this observer and are reset after every
 * close.
 */
package app.ui.listeners;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.CheckoutConfirmationActivity;
import com.pelnolia.ecommerce.models.ecommerce.CartItemVO;

import app.ui.adapter.CheckoutItemAdapter;
import app.base.BaseActivity;
import app.ui.PanelState;

import kotlin.jvm.internal.Intrinsics;

public final class CartQuantityObserver implements androidx.lifecycle.Observer {
    public final CheckoutConfirmationActivity activity;

    @Override
    public void onChanged(Object value) {
       PanelState state = (PanelState)value;
        int defaultCode = CheckoutConfirmationActivity.DEFAULT_CODE2;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Any other PanelState is ignored, so the selection survives until the panel is closed.
        if (state == PanelState.CLOSED) {
            CartItemVO selectedCartItem = activity.selectedCartItem;
            if (selectedCartItem != null) {
                String localized;
                // Example: qty 3 and count 0 restores the count to 3, shows the validation error
                // and redraws that row.
                if (selectedCartItem.getCount() <= 0) {
                    CartItemVO resetItem = activity.selectedCartItem;
                    if (resetItem != null) {
                        resetItem.setCount(resetItem.getQty());
                    }

                    localized = activity.getString(R.string.str_quantity_validate);
                    Intrinsics.checkNotNullExpressionValue(localized, "getString(R.string.str_quantity_validate)");
                    activity.showErrorDialog(localized);
                    CartItemVO updatedItem = activity.selectedCartItem;
                    if (updatedItem != null) {
                        CheckoutItemAdapter adapter = activity.mOrderItemAdapter;
                        int index;
                        if (adapter != null) {
                            index = activity.selectedItemIndex;
                            CartItemVO item = updatedItem;
                            // Writes the restored item back at selectedItemIndex, which must be a
                            // valid position in items, then redraws only that one row.
                            adapter.items.set(index, item);
                            adapter.notifyItemRangeChanged(index, 1);
                        } else {
                            // Reached when the adapter field was never assigned; the exception
                            // message names mOrderItemAdapter.
                            Intrinsics.throwUninitializedPropertyAccessException("mOrderItemAdapter");
                            throw null;
                        }
                    }
                } else {
                    CartItemVO countItem = activity.selectedCartItem;
                    Integer count = countItem != null ? countItem.getCount() : null;
                    CartItemVO qtyItem = activity.selectedCartItem;
                    Integer qty = qtyItem != null ? qtyItem.getQty() : null;
                    // An unchanged count sends nothing. Any other positive count, lower or higher
                    // than qty, goes to onUpdateCartQuantity.
                    if (!Intrinsics.areEqual(count, qty)) {
                        activity.onUpdateCartQuantity(activity.selectedCartItem, activity.cartItemQuantity, activity.selectedItemIndex);
                    }
                }
            }
            // These resets run on every close, even when no item was selected, and -1 marks that
            // no row is selected.
            activity.selectedCartItem = null;
            activity.cartItemQuantity = 0;
            activity.selectedItemIndex = -1;
        }
   }

   public CartQuantityObserver( CheckoutConfirmationActivity activity) {
      this.activity = activity;
   }
}
