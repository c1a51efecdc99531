/*
 * Click handler for a home-section product that forwards a purchase request to the owning
 * adapter's delegate.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemDetailVO;

import kotlin.jvm.internal.Intrinsics;

public final class AddToCartClickListener implements View.OnClickListener {
    public final HomePopularAdapter owner;
    public final HomeSectionItemDetailVO item;

    public AddToCartClickListener(HomePopularAdapter owner, HomeSectionItemDetailVO item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        HomePopularAdapter adapter = this.owner;
        HomeSectionItemDetailVO product = this.item;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // When the item is null the request falls back to id 0, quantity 1 and no variation id;
        // otherwise all three values come from the item.
        adapter.delegate.onBuyProduct(
                product == null ? 0L : product.getId(),
                product == null ? 1 : product.getQuantity(),
                product == null ? null : Long.valueOf(product.getItemVariationId())
        );
    }
}
