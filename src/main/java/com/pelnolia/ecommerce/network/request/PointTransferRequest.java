/*
 * Mutable transfer body naming the receiver by phone number, with an amount and an optional
 * message, filled through setters after the empty constructor.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

public final class PointTransferRequest {
    @SerializedName("receiverPhoneNo")
    private String receiverPhoneNo;

    /**
     * pointAmount is text, so it is sent as a JSON string, not a number.
     */
    @SerializedName("pointAmount")
    private String pointAmount;

    /**
     * A message left null is omitted from the JSON.
     */
    @SerializedName("message")
    private String message;

    public PointTransferRequest() {
    }

    public final String getReceiverPhoneNo() {
        return this.receiverPhoneNo;
    }

    public final String getPointAmount() {
        return this.pointAmount;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setReceiverPhoneNo(String receiverPhoneNo) {
        this.receiverPhoneNo = receiverPhoneNo;
    }

    public final void setPointAmount(String pointAmount) {
        this.pointAmount = pointAmount;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
