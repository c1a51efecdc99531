/*
 * Gson reads one BranchVO object from the "data" key; getData returns null when the reply carries
 * no "data".
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.BranchVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

/**
 * The pickup branch for a delivery address.
 */
public final class BranchByAddressResponse extends BaseResponse {
    @SerializedName("data")
    private BranchVO data;

    public BranchByAddressResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final BranchVO getData() {
        return this.data;
    }
}
