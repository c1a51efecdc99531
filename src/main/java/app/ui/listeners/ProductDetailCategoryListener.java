/*
 * Opens the product list for the category of the product on screen. The sub-category name and the
 * category and sub-category ids are taken from the loaded detail body and passed to
 * ProductListActivity's intent factory.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;
import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity;
import com.pelnolia.ecommerce.network.response.ecommerce.ProductDetailResponseBody;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailCategoryListener implements View.OnClickListener {
    public final ProductDetailActivity activity;

    @Override
    public final void onClick(View view) {
        int companion = ProductDetailActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ProductListActivity.Companion listCompanion = ProductListActivity.Companion;
        ProductDetailResponseBody detail = activity.getProductDetailBody();
        // The detail body is read again for each field. When it is null, the name falls back to
        // empty and both ids fall back to 0.
        String subCategoryName = detail == null ? null : detail.getSubCategoryName();
        detail = activity.getProductDetailBody();
        Long categoryId = detail == null ? null : Long.valueOf(detail.getCategoryId());
        detail = activity.getProductDetailBody();
        Long subCategoryId = detail == null ? null : Long.valueOf(detail.getSubCategoryId());
        // The arguments after the context are 0, the name, the category id, the sub-category id,
        // null, an empty string and two false flags. Only the three detail values change between
        // calls.
        Intent intent = listCompanion.createIntent(activity, 0L, subCategoryName == null ? "" : subCategoryName, categoryId == null ? 0L : categoryId, subCategoryId == null ? 0L : subCategoryId, null, "", false, false);
        activity.startActivity(intent);
    }

    public ProductDetailCategoryListener(final ProductDetailActivity activity) {
        this.activity = activity;
    }
}
