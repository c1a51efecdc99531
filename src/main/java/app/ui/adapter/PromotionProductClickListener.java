/*
 * On click, calls owner.delegate.onBuyProduct with the product's id, quantity and item variation
 * id, each with a fallback for missing values.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.PromotionProductVO;

import app.ecommerce.listener.ProductActionListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the promotion product's id, quantity and variation to the adapter's delegate.
 *
 */
public final class PromotionProductClickListener implements View.OnClickListener {

  public final PromotionAdapter owner;

  public final PromotionProductVO product;

  @Override
  public final void onClick(final View it) {
    Intrinsics.checkNotNullParameter(owner, "this$0");
    final ProductActionListener delegate = owner.delegate;
    // A null product or a null id gives id 0. A null product also gives quantity 0 and a null
    // variation id. Example: id 42, quantity 3 and variation 7 pass 42, 3, 7.
    long productId = 0L;
    if (product != null) {
      final Long id = product.getId();
      if (id != null) {
        productId = id;
      }
    }
    delegate.onBuyProduct(productId, product == null ? 0 : product.getQuantity(),
            product == null ? null : Long.valueOf(product.getItemVariationId()));
  }

  public PromotionProductClickListener(final PromotionAdapter owner,
          final PromotionProductVO product) {
    this.owner = owner;
    this.product = product;
  }
}
