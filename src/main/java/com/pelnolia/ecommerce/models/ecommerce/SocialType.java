/*
 * Maps the JSON strings "0" to "7" to eight constants through Gson's SerializedName; each code
 * equals its JSON number, so MESSENGER carries 2 and OTHERS 0.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

public enum SocialType {
    @SerializedName("0") OTHERS(0),
    @SerializedName("1") FACEBOOK(1),
    @SerializedName("2") MESSENGER(2),
    @SerializedName("3") INSTAGRAM(3),
    @SerializedName("4") YOUTUBE(4),
    @SerializedName("5") VIBER(5),
    @SerializedName("6") WECHAT(6),
    @SerializedName("7") LINE(7);
    
    private final int code;

    SocialType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
