/*
 * Drives the cart's two-step delete control. A tap while the fragment is selectable opens
 * selection mode. A later tap with items selected opens a confirmation dialog. The fragment's
 * selectable flag is shared state, and this listener clears it on every tap.
 */
package app.ui.fragments;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.pelnolia.ecommerce.R;

import app.ui.dialog.BaseDialogFragment;
import app.ui.adapter.CartItemAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class CartDeleteClickListener
implements View.OnClickListener {
   public final CartFragment fragment;

   @Override
   public final void onClick(View view) {
      CartFragment cartFragment = this.fragment;
      int initialCount = CartFragment.INITIAL_COUNT;
      Intrinsics.checkNotNullParameter((Object)cartFragment, "this$0");
      // First step: show the delete bar and switch the adapter into selection mode with nothing
      // selected. notifyDataSetChanged redraws every row so the selection state appears on each.
      if (cartFragment.selectable) {
         View rootView = cartFragment.rootView;
         if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
         }
         ((ConstraintLayout)rootView.findViewById(R.id.cl_delete)).setVisibility(View.VISIBLE);
         CartItemAdapter adapter = cartFragment.cartAdapter;
         if (adapter != null) {
            adapter.selectionMode = true;
            adapter.allSelected = false;
            adapter.notifyDataSetChanged();
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
         }
      } else if (cartFragment.selectedItems.size() > 0) {
         BaseDialogFragment dialog = cartFragment.confirmDialog;
         if (dialog != null) {
            FragmentManager fragmentManager = cartFragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue((Object)fragmentManager, (String)"childFragmentManager");
            dialog.show(fragmentManager, "cart_delete");
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("mDialog");
            throw null;
         }
      }
      // This is cleared on every path. So the tap that opened selection mode sends the next tap to
      // the confirm branch.
      cartFragment.selectable = false;
   }

   public CartDeleteClickListener(CartFragment cartFragment) {
      this.fragment = cartFragment;
   }
}
