/*
 * Sends an optional isMember value, a boxed Integer so it can be null. The no-argument constructor
 * goes through the mask constructor with mask 1, which leaves the value null.
 */
package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FAQsRequest {
    @SerializedName("isMember")
    private Integer isMember;

    public FAQsRequest(Integer isMember) {
        this.isMember = isMember;
    }

    public final Integer isMember() {
        return this.isMember;
    }

    public final void setMember(Integer isMember) {
        this.isMember = isMember;
    }

    // A set bit 1 in mask replaces the argument with null.
    public FAQsRequest(Integer isMember, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : isMember);
    }

    public FAQsRequest() {
        this(null, 1, null);
    }

}
