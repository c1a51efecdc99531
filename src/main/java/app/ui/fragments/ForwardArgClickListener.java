/*
 * Starts authentication from the cart on each tap. The cart fragment is passed both as the caller
 * and as the argument of startAuthenticationForResult.
 */
package app.ui.fragments;

import android.view.View;

import app.base2.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ForwardArgClickListener
implements View.OnClickListener {
   public final CartFragment fragment;

   @Override
   public final void onClick(View view) {
      BaseFragment baseFragment = this.fragment;
      int initialCount = CartFragment.INITIAL_COUNT;
      Intrinsics.checkNotNullParameter((Object)baseFragment, "this$0");
      baseFragment.startAuthenticationForResult(baseFragment);
   }

   public ForwardArgClickListener(CartFragment cartFragment) {
      this.fragment = cartFragment;
   }
}
