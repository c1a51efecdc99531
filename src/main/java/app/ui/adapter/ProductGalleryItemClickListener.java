/*
 * Behaves exactly like ProductGalleryClickListener: the gallery item, possibly null, goes to
 * owner.delegate.onGalleryImageClick after only the owner is null-checked.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.ProductGalleryVO;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that passes the clicked gallery item to the adapter's delegate.
 *
 */
public final class ProductGalleryItemClickListener implements View.OnClickListener {

  public final VideoGalleryAdapter owner;

  public final ProductGalleryVO productGallery;

  @Override
  public final void onClick(final View it) {
    Intrinsics.checkNotNullParameter(owner, "this$0");
    owner.delegate.onGalleryImageClick(productGallery);
  }

  public ProductGalleryItemClickListener(final VideoGalleryAdapter owner,
          final ProductGalleryVO productGallery) {
    this.owner = owner;
    this.productGallery = productGallery;
  }
}
