/*
 * Click listener for a banner. It reads the banner at the stored position in owner.banners and,
 * when its getPromotionTypeCode() is not null, passes that code to
 * owner.delegate.onOpenPromotions. A null code ignores the click.
 */
package app.ui.adapter;

import android.view.View;

import app.ecommerce.listener.ViewStateListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the promotion type code of the clicked item to the adapter's delegate.
 *
 */
public final class PromotionTypeClickListener implements View.OnClickListener {

  public final HomeBannerPagerAdapter owner;

  /**
   * Fixed at creation, so a click reads whatever banner sits at this index at that moment.
   */
  public final int position;

  @Override
  public final void onClick(final View it) {
    Intrinsics.checkNotNullParameter(owner, "this$0");
    if (owner.banners.get(position).getPromotionTypeCode() != null) {
      final ViewStateListener delegate = owner.delegate;
      final Integer promotionTypeCode = owner.banners.get(position).getPromotionTypeCode();
      delegate.onOpenPromotions(promotionTypeCode == null ? 0 : promotionTypeCode.intValue());
    }
  }

  public PromotionTypeClickListener(final HomeBannerPagerAdapter owner, final int position) {
    this.owner = owner;
    this.position = position;
  }
}
