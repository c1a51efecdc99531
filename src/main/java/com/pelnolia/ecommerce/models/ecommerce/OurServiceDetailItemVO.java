/*
 * Holds one service contact entry: an id, a drawable resource id, a name and a description. The
 * defaults are 0, the phone icon resource and "Facebook" for both texts. The name and desc setters
 * refuse null, while setId accepts null.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.pelnolia.ecommerce.R;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OurServiceDetailItemVO {
    @SerializedName("id")
    private Integer id = 0;
    /**
     * Holds an Android resource id, not a URL, even though it is mapped to a JSON key.
     */
    @SerializedName("img")
    private int img = R.drawable.ic_ourservice_phone;
    @SerializedName("name")
    private String name = "Facebook";
    @SerializedName("desc")
    private String desc = "Facebook";

    public final String getDesc() {
        return this.desc;
    }

    public final Integer getId() {
        return this.id;
    }

    public final int getImg() {
        return this.img;
    }

    public final String getName() {
        return this.name;
    }

    public final void setDesc(String desc) {
        Intrinsics.checkNotNullParameter(desc, "<set-?>");
        this.desc = desc;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setImg(int img) {
        this.img = img;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }
}
