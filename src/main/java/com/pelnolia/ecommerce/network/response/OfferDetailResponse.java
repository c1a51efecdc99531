/*
 * Holds one offer's detail, read by Gson under offerDetail next to BaseResponse's fields. It is
 * null when the server omits that key.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.Offer;

public final class OfferDetailResponse extends BaseResponse {
    @SerializedName("offerDetail")
    private Offer offerDetail;

    public OfferDetailResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final Offer getOfferDetail() {
        return this.offerDetail;
    }
}
