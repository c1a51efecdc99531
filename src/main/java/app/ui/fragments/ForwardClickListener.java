/*
 * Resets the cart fragment's item selection on each tap by calling its resetSelection. The
 * listener holds nothing but the fragment reference.
 */
package app.ui.fragments;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ForwardClickListener
implements View.OnClickListener {
   public final CartFragment fragment;

   @Override
   public final void onClick(View view) {
      CartFragment cartFragment = this.fragment;
      int initialCount = CartFragment.INITIAL_COUNT;
      Intrinsics.checkNotNullParameter((Object)cartFragment, "this$0");
      cartFragment.resetSelection();
   }

   public ForwardClickListener(CartFragment cartFragment) {
      this.fragment = cartFragment;
   }
}
