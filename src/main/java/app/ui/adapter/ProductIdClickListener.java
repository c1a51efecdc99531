/*
 * Keeps the adapter and product captured at bind time; the product's id is read on each click, not
 * when the listener is built.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

import app.ecommerce.listener.ProductActionListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * On click, reports the bound product's id to the owner's ProductActionListener.
 */
public final class ProductIdClickListener implements View.OnClickListener {
    public final ProductAdapter owner;
    public final ProductVO product;

    public ProductIdClickListener(ProductAdapter owner, ProductVO product) {
        this.owner = owner;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        // Throws if the listener was built without an owner.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ProductActionListener productActionListener = owner.delegate;
        Long id = product.getId();
        // A null id is reported as 0; for example, null gives 0 and 42L gives 42.
        productActionListener.onProductSelected(id == null ? 0 : id.longValue());
    }
}
