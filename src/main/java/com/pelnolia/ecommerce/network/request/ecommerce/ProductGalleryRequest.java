package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.ProductGalleryType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductGalleryRequest {
    @SerializedName("productId")
    private long productId;
    @SerializedName("type")
    private ProductGalleryType type;

    public ProductGalleryRequest(long productId, ProductGalleryType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.productId = productId;
        this.type = type;
    }

    public final long getProductId() {
        return this.productId;
    }

    public final ProductGalleryType getType() {
        return this.type;
    }

    public final void setProductId(long productId) {
        this.productId = productId;
    }

    public final void setType(ProductGalleryType type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    // Default-argument constructor: bits set in defaultsMask select the default values.
    public ProductGalleryRequest(long productId, ProductGalleryType type, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 gives productId 0, and bit 2 gives type PHOTO.
        this((defaultsMask & 1) != 0 ? 0L : productId, (defaultsMask & 2) != 0 ? ProductGalleryType.PHOTO : type);
    }

    public ProductGalleryRequest() {
        // Mask 3 replaces the null type with PHOTO before the main constructor passes it to checkNotNullParameter.
        // This path therefore yields productId 0 and type PHOTO.
        this(0L, null, 3, null);
    }
}
