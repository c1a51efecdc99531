/*
 * Carries one order submission as an immutable object whose fields Gson maps to the JSON keys
 * named in each @SerializedName. Every field is final and is set once by the main constructor, so
 * a changed value needs a new instance, and there are no setters. The second constructor only
 * swaps in null for couponCode, memberPassword or bankSlip according to a bit mask and then
 * delegates to the main one, so both paths run the same null checks. Getters hand back the stored
 * values unchanged.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Delivery, receiver, payment and item values are stored side by side and never checked against
 * one another, for example pickupBranchId against addressId or itemId against productIdList.
 */
public final class MakeOrderRequest {
    /**
     * The ids are primitive longs, so none of them can be null, and a caller has to pass some
     * number even for an id it does not use.
     */
    @SerializedName("deliveryMethodId")
    private final long deliveryMethodId;
    @SerializedName("addressId")
    private final long addressId;
    @SerializedName("pickupBranchId")
    private final long pickupBranchId;
    @SerializedName("receiverName")
    private final String receiverName;
    @SerializedName("receiverPhone")
    private final String receiverPhone;
    @SerializedName("receiverEmail")
    private final String receiverEmail;
    @SerializedName("orderNote")
    private final String orderNote;
    @SerializedName("couponCode")
    private final String couponCode;
    @SerializedName("paymentMethodId")
    private final long paymentMethodId;
    @SerializedName("memberPassword")
    private final String memberPassword;
    @SerializedName("bankSlip")
    private final String bankSlip;
    @SerializedName("deliveryAcceptOfficeHour")
    private final boolean deliveryAcceptOfficeHour;
    /**
     * isBuyNow, itemId, itemVariationId and qty are all stored whatever the flag says, and nothing
     * in this class clears the single-item values when isBuyNow is false.
     */
    @SerializedName("isBuyNow")
    private final boolean isBuyNow;
    @SerializedName("itemId")
    private final long itemId;
    @SerializedName("itemVariationId")
    private final long itemVariationId;
    @SerializedName("qty")
    private final int qty;
    @SerializedName("layerCode")
    private final int layerCode;
    /**
     * The list reference is stored and returned as given, so later changes a caller makes to that
     * same list show up through getProductIdList.
     */
    @SerializedName("productIdList")
    private final List<Long> productIdList;
    @SerializedName("layerStatus")
    private final boolean layerStatus;

    /**
     * Only receiverName, receiverPhone, receiverEmail, orderNote and productIdList pass through
     * checkNotNullParameter. couponCode, memberPassword and bankSlip go straight to their fields and may hold
     * null. Ids, qty and layerCode take any value with no range check.
     */
    public MakeOrderRequest(long deliveryMethodId, long addressId, long pickupBranchId, String receiverName, String receiverPhone, String receiverEmail, String orderNote, String couponCode, long paymentMethodId, String memberPassword, String bankSlip, boolean deliveryAcceptOfficeHour, boolean isBuyNow, long itemId, long itemVariationId, int qty, int layerCode, List<Long> productIdList, boolean layerStatus) {
        // All five checks run before the first assignment, so a null in any of them throws and no
        // instance is produced.
        Intrinsics.checkNotNullParameter(receiverName, "receiverName");
        Intrinsics.checkNotNullParameter(receiverPhone, "receiverPhone");
        Intrinsics.checkNotNullParameter(receiverEmail, "receiverEmail");
        Intrinsics.checkNotNullParameter(orderNote, "orderNote");
        Intrinsics.checkNotNullParameter(productIdList, "productIdList");
        this.deliveryMethodId = deliveryMethodId;
        this.addressId = addressId;
        this.pickupBranchId = pickupBranchId;
        this.receiverName = receiverName;
        this.receiverPhone = receiverPhone;
        this.receiverEmail = receiverEmail;
        this.orderNote = orderNote;
        this.couponCode = couponCode;
        this.paymentMethodId = paymentMethodId;
        this.memberPassword = memberPassword;
        this.bankSlip = bankSlip;
        this.deliveryAcceptOfficeHour = deliveryAcceptOfficeHour;
        this.isBuyNow = isBuyNow;
        this.itemId = itemId;
        this.itemVariationId = itemVariationId;
        this.qty = qty;
        this.layerCode = layerCode;
        this.productIdList = productIdList;
        this.layerStatus = layerStatus;
    }

    public final long getAddressId() {
        return this.addressId;
    }

    public final String getBankSlip() {
        return this.bankSlip;
    }

    public final String getCouponCode() {
        return this.couponCode;
    }

    public final boolean getDeliveryAcceptOfficeHour() {
        return this.deliveryAcceptOfficeHour;
    }

    public final long getDeliveryMethodId() {
        return this.deliveryMethodId;
    }

    public final long getItemId() {
        return this.itemId;
    }

    public final long getItemVariationId() {
        return this.itemVariationId;
    }

    public final int getLayerCode() {
        return this.layerCode;
    }

    public final boolean getLayerStatus() {
        return this.layerStatus;
    }

    public final String getMemberPassword() {
        return this.memberPassword;
    }

    public final String getOrderNote() {
        return this.orderNote;
    }

    public final long getPaymentMethodId() {
        return this.paymentMethodId;
    }

    public final long getPickupBranchId() {
        return this.pickupBranchId;
    }

    public final List<Long> getProductIdList() {
        return this.productIdList;
    }

    public final int getQty() {
        return this.qty;
    }

    public final String getReceiverEmail() {
        return this.receiverEmail;
    }

    public final String getReceiverName() {
        return this.receiverName;
    }

    public final String getReceiverPhone() {
        return this.receiverPhone;
    }

    public final boolean isBuyNow() {
        return this.isBuyNow;
    }

    // Default-argument constructor: bits set in defaultsMask select the default values.
    public MakeOrderRequest(long deliveryMethodId, long addressId, long pickupBranchId, String receiverName, String receiverPhone, String receiverEmail, String orderNote, String couponCode, long paymentMethodId, String memberPassword, String bankSlip, boolean deliveryAcceptOfficeHour, boolean isBuyNow, long itemId, long itemVariationId, int qty, int layerCode, List productIdList, boolean layerStatus, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 128 is parameter eight (couponCode), 512 is parameter ten (memberPassword) and 1024
        // is parameter eleven (bankSlip), and no other bit is tested. For example, mask 1664 (128
        // + 512 + 1024) passes null for all three, while mask 0 passes every argument through
        // unchanged.
        this(deliveryMethodId, addressId, pickupBranchId, receiverName, receiverPhone, receiverEmail, orderNote, (defaultsMask & 128) != 0 ? null : couponCode, paymentMethodId, (defaultsMask & 512) != 0 ? null : memberPassword, (defaultsMask & 1024) != 0 ? null : bankSlip, deliveryAcceptOfficeHour, isBuyNow, itemId, itemVariationId, qty, layerCode, productIdList, layerStatus);
    }
}
