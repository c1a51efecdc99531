package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable variation: all three fields are final and have no setters.
 */
public final class VariationVO {

    @SerializedName("id")
    private final long id;

    @SerializedName("code")
    private final String code;

    @SerializedName("desc")
    private final String desc;

    /**
     * code and desc go through checkNotNullParameter before assignment. id is a primitive long and cannot be null.
     */
    public VariationVO(long id, String code, String desc) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.id = id;
        this.code = code;
        this.desc = desc;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final long getId() {
        return this.id;
    }
}
