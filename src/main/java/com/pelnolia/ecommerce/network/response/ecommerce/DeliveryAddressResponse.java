/*
 * Carries the customer's delivery addresses. The field initializer runs right after the super
 * call, so an instance built by the constructor starts with an empty list. Only
 * setDeliveryAddressList(null) turns it into null.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class DeliveryAddressResponse extends BaseResponse {
    @SerializedName("deliveryAddressList")
    private List<DeliveryAddressVO> deliveryAddressList = new ArrayList();

    public DeliveryAddressResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<DeliveryAddressVO> getDeliveryAddressList() {
        return this.deliveryAddressList;
    }

    public final void setDeliveryAddressList(List<DeliveryAddressVO> list) {
        this.deliveryAddressList = list;
    }
}
