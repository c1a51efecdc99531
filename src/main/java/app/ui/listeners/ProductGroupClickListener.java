/*
 * Opens the product list for the group of the product shown on the detail page. It reads the group
 * id, group name, category id and sub-category id from the activity's product detail body and
 * replaces any missing value with 0 or an empty string. The intent is built through
 * ProductListActivity.Companion.createIntent.
 */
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

        ProductListActivity.Companion companion = ProductListActivity.Companion;

        // Each value calls getProductDetailBody() again; a null body gives ids of 0 and an empty
        // group name.
        Long groupId =
                activity.getProductDetailBody() == null ? null : activity.getProductDetailBody().getGroupId();
        String groupName =
                activity.getProductDetailBody() == null ? null : activity.getProductDetailBody().getGroupName();
        Long categoryId =
                activity.getProductDetailBody() == null ? null : activity.getProductDetailBody().getCategoryId();
        Long subCategoryId =
                activity.getProductDetailBody() == null ? null : activity.getProductDetailBody().getSubCategoryId();
        // The remaining createIntent arguments are fixed: null, an empty string and two false
        // flags.
        activity.startActivity(companion.createIntent(activity, groupId == null ? 0L : groupId, groupName == null ? "" : groupName, categoryId == null ? 0L : categoryId, subCategoryId == null ? 0L : subCategoryId, null, "", false, false));
    }
}
