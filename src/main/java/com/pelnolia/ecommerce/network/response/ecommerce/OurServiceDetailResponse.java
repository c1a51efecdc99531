/*
 * Response envelope for a single service's detail: it extends BaseResponse with one
 * ourServicesDetail field that Gson fills from the JSON key of that name, and the field stays null
 * until Gson or the setter assigns it.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.OurServiceDetailVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class OurServiceDetailResponse extends BaseResponse {
    @SerializedName("ourServicesDetail")
    private OurServiceDetailVO ourServicesDetail;

    public OurServiceDetailResponse() {
        // Gives Gson a no-argument constructor to instantiate before it sets fields from the JSON,
        // passing BaseResponse a fixed argument set.
        super(null, null, null, null, 0, null, 63, null);
    }

    public final OurServiceDetailVO getOurServicesDetail() {
        return this.ourServicesDetail;
    }

    public final void setOurServicesDetail(OurServiceDetailVO ourServiceDetailVO) {
        this.ourServicesDetail = ourServiceDetailVO;
    }
}
