/*
 * Holds the search values for a past-order query in an immutable object that Gson maps to
 * orderNumber, startDate, endDate and pageNo. The date strings are stored as given, with no
 * parsing or format check here.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PastOrderRequest {
    @SerializedName("orderNumber")
    private final String orderNumber;
    @SerializedName("startDate")
    private final String startDate;
    @SerializedName("endDate")
    private final String endDate;
    @SerializedName("pageNo")
    private final int pageNo;

    /**
     * All three strings pass through checkNotNullParameter, and pageNo is not range-checked.
     */
    public PastOrderRequest(String orderNumber, String startDate, String endDate, int pageNo) {
        Intrinsics.checkNotNullParameter(orderNumber, "orderNumber");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        this.orderNumber = orderNumber;
        this.startDate = startDate;
        this.endDate = endDate;
        this.pageNo = pageNo;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getOrderNumber() {
        return this.orderNumber;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    // Default-argument constructor: bits set in defaultsMask select the default values.
    public PastOrderRequest(String orderNumber, String startDate, String endDate, int pageNo, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 swap in an empty string for orderNumber, startDate and endDate, and bit
        // 8 sets pageNo to 1. The swap happens before the main constructor's null checks, so a
        // chosen default never reaches them as null.
        this((defaultsMask & 1) != 0 ? "" : orderNumber, (defaultsMask & 2) != 0 ? "" : startDate, (defaultsMask & 4) != 0 ? "" : endDate, (defaultsMask & 8) != 0 ? 1 : pageNo);
    }

    public PastOrderRequest() {
        // Mask 15 sets all four bits, so the nulls and the 0 here are all replaced: the result
        // holds three empty strings and pageNo 1.
        this(null, null, null, 0, 15, null);
    }
}
