/*
 * Built per wish list row with the row's product and its WishListAdapter. The tap reaches that
 * adapter's wishListDelegate, which is read when the tap happens.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a tap on a wish list item. It hands the product to wishListDelegate and does nothing
 * when the product is null.
 */
public final class ProductRemoveClickListener implements android.view.View.OnClickListener {
    public final ProductVO $product;
    public final WishListAdapter this$0;

    public ProductRemoveClickListener(ProductVO product, WishListAdapter adapter) {
        this.$product = product;
        this.this$0 = adapter;
    }

    @Override
    public final void onClick(View it) {
        WishListAdapter this$0 = this.this$0;
        // Throws if built with a null adapter, before the product is checked.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ProductVO it2 = $product;
        if (it2 != null) {
            this$0.wishListDelegate.onRemoveFromWishlist(it2);
        }
    }
}
