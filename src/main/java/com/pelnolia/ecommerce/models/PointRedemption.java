/*
 * Serializable Gson model of an item that costs points, with its reference, name, image and
 * validity dates.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An item that can be bought with points. Serializable: the detail screen gets it in its arguments.
 */
public final class PointRedemption implements Serializable {
    /**
     * Identifies the item to the server and is kept as the received string.
     */
    @SerializedName("promotionRefNo")
    private String promotionRefNo;

    @SerializedName("name")
    private String name;

    @SerializedName("imagePath")
    private String imagePath;

    @SerializedName("startDate")
    private String startDate;

    @SerializedName("endDate")
    private String endDate;

    /**
     * Boxed Long cost in points. It is null when the key is missing, so any arithmetic on it needs
     * a null check first.
     */
    @SerializedName("point")
    private Long point;

    public PointRedemption() {
    }

    public final String getPromotionRefNo() {
        return this.promotionRefNo;
    }

    public final String getName() {
        return this.name;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final Long getPoint() {
        return this.point;
    }
}
