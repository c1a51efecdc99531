/*
 * Click listener that adds one to the product's stored quantity and writes the new value into the
 * row's tv_quantity field, with no upper bound.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.PromotionProductVO;

import kotlin.jvm.internal.Intrinsics;

/**
 * Raises the promotion product's quantity by one and shows the new value.
 *
 */
public final class PromotionQuantityIncreaseListener implements View.OnClickListener {

  public final PromotionProductVO product;

  public final View itemView;

  @Override
  public final void onClick(final View it) {
    Intrinsics.checkNotNullParameter(itemView, "$this_with");
    // The stored quantity is the base and the field's text is not read; for example, stored 2
    // becomes 3 and the field shows "3". A null product throws NullPointerException.
    product.setQuantity(product.getQuantity() + 1);
    ((AppCompatEditText) itemView.findViewById(R.id.tv_quantity))
            .setText(String.valueOf(product.getQuantity()));
  }

  public PromotionQuantityIncreaseListener(final PromotionProductVO product, final View itemView) {
    this.product = product;
    this.itemView = itemView;
  }
}
