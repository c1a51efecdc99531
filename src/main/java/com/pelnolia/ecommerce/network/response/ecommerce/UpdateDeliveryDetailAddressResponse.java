/*
 * Exposes one DeliveryAddressVO from the JSON key data through a getter only. The value stays null
 * when the response had no data key.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

public final class UpdateDeliveryDetailAddressResponse extends BaseResponse {
    @SerializedName("data")
    private DeliveryAddressVO data;

    public UpdateDeliveryDetailAddressResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final DeliveryAddressVO getData() {
        return this.data;
    }
}
