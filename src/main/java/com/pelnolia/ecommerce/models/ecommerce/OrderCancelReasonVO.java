/*
 * Describes one order cancellation reason: id, title, reason type and its description come from
 * JSON and stay fixed after construction. isSelected has no @SerializedName and is the only
 * mutable field, changed through setSelected to mark the chosen reason.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderCancelReasonVO {

    public final long getOrderCancelReasonId() {
        return this.orderCancelReasonId;
    }

    public final int getReasonType() {
        return this.reasonType;
    }

    public final String getReasonTypeDesc() {
        return this.reasonTypeDesc;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    /**
     * The only setter; the other four fields are final.
     */
    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @SerializedName("orderCancelReasonId")
    private final long orderCancelReasonId;

    @SerializedName("title")
    private final String title;

    @SerializedName("reasonType")
    private final int reasonType;

    @SerializedName("reasonTypeDesc")
    private final String reasonTypeDesc;

    private boolean isSelected;

    /**
     * title and reasonTypeDesc must be non-null, or the call throws before any field is set.
     */
    public OrderCancelReasonVO(long orderCancelReasonId, String title, int reasonType, String reasonTypeDesc, boolean isSelected) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(reasonTypeDesc, "reasonTypeDesc");
        this.orderCancelReasonId = orderCancelReasonId;
        this.title = title;
        this.reasonType = reasonType;
        this.reasonTypeDesc = reasonTypeDesc;
        this.isSelected = isSelected;
    }

    // Bit 16 of mask makes isSelected default to false.
    public OrderCancelReasonVO(long orderCancelReasonId, String title, int reasonType, String reasonTypeDesc, boolean isSelected, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Other mask bits are ignored, so title and reasonTypeDesc pass through unchanged and are
        // still null-checked; for example mask 16 with isSelected true still yields false.
        this(orderCancelReasonId, title, reasonType, reasonTypeDesc, (mask & 16) != 0 ? false : isSelected);
    }
}
