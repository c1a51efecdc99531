package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.ProductDetailActivity;
import com.pelnolia.ecommerce.activities.ecommerce.ProductListActivity;

public final class ProductGroupClickListener implements View.OnClickListener {
    public final ProductDetailActivity activity;
    public ProductGroupClickListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ProductDetailActivity activity = this.activity;

        // Opens the product list filtered by this product's group, category and sub-category.
        ProductListActivity.Companion companion = ProductListActivity.Companion;

        // Each value is null when productDetail has not been loaded yet, so a click before loading
        // starts an unfiltered list.
        Long groupId =
                activity.productDetail == null ? null : activity.productDetail.getGroupId();
        String groupName =
                activity.productDetail == null ? null : activity.productDetail.getGroupName();
        Long categoryId =
                activity.productDetail == null ? null : activity.productDetail.getCategoryId();
        Long subCategoryId =
                activity.productDetail == null ? null : activity.productDetail.getSubCategoryId();
        // The trailing nulls, falses and int mask go to the Kotlin default-argument helper.
        activity.startActivity(ProductListActivity.Companion.createIntent$default(companion, activity, groupId, groupName, categoryId, subCategoryId, null, null, false, false, 480));
    }
}
