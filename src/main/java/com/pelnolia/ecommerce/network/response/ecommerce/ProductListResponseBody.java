/*
 * Holds the products of a listing together with the brand and sort options that apply to it. Each
 * list is final, starts empty and has no setter, so a key missing from the JSON leaves an empty
 * list in place. Callers receive the stored lists themselves, so adding to a returned list changes
 * this object.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.BrandVO;
import com.pelnolia.ecommerce.models.ecommerce.ProductVO;
import com.pelnolia.ecommerce.models.ecommerce.SortTypeVO;

import java.util.ArrayList;
import java.util.List;

public final class ProductListResponseBody {
    @SerializedName("brandList")
    private final List<BrandVO> brandList = new ArrayList();
    @SerializedName("productList")
    private final List<ProductVO> productList = new ArrayList();
    @SerializedName("sortByList")
    private final List<SortTypeVO> sortByList = new ArrayList();

    public final List<BrandVO> getBrandList() {
        return this.brandList;
    }

    public final List<ProductVO> getProductList() {
        return this.productList;
    }

    public final List<SortTypeVO> getSortByList() {
        return this.sortByList;
    }
}
