/*
 * Response envelope carrying a list of ServiceVO under ourServicesList; the list starts as an
 * empty ArrayList, so it is non-null when the key is absent, while the setter can replace it with
 * anything, null included.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.ServiceVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public final class OurServiceListResponse extends BaseResponse {
    @SerializedName("ourServicesList")
    private List<ServiceVO> ourServicesList = new ArrayList<>();

    public OurServiceListResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<ServiceVO> getOurServicesList() {
        return this.ourServicesList;
    }

    public final void setOurServicesList(List<ServiceVO> list) {
        this.ourServicesList = list;
    }
}
