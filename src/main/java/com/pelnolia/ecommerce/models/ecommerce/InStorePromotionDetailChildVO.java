/*
 * Holds the read-only id and image name of one entry in InStorePromotionDetailVO's childDTOList.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InStorePromotionDetailChildVO {
    @SerializedName("id")
    private final long id;

    @SerializedName("imageName")
    private final String imageName;

    public final String getImageName() {
        return imageName;
    }

    public InStorePromotionDetailChildVO(long id, String imageName) {
        Intrinsics.checkNotNullParameter(imageName, "imageName");
        this.id = id;
        this.imageName = imageName;
    }

    public final long getId() {
        return this.id;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value
    public InStorePromotionDetailChildVO(long id, String imageName, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 0 : id, (defaultsMask & 2) != 0 ? "" : imageName);
    }

    public InStorePromotionDetailChildVO() {
        // Mask 3 sets bits 1 and 2, so id becomes 0 and the null imageName becomes empty before
        // the null check runs.
        this(0, null, 3, null);
    }
}
