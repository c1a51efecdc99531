/*
 * Callbacks for selecting a subcategory, with its id passed separately, and for opening its
 * detail.
 */
package app.ecommerce.listener;

import com.pelnolia.ecommerce.models.SubCategoryVO;

public interface SubCategoryListener {
    void onSubCategorySelected(SubCategoryVO subCategory, Long subCategoryId);

    void onSubCategoryDetail(SubCategoryVO subCategory);
}
