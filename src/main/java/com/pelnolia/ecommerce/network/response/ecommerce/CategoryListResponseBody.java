/*
 * Single-field body: Gson reads "categoryList" into ProductCategoryVO items in reply order,
 * leaving the list null when that key is missing.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.ProductCategoryVO;
import java.util.List;

public final class CategoryListResponseBody {
    @SerializedName("categoryList")
    private List<ProductCategoryVO> categoryList;

    public CategoryListResponseBody() {
    }

    public final List<ProductCategoryVO> getCategoryList() {
        return this.categoryList;
    }
}
