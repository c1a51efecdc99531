/*
 * Click handler that reports the tapped category and its list position to the category adapter's
 * delegate.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.ecommerce.ProductCategoryVO;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryListAdapter adapter;
    public final ProductCategoryVO category;
    public final int position;

    public CategoryClickListener(CategoryListAdapter categoryListAdapter, ProductCategoryVO productCategoryVO, int i2) {
        this.adapter = categoryListAdapter;
        this.category = productCategoryVO;
        this.position = i2;
    }

    @Override
    public final void onClick(View view) {
        CategoryListAdapter categoryListAdapter = this.adapter;
        ProductCategoryVO productCategoryVO = this.category;
        Intrinsics.checkNotNullParameter(categoryListAdapter, "this$0");
        // The position is the one captured when this listener was made, that is, the row's index
        // when it was bound.
        categoryListAdapter.delegate.onCategoryClick(productCategoryVO, position);
    }
}
