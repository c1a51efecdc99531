/*
 * Immutable record of an offer message, made of three strings and an int id, each bound by Gson's
 * @SerializedName to a JSON key named like the field.
 */
package com.pelnolia.ecommerce.network.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class NewOfferNotification {
    @SerializedName("notiType")
    private final String notiType;
    /**
     * offerId is a primitive int, so it can never be null. If Gson allocates the object without
     * the constructor and the key is absent, it stays 0, which is indistinguishable from a real id
     * of 0.
     */
    @SerializedName("offerId")
    private final int offerId;
    @SerializedName("offerMessage")
    private final String offerMessage;
    @SerializedName("offerTitle")
    private final String offerTitle;

    public NewOfferNotification(String notiType, String offerTitle, String offerMessage, int offerId) {
        // Only the three strings are checked; the primitive offerId needs no null check.
        Intrinsics.checkNotNullParameter(notiType, "notiType");
        Intrinsics.checkNotNullParameter(offerTitle, "offerTitle");
        Intrinsics.checkNotNullParameter(offerMessage, "offerMessage");
        this.notiType = notiType;
        this.offerTitle = offerTitle;
        this.offerMessage = offerMessage;
        this.offerId = offerId;
    }

    public final String getNotiType() {
        return this.notiType;
    }

    public final int getOfferId() {
        return this.offerId;
    }

    public final String getOfferMessage() {
        return this.offerMessage;
    }

    public final String getOfferTitle() {
        return this.offerTitle;
    }
}
