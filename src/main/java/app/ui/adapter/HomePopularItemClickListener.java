/*
 * Handles a tap on one popular-item tile by sending the item's product id to the delegate of the
 * owning HomePopularAdapter. The item and the adapter are fixed at construction, so a click always
 * uses the item that was bound when the listener was made.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;

import app.ecommerce.listener.ProductActionListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the product of a tapped home-section item through the delegate.
 */
public final class HomePopularItemClickListener implements View.OnClickListener {
    public final HomeSectionItemDetailVO item;
    public final HomePopularAdapter owner;

    public HomePopularItemClickListener(HomeSectionItemDetailVO item, HomePopularAdapter owner) {
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        HomeSectionItemDetailVO product = this.item;
        HomePopularAdapter adapter = this.owner;
        // Throws if the listener was built without an owner, before the item is checked.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // A null item does nothing.
        if (product != null) {
            ProductActionListener productActionListener = adapter.delegate;
            // Example: an id of 42 is sent as 42L, and a null id as 0L.
            Long productId = product.getProductId();
            // A missing product id is sent as 0.
            productActionListener.onProductSelected(productId == null ? 0L : productId.longValue());
        }
    }
}
