/*
 * Gson model of one coupon the member holds, filled from the server's JSON through the
 * @SerializedName keys. It has no setters, so its values change only when Gson fills them.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A coupon the member holds. Serializable: the coupon detail screen gets it in its arguments.
 * redeemImmediate is "Y" when the coupon is used as soon as it is applied.
 */
public final class Coupon implements Serializable {
    /**
     * The only identifier this model carries. Like every field here, it stays null when its key is
     * missing from the JSON.
     */
    @SerializedName("txnRefNo")
    private String txnRefNo;

    @SerializedName("couponName")
    private String couponName;

    @SerializedName("termsAndCondition")
    private String termsAndCondition;

    /**
     * Dates stay as the server's strings and are never parsed here, so any format check belongs to
     * the code that reads them.
     */
    @SerializedName("startDate")
    private String startDate;

    @SerializedName("endDate")
    private String endDate;

    @SerializedName("imagePath")
    private String imagePath;

    /**
     * Kept as a string, not a Boolean, and null when the key is absent, so calling equals on the
     * literal "Y" avoids a NullPointerException.
     */
    @SerializedName("redeemImmediate")
    private String redeemImmediate;

    public Coupon() {
    }

    public final String getTxnRefNo() {
        return this.txnRefNo;
    }

    public final String getCouponName() {
        return this.couponName;
    }

    public final String getTermsAndCondition() {
        return this.termsAndCondition;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getRedeemImmediate() {
        return this.redeemImmediate;
    }
}
