/*
 * Holds the filter choices offered for a product list: brands, sort options and a price range. All
 * four fields start non-null, as empty lists and 0L bounds, and each setter accepts null.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.BrandVO;
import com.pelnolia.ecommerce.models.ecommerce.SortTypeVO;

import java.util.ArrayList;
import java.util.List;

public final class ProductListPreloadResponseBody {
    @SerializedName("brandList")
    private List<BrandVO> brandList = new ArrayList();
    /**
     * minPrice and maxPrice are boxed Long values, so a JSON null or a null setter argument can
     * store null, and unboxing that value throws. No code keeps minPrice at or below maxPrice; a
     * default instance describes 0 to 0.
     */
    @SerializedName("minPrice")
    private Long minPrice = 0L;
    @SerializedName("maxPrice")
    private Long maxPrice = 0L;
    @SerializedName("sortByList")
    private List<SortTypeVO> sortByList = new ArrayList();

    public final List<BrandVO> getBrandList() {
        return this.brandList;
    }

    public final Long getMaxPrice() {
        return this.maxPrice;
    }

    public final Long getMinPrice() {
        return this.minPrice;
    }

    public final List<SortTypeVO> getSortByList() {
        return this.sortByList;
    }

    public final void setBrandList(List<BrandVO> brandList) {
        this.brandList = brandList;
    }

    public final void setMaxPrice(Long maxPrice) {
        this.maxPrice = maxPrice;
    }

    public final void setMinPrice(Long minPrice) {
        this.minPrice = minPrice;
    }

    public final void setSortByList(List<SortTypeVO> sortByList) {
        this.sortByList = sortByList;
    }
}
