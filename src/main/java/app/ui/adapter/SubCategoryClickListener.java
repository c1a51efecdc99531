/*
 * Click handler that hands the bound sub-category to the sub-category adapter's listener, which
 * opens its detail.
 */
package app.ui.adapter;

import android.view.View;

import com.pelnolia.ecommerce.models.SubCategoryVO;

import kotlin.jvm.internal.Intrinsics;

public final class SubCategoryClickListener implements View.OnClickListener {
    public final SubCategoryAdapter adapter;
    public final SubCategoryVO subCategory;

    public SubCategoryClickListener(SubCategoryAdapter subCategoryAdapter, SubCategoryVO subCategoryVO) {
        this.adapter = subCategoryAdapter;
        this.subCategory = subCategoryVO;
    }

    @Override
    public final void onClick(View view) {
        SubCategoryAdapter subCategoryAdapter = this.adapter;
        SubCategoryVO subCategoryVO = this.subCategory;
        Intrinsics.checkNotNullParameter(subCategoryAdapter, "this$0");
        // The listener field is read when the tap happens, not when this handler is made. The
        // sub-category is passed without a null check.
        subCategoryAdapter.listener.onSubCategoryDetail(subCategoryVO);
    }
}
