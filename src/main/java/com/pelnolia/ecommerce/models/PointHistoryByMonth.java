/*
 * Gson model of one month's received and used point totals. Its setters let month and year change
 * after parsing, and every holder of the instance sees those changes.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Points received and used in one month. expiryMonth comes from the server; month and year are
 * set by the list adapter from it. Serializable: the detail screen gets it in its arguments.
 */
public final class PointHistoryByMonth implements Serializable {
    @SerializedName("expiryMonth")
    private String expiryMonth;

    @SerializedName("receivedPoint")
    private Long receivedPoint;

    @SerializedName("usedPoint")
    private Long usedPoint;

    @SerializedName("month")
    private String month;

    @SerializedName("year")
    private String year;

    public PointHistoryByMonth() {
    }

    public final String getExpiryMonth() {
        return this.expiryMonth;
    }

    public final Long getReceivedPoint() {
        return this.receivedPoint;
    }

    public final Long getUsedPoint() {
        return this.usedPoint;
    }

    public final String getMonth() {
        return this.month;
    }

    public final String getYear() {
        return this.year;
    }

    /**
     * Overwrites the value in place and does no validation.
     */
    public final void setMonth(String month) {
        this.month = month;
    }

    public final void setYear(String year) {
        this.year = year;
    }
}
