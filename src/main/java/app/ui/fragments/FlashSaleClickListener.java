/*
 * Opens the promotions screen for flash sales by passing the flash-sale code to the home
 * fragment's delegate. A click before the delegate is set throws
 * UninitializedPropertyAccessException.
 */
package app.ui.fragments;

import android.content.Context;
import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.PromotionType;

import app.ecommerce.listener.ViewStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class FlashSaleClickListener
implements View.OnClickListener {
   public final HomeFragment fragment;

   @Override
   public final void onClick(View view) {
      HomeFragment homeFragment = this.fragment;
      Context context = HomeFragment.appContext;
      Intrinsics.checkNotNullParameter((Object)homeFragment, "this$0");
      ViewStateListener viewStateListener = homeFragment.delegate;
      if (viewStateListener != null) {
         // The delegate receives the numeric-or-string code from PromotionType.FLASH_SALE, not the
         // enum value itself.
         viewStateListener.onOpenPromotions(PromotionType.FLASH_SALE.getCode());
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mDelegate");
         throw null;
      }
   }

   public FlashSaleClickListener(HomeFragment homeFragment) {
      this.fragment = homeFragment;
   }
}
