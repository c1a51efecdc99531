/*
 * Adds a list of gallery entries, read from the JSON key data, to BaseResponse. The list starts
 * empty, so a response without data gives an empty list, though setData can store null.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.ProductGalleryVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public final class ProductGalleryResponse extends BaseResponse {
    @SerializedName("data")
    private List<ProductGalleryVO> data = new ArrayList();

    public ProductGalleryResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<ProductGalleryVO> getData() {
        return this.data;
    }

    public final void setData(List<ProductGalleryVO> data) {
        this.data = data;
    }
}
