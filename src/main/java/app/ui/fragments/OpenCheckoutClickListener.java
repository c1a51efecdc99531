/*
 * Launches the checkout information screen from the cart. The intent is built from the context of
 * the fragment's root view. A tap before that view is assigned therefore throws
 * UninitializedPropertyAccessException.
 */
package app.ui.fragments;

import android.content.Context;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.CheckoutInformationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenCheckoutClickListener
implements View.OnClickListener {
   public final CartFragment fragment;

   @Override
   public final void onClick(View view) {
      CartFragment cartFragment = this.fragment;
      int initialCount = CartFragment.INITIAL_COUNT;
      Intrinsics.checkNotNullParameter((Object)cartFragment, "this$0");
      CheckoutInformationActivity.Companion launcher = CheckoutInformationActivity.Companion;
      View rootView = cartFragment.rootView;
      if (rootView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mView");
         throw null;
      }
      Context context = rootView.getContext();
      Intrinsics.checkNotNullExpressionValue((Object)context, (String)"mView.context");
      // createIntent receives false, two zero longs and a zero as its remaining arguments. The
      // activity is started without waiting for a result.
      cartFragment.startActivity(launcher.createIntent(context, false, 0L, 0L, 0));
   }

   public OpenCheckoutClickListener(CartFragment cartFragment) {
      this.fragment = cartFragment;
   }
}
