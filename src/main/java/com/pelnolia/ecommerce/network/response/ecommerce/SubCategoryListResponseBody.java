/*
 * Holds the sub-categories from the JSON key subCategoryList. The list starts empty, so a missing
 * key yields an empty list, but setSubCategoryList stores whatever it receives, including null.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.SubCategoryVO;

import java.util.ArrayList;
import java.util.List;

public final class SubCategoryListResponseBody {
    @SerializedName("subCategoryList")
    private List<SubCategoryVO> subCategoryList = new ArrayList();

    public final List<SubCategoryVO> getSubCategoryList() {
        return this.subCategoryList;
    }

    public final void setSubCategoryList(List<SubCategoryVO> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }
}
