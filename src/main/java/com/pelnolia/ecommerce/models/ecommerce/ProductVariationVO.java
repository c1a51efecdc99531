/*
 * Holds one variation option of a product as an id, a description and a code read by Gson. The
 * constructor and the setters for desc and code reject null, while id can be changed freely.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ProductVariationVO {

    /**
     * There is no no-argument or mask constructor, so a caller must supply both strings, using ""
     * when none exists.
     */
    public ProductVariationVO(long id, String desc, String code) {
        Intrinsics.checkNotNullParameter(desc, "desc");
        Intrinsics.checkNotNullParameter(code, "code");
        this.id = id;
        this.desc = desc;
        this.code = code;
    }

    @SerializedName("id")
    private long id;
    @SerializedName("desc")
    private String desc;
    @SerializedName("code")
    private String code;

    public final String getCode() {
        return this.code;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final long getId() {
        return this.id;
    }

    public final void setCode(String code) {
        Intrinsics.checkNotNullParameter(code, "<set-?>");
        this.code = code;
    }

    public final void setDesc(String desc) {
        Intrinsics.checkNotNullParameter(desc, "<set-?>");
        this.desc = desc;
    }

    public final void setId(long id) {
        this.id = id;
    }

}
