/*
 * Holds one order summary read from JSON by Gson: id, number, date, the total and item count (each
 * as a raw value and a display text), the status as an int with its display text, and the item
 * images. Every field is final and set once by the primary constructor. That constructor rejects
 * null for each String and for the image list. The masked constructor defaults only the image
 * list, so setting bit 0x200 is how an order is built without supplying images.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderVO {
    @SerializedName("id")
    private final long id;
    @SerializedName("itemCount")
    private final int itemCount;
    @SerializedName("itemCountText")
    private final String itemCountText;
    /**
     * The JSON key itemImgList differs from the field name. The constructor stores the list
     * reference it is given.
     */
    @SerializedName("itemImgList")
    private final List<ItemImageVO> itemImageList;
    @SerializedName("orderDate")
    private final String orderDate;
    @SerializedName("orderNumber")
    private final String orderNumber;
    /**
     * An int, not an OrderStatus. OrderStatus.getType() yields ints of this kind, for example 6
     * for ON_DELIVERY.
     */
    @SerializedName("orderStatus")
    private final int orderStatus;
    @SerializedName("orderStatusDisplayText")
    private final String orderStatusDisplayText;
    @SerializedName("totalAmount")
    private final long totalAmount;
    @SerializedName("totalAmountText")
    private final String totalAmountText;

    public OrderVO(long id, String orderNumber, String orderDate, long totalAmount, String totalAmountText, int itemCount, String itemCountText, int orderStatus, String orderStatusDisplayText, List<ItemImageVO> itemImageList) {
        Intrinsics.checkNotNullParameter(orderNumber, "orderNumber");
        Intrinsics.checkNotNullParameter(orderDate, "orderDate");
        Intrinsics.checkNotNullParameter(totalAmountText, "totalAmountText");
        Intrinsics.checkNotNullParameter(itemCountText, "itemCountText");
        Intrinsics.checkNotNullParameter(orderStatusDisplayText, "orderStatusDisplayText");
        Intrinsics.checkNotNullParameter(itemImageList, "itemImageList");
        this.id = id;
        this.orderNumber = orderNumber;
        this.orderDate = orderDate;
        this.totalAmount = totalAmount;
        this.totalAmountText = totalAmountText;
        this.itemCount = itemCount;
        this.itemCountText = itemCountText;
        this.orderStatus = orderStatus;
        this.orderStatusDisplayText = orderStatusDisplayText;
        this.itemImageList = itemImageList;
    }

    public final long getId() {
        return this.id;
    }

    public final int getItemCount() {
        return this.itemCount;
    }

    public final String getItemCountText() {
        return this.itemCountText;
    }

    public final List<ItemImageVO> getItemImageList() {
        return this.itemImageList;
    }

    public final String getOrderDate() {
        return this.orderDate;
    }

    public final String getOrderNumber() {
        return this.orderNumber;
    }

    public final int getOrderStatus() {
        return this.orderStatus;
    }

    public final String getOrderStatusDisplayText() {
        return this.orderStatusDisplayText;
    }

    public final long getTotalAmount() {
        return this.totalAmount;
    }

    public final String getTotalAmountText() {
        return this.totalAmountText;
    }

    // Bit 0x200 in mask replaces the image list with an empty one.
    public OrderVO(long id, String orderNumber, String orderDate, long totalAmount, String totalAmountText, int itemCount, String itemCountText, int orderStatus, String orderStatusDisplayText, List itemImageList, int mask, DefaultConstructorMarker marker) {
        // For example, mask 512 with a null itemImageList passes a new empty ArrayList, so the
        // primary constructor's not-null check succeeds. Any other bit is ignored, and those
        // arguments, null or not, are checked as given.
        this(id, orderNumber, orderDate, totalAmount, totalAmountText, itemCount, itemCountText, orderStatus, orderStatusDisplayText, (mask & 512) != 0 ? new ArrayList() : itemImageList);
    }
}
