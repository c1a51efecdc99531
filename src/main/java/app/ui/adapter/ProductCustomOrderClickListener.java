/*
 * Click handler for a product row of a ProductListAdapter: it resolves the product's id, falling
 * back to 0, and always passes it to the adapter's delegate as the selected product.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

import app.ecommerce.listener.ProductActionListener;

public final class ProductCustomOrderClickListener implements View.OnClickListener {


    public final ProductListAdapter adapter;
    public final ProductVO product;


    public ProductCustomOrderClickListener(ProductListAdapter adapter, ProductVO product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {



        // The delegate is read at click time rather than captured when the listener is built.
        ProductActionListener delegate = adapter.delegate;
        // A null product or a null id sends 0. The delegate is still called rather than the click
        // being skipped.
        long productId = 0L;
        if (product != null) {
            Long id = product.getId();
            if (id != null) {
                // Unboxes the Long; the null check above keeps this from throwing.
                productId = id;
            }
        }
        delegate.onProductSelected(productId);
    }


}
