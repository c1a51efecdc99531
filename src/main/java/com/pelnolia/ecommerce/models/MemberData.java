/*
 * Gson model of the member a login returns: the card number, display name, image path and an
 * authorization value, plus a notification status.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The member a login answers with. Serializable: the OTP screen gets it in its arguments.
 */
public final class MemberData implements Serializable {
    @SerializedName("id")
    private Long id;

    @SerializedName("cardNo")
    private String cardNo;

    @SerializedName("name")
    private String name;

    @SerializedName("imagePath")
    private String imagePath;

    /**
     * Kept as received; this class neither stores it elsewhere nor attaches it to any request.
     */
    @SerializedName("authorization")
    private String authorization;

    /**
     * Boxed Integer that is null when the key is missing, so compare it with equals or check it
     * before unboxing.
     */
    @SerializedName("notiStatus")
    private Integer notiStatus;

    public MemberData() {
    }

    public final Long getId() {
        return this.id;
    }

    public final String getCardNo() {
        return this.cardNo;
    }

    public final String getName() {
        return this.name;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getAuthorization() {
        return this.authorization;
    }

    public final Integer getNotiStatus() {
        return this.notiStatus;
    }
}
