/*
 * Tap handler for a related product card in ProductAdapter: it reports the product's id as
 * selected through the adapter's delegate.
 */
package app.ui.adapter;

import android.view.View;

import app.ecommerce.listener.ProductActionListener;

import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

public final class RelatedProductClickListener implements View.OnClickListener {
    /**
     * Must be non-null; neither field is checked before use.
     */
    public final ProductAdapter owner;
    public final ProductVO product;

    @Override
    public final void onClick(View view) {
        ProductActionListener productActionListener = this.owner.delegate;
        Long id = this.product.getId();
        // The product must be non-null. A null product id is reported to the delegate as 0.
        productActionListener.onProductSelected(id == null ? 0L : id.longValue());
    }

    public RelatedProductClickListener(ProductAdapter productAdapter, ProductVO productVO) {
        this.owner = productAdapter;
        this.product = productVO;
    }
}
