/*
 * Paging body for the notification list, set through setters after the empty constructor.
 */
package com.pelnolia.ecommerce.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * One page of the notification list: start offset and page size.
 */
public final class NotificationRequest {
    /**
     * Both ints default to 0 and are always sent. For example, the second page of 20 items is
     * start 20, limit 20.
     */
    @SerializedName("start")
    private int start;

    @SerializedName("limit")
    private int limit;

    public NotificationRequest() {
    }

    public final int getStart() {
        return this.start;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final void setStart(int start) {
        this.start = start;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }
}
