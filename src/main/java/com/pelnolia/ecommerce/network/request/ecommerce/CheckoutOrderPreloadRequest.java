/*
 * Describes a checkout for a preload call: how the order is delivered (delivery method, address or
 * pickup branch, each nullable) and what is bought (buy-now flag, item, variation and quantity).
 * All fields are final. The mask constructor lets a caller leave out the three delivery values,
 * which then become null.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CheckoutOrderPreloadRequest {

    /**
     * Boxed Long, unlike the primitive ids below, so a missing delivery method, address or branch
     * is held as null rather than zero.
     */
    @SerializedName("deliveryMethodId")
    private final Long deliveryMethodId;

    @SerializedName("addressId")
    private final Long addressId;

    @SerializedName("pickupBranchId")
    private final Long pickupBranchId;

    @SerializedName("isBuyNow")
    private final boolean isBuyNow;

    @SerializedName("itemId")
    private final long itemId;

    @SerializedName("itemVariationId")
    private final long itemVariationId;

    @SerializedName("qty")
    private final int qty;

    public CheckoutOrderPreloadRequest(Long deliveryMethodId, Long addressId, Long pickupBranchId, boolean isBuyNow, long itemId, long itemVariationId, int qty) {
        this.deliveryMethodId = deliveryMethodId;
        this.addressId = addressId;
        this.pickupBranchId = pickupBranchId;
        this.isBuyNow = isBuyNow;
        this.itemId = itemId;
        this.itemVariationId = itemVariationId;
        this.qty = qty;
    }

    public final Long getAddressId() {
        return this.addressId;
    }

    public final Long getDeliveryMethodId() {
        return this.deliveryMethodId;
    }

    public final long getItemId() {
        return this.itemId;
    }

    public final long getItemVariationId() {
        return this.itemVariationId;
    }

    public final Long getPickupBranchId() {
        return this.pickupBranchId;
    }

    public final int getQty() {
        return this.qty;
    }

    public final boolean isBuyNow() {
        return this.isBuyNow;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public CheckoutOrderPreloadRequest(Long deliveryMethodId, Long addressId, Long pickupBranchId, boolean isBuyNow, long itemId, long itemVariationId, int qty, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bits 1, 2 and 4 are tested, and each default is null; for example mask 6 keeps
        // deliveryMethodId but passes addressId and pickupBranchId as null. The last four
        // arguments always pass through, and the marker argument is never read.
        this((mask & 1) != 0 ? null : deliveryMethodId, (mask & 2) != 0 ? null : addressId, (mask & 4) != 0 ? null : pickupBranchId, isBuyNow, itemId, itemVariationId, qty);
    }

}
