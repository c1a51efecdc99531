/*
 * Gson fills nrcNameList from the response next to BaseResponse's fields. The list is null when
 * the key is absent, so check it before iterating.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.NrcName;
import java.util.List;

/**
 * NRC township names of one division.
 */
public final class NrcNameResponse extends BaseResponse {
    @SerializedName("nrcNameList")
    private List<NrcName> nrcNameList;

    public NrcNameResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<NrcName> getNrcNameList() {
        return this.nrcNameList;
    }
}
