/*
 * Supplies the swipe-revealed delete button for cart rows and turns a press on it into a
 * confirmation dialog. The SwipeButtonsCallback base is built on the cart RecyclerView and asks
 * instantiateUnderlayButtons for each swiped holder's buttons. This class adds one delete button.
 * Its DeleteHandler reads and changes the CartFragment's cartItems, selectedItems and
 * confirmDialog.
 */
package app.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.SwipeButtonsCallback;
import app.ui.dialog.BaseDialogFragment;
import com.pelnolia.ecommerce.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CartDeleteRow extends SwipeButtonsCallback {
    public final CartFragment cartFragment;

    @Override
    public void instantiateUnderlayButtons(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> buttons) {
        int delBtnColor = Color.parseColor("#FFB3B3");
        DeleteHandler deleteHandler = new DeleteHandler(cartFragment);
        View rootView = cartFragment.rootView;
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        // The button has an empty label, a drawable icon and the parsed color. Its context comes
        // from the fragment's rootView, which must be set, or the method throws before anything is
        // added.
        buttons.add(new UnderlayButton("", R.drawable.ic_delete_red, delBtnColor,
                deleteHandler,
                rootView.getContext()));
    }

    public CartDeleteRow(CartFragment cartFragment, Context context, View view) {
        // The view is cast to RecyclerView before the base constructor runs, so any other view
        // type fails with ClassCastException.
        super(context, (RecyclerView) view);
        this.cartFragment = cartFragment;
        Intrinsics.checkNotNullExpressionValue(view, "rv_cart");
    }

    public static final class DeleteHandler implements UnderlayClickListener {
        public final CartFragment cartFragment;

        public DeleteHandler(CartFragment cartFragment) {
            this.cartFragment = cartFragment;
        }

        @Override
        public void onClick(int position) {
            // The tapped row's item is added only when the cart is non-empty, and position is not
            // range-checked, so it must be a valid index into cartItems. The dialog then shows
            // under the tag "cart_delete" whenever selectedItems holds anything, including items
            // left from earlier taps.
            if (cartFragment.cartItems.size() > 0) {
                cartFragment.selectedItems.add(cartFragment.cartItems.get(position));
            }

            if (cartFragment.selectedItems.size() > 0) {
                BaseDialogFragment baseDialogFragment = cartFragment.confirmDialog;
                if (baseDialogFragment != null) {
                    FragmentManager fragmentManager = cartFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(fragmentManager, "childFragmentManager");
                    baseDialogFragment.show(fragmentManager, "cart_delete");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mDialog");
                    throw null;
                }
            }
        }
    }
}
