/*
 * Gson fills two independent lists from one body: brands from "brandList" and sort choices from
 * "sortByList". Either may be null on its own when its key is missing, and nothing links the two.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.BrandVO;
import com.pelnolia.ecommerce.models.ecommerce.SortTypeVO;
import java.util.List;

/**
 * The brands to filter by and the sort options.
 */
public final class BrandListResponseBody {
    @SerializedName("brandList")
    private List<BrandVO> brandList;

    @SerializedName("sortByList")
    private List<SortTypeVO> sortByList;

    public BrandListResponseBody() {
    }

    public final List<BrandVO> getBrandList() {
        return this.brandList;
    }

    public final List<SortTypeVO> getSortByList() {
        return this.sortByList;
    }
}
