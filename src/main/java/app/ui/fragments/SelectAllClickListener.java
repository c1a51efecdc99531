/*
 * Applies a CartFragment's "select all" checkbox to its cart on click. It reads the checkbox state
 * and rebuilds cartItems with every item's selection set to match, then makes the CartItemAdapter
 * redraw. Next it updates the selected list, the count and the delete and cancel controls, and
 * finally calls updateSelectionUi.
 */
package app.ui.fragments;

import android.view.View;


import com.google.android.material.checkbox.MaterialCheckBox;
import com.pelnolia.ecommerce.R;

import app.ui.adapter.CartItemAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SelectAllClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public SelectAllClickListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CartFragment this$0 = this.fragment;
        int i = CartFragment.INITIAL_COUNT;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View view2 = this$0.rootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        // The checkbox has already toggled by the time onClick runs, so isChecked is the new
        // state.
        boolean isChecked = ((MaterialCheckBox) view2.findViewById(R.id.cb_select_all)).isChecked();
        // The list returned by setAllItemsSelected replaces cartItems.
        this$0.cartItems = this$0.setAllItemsSelected(isChecked);
        CartItemAdapter cartItemAdapter = this$0.cartAdapter;
        if (cartItemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // allSelected is set before notifyDataSetChanged so that rebound rows see the new flag.
        cartItemAdapter.allSelected = isChecked;
        cartItemAdapter.notifyDataSetChanged();
        if (isChecked) {
            View view3 = this$0.rootView;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
            view3.findViewById(R.id.cl_delete).setVisibility(View.VISIBLE);
            View view4 = this$0.rootView;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            }
            view4.findViewById(R.id.tv_cancel).setVisibility(View.VISIBLE);
            // selectedItems becomes the same list object as cartItems, and selectedCount is its
            // size; with 3 cart items the count is 3.
            this$0.selectedCount = (this$0.selectedItems = this$0.cartItems).size();
        } else {
            // Unchecking empties selectedItems and resets the count to 0. This branch does not
            // hide cl_delete or tv_cancel.
            this$0.selectedItems.clear();
            this$0.selectedCount = 0;
        }
        this$0.updateSelectionUi();
    }
}
