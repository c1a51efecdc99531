/*
 * Opens the product list for the current product's category from the product detail screen. The
 * intent comes from ProductListActivity's companion and carries the category name and id taken
 * from the loaded product detail.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;
import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductDetailResponseBody;

import kotlin.jvm.internal.Intrinsics;

public final class ProductCategoryClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    public ProductCategoryClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = ProductDetailActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ProductListActivity.Companion companion = ProductListActivity.Companion;
        ProductDetailResponseBody productDetailResponseBody = activity.getProductDetailBody();
        // If no detail has been loaded, the name falls back to "" and the id to 0, so the list
        // opens for category 0 with an empty name.
        String categoryName = productDetailResponseBody == null ? null : productDetailResponseBody.getCategoryName();
        ProductDetailResponseBody productDetailResponseBody2 = activity.getProductDetailBody();
        ProductDetailActivity productDetailActivity = activity;
        // The other arguments are fixed on every click: 0L before the name, then 0L and null after
        // the category id, then "" and two false values.
        productDetailActivity.startActivity(companion.createIntent(productDetailActivity, 0L, categoryName == null ? "" : categoryName, productDetailResponseBody2 == null ? 0L : productDetailResponseBody2.getCategoryId(), 0L, null, "", false, false));
    }
}
