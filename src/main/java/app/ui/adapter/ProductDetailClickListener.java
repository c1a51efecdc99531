package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.ProductVO;

import app.ecommerce.listener.ProductActionListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a tap on a wish list product. It passes the product id to delegate.onProductSelected; a null
 * id is sent as 0, and a null product sends nothing.
 */
public final class ProductDetailClickListener implements android.view.View.OnClickListener {
    public final ProductVO $product;
    public final WishListAdapter this$0;

    public ProductDetailClickListener(ProductVO product, WishListAdapter adapter) {
        this.$product = product;
        this.this$0 = adapter;
    }

    @Override
    public final void onClick(View it) {
        WishListAdapter this$0 = this.this$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ProductVO it2 = $product;
        if (it2 != null) {
            ProductActionListener delegate = this$0.delegate;
            Long id = it2.getId();
            delegate.onProductSelected(id != null ? id.longValue() : 0L);
        }
    }
}
