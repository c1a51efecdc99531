/*
 * Gson fills this from an offers reply with the list of offers and the member's name, card number
 * and profile image path. Each value is read through its getter and stays null when its key is
 * missing from the JSON.
 */
package com.pelnolia.ecommerce.network.response;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.Offer;
import java.util.List;

/**
 * The offer list with the member shown above it.
 */
public final class OfferResponse extends BaseResponse {
    @SerializedName("offerList")
    private List<Offer> offerList;

    @SerializedName("memberName")
    private String memberName;

    @SerializedName("memberCardNo")
    private String memberCardNo;

    @SerializedName("profileImagePath")
    private String profileImagePath;

    public OfferResponse() {
        // Passes BaseResponse the same fixed arguments that every response class here uses; Gson
        // then sets the fields below.
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<Offer> getOfferList() {
        return this.offerList;
    }

    public final String getMemberName() {
        return this.memberName;
    }

    public final String getMemberCardNo() {
        return this.memberCardNo;
    }

    public final String getProfileImagePath() {
        return this.profileImagePath;
    }
}
