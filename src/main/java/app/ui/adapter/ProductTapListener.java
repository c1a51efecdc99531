/*
 * Click handler that reports its product's id to the owning ProductListAdapter's delegate through
 * onProductSelected.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

import app.ecommerce.listener.ProductActionListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Behaves like ProductCompareClickListener: it reports the product's id through the list adapter's
 * delegate.
 */
public final class ProductTapListener implements View.OnClickListener {

    /**
     * Captured when the row is bound; it may be null.
     */
    public final ProductVO product;
    public final ProductListAdapter owner;

    public ProductTapListener(ProductVO product, ProductListAdapter owner) {
        this.product = product;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // A null product makes the click do nothing, and a product with a null id is reported as
        // id 0.
        if (product != null) {
            ProductActionListener productActionListener = owner.delegate;
            Long id = product.getId();
            productActionListener.onProductSelected(id == null ? 0L : id.longValue());
        }

    }
}
