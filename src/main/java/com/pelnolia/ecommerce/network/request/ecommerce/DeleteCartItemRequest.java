/*
 * Holds the list of cart ids to delete under the JSON key cartIdList. The no-argument constructor
 * passes null with mask 1, and the mask constructor swaps that null for a new ArrayList, so a
 * default instance starts with a non-null empty list.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeleteCartItemRequest {


    @SerializedName("cartIdList")
    private List<Long> cartIdList;

    public DeleteCartItemRequest(List<Long> cartIdList) {
        this.cartIdList = cartIdList;
    }

    // A set bit 1 in mask replaces the list with a new empty one.
    public DeleteCartItemRequest(List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? new ArrayList() : list);
    }

    public DeleteCartItemRequest() {
        this(null, 1, null);
    }

    /**
     * Returns the held list itself, not a copy, so ids added through it change this request.
     */
    public final List<Long> getCartIdList() {
        return this.cartIdList;
    }

    public final void setCartIdList(List<Long> cartIdList) {
        this.cartIdList = cartIdList;
    }
}
