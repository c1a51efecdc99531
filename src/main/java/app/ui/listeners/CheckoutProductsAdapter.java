/*
 * Adds a swipe-to-reveal delete button to rows of the checkout product list. Tapping the button
 * stages the swiped item in the activity's cartItemList and opens the activity's delete
 * confirmation dialog, so the dialog works from that staged list. Staging is refused while the
 * cart holds a single item, so this button never stages the only remaining product.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.CheckoutConfirmationActivity;

import java.util.List;

import app.ui.SwipeButtonsCallback;
import app.ui.dialog.BaseDialogFragment;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

public final class CheckoutProductsAdapter extends SwipeButtonsCallback {
    public final CheckoutConfirmationActivity activity;

    public CheckoutProductsAdapter(CheckoutConfirmationActivity checkoutConfirmationActivity, View view) {
        // The view passed in must be the product RecyclerView, since any other view type fails
        // this cast.
        super(checkoutConfirmationActivity, (RecyclerView) view);
        this.activity = checkoutConfirmationActivity;
        Intrinsics.checkNotNullExpressionValue((RecyclerView) view, "rvProducts");
    }

    @Override
    public void instantiateUnderlayButtons(RecyclerView.ViewHolder viewHolder, List<SwipeButtonsCallback.UnderlayButton> list) {
        CheckoutConfirmationActivity checkoutConfirmationActivity = this.activity;
        // Each swiped row gets one button with an empty label, a red delete icon and a light red
        // background, and the listener receives the row position as i2.
        list.add(new SwipeButtonsCallback.UnderlayButton("", R.drawable.ic_delete_red, Color.parseColor("#FFB3B3"), new SwipeButtonsCallback.UnderlayClickListener() {
            @Override
            public void onClick(int i2) {
                // The staging list is emptied first so that only the item at the swiped position
                // is staged, never one left over from an earlier swipe.
                checkoutConfirmationActivity.cartItemList.clear();
                // With two or more cart items the swiped item is staged. With one item a toast
                // asks the user to add more, the list stays empty, and the size check below skips
                // the dialog.
                if (checkoutConfirmationActivity.cartItems.size() > 1) {
                    CheckoutConfirmationActivity checkoutConfirmationActivity2 = checkoutConfirmationActivity;
                    checkoutConfirmationActivity2.cartItemList.add(checkoutConfirmationActivity2.cartItems.get(i2));
                } else {
                    Toast.makeText(checkoutConfirmationActivity, checkoutConfirmationActivity.getString(R.string.str_add_more_item), Toast.LENGTH_SHORT).show();
                }
                if (checkoutConfirmationActivity.cartItemList.size() > 0) {
                    CheckoutConfirmationActivity checkoutConfirmationActivity3 = checkoutConfirmationActivity;
                    BaseDialogFragment baseDialogFragment = checkoutConfirmationActivity3.deleteConfirmDialog;
                    if (baseDialogFragment != null) {
                        FragmentManager supportFragmentManager = checkoutConfirmationActivity3.getSupportFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                        baseDialogFragment.show(supportFragmentManager, "cart_delete");
                        return;
                    }
                    // Thrown when the activity's delete confirmation dialog was never created.
                    Intrinsics.throwUninitializedPropertyAccessException("mDialog");
                    throw null;
                }
            }
        }, checkoutConfirmationActivity));
    }
}
