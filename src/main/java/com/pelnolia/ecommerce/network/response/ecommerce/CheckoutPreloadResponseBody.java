/*
 * Gson fills five independent fields from the reply: one list and four single values. Any of them
 * is null when its key is missing, so getAddress and getPickupBranch return null whenever the
 * reply leaves those keys out.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.CustomerInfoVO;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryMethodVO;
import com.pelnolia.ecommerce.models.ecommerce.PickupBranchVO;
import java.util.List;

/**
 * What the checkout form starts from: delivery methods, the customer, the default address and
 * the default pickup branch.
 */
public final class CheckoutPreloadResponseBody {
    @SerializedName("deliveryMethodList")
    private List<DeliveryMethodVO> deliveryMethodList;

    /**
     * The office hours arrive as one string and are not parsed into times here.
     */
    @SerializedName("deliveryOfficeHour")
    private String deliveryOfficeHour;

    @SerializedName("customerInfo")
    private CustomerInfoVO customerInfo;

    /**
     * Only one address and one branch come back, not lists to choose from.
     */
    @SerializedName("address")
    private DeliveryAddressVO address;

    @SerializedName("pickupBranch")
    private PickupBranchVO pickupBranch;

    public CheckoutPreloadResponseBody() {
    }

    public final List<DeliveryMethodVO> getDeliveryMethodList() {
        return this.deliveryMethodList;
    }

    public final String getDeliveryOfficeHour() {
        return this.deliveryOfficeHour;
    }

    public final CustomerInfoVO getCustomerInfo() {
        return this.customerInfo;
    }

    public final DeliveryAddressVO getAddress() {
        return this.address;
    }

    public final PickupBranchVO getPickupBranch() {
        return this.pickupBranch;
    }
}
