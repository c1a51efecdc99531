/*
 * Gson model of the whole loyalty home response. It nests lists of Offer, NearestBranchResponse
 * and PointRedemptionHome, so one parse fills the screen. Gson builds each list element from that
 * element's own annotated keys.
 */
package com.pelnolia.ecommerce.models;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.network.response.NearestBranchResponse;
import java.util.List;

/**
 * The loyalty home screen: the member card with its point and wallet amounts, offers, nearest
 * branches and the point-redemption slides.
 */
public final class HomeData {
    @SerializedName("cardNo")
    private String cardNo;

    @SerializedName("cardImage")
    private String cardImage;

    @SerializedName("cardBackgroundImage")
    private String cardBackgroundImage;

    /**
     * The point and amount values arrive as strings, formatted as the server sends them, and no
     * arithmetic is done on them here.
     */
    @SerializedName("point")
    private String point;

    @SerializedName("amount")
    private String amount;

    /**
     * Each list is null, not empty, when its key is missing, so a caller must check it before
     * iterating.
     */
    @SerializedName("offerList")
    private List<Offer> offerList;

    @SerializedName("nearestBranchList")
    private List<NearestBranchResponse> nearestBranchList;

    @SerializedName("pointRedemptionHomeList")
    private List<PointRedemptionHome> pointRedemptionHomeList;

    public HomeData() {
    }

    public final String getCardNo() {
        return this.cardNo;
    }

    public final String getCardImage() {
        return this.cardImage;
    }

    public final String getCardBackgroundImage() {
        return this.cardBackgroundImage;
    }

    public final String getPoint() {
        return this.point;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final List<Offer> getOfferList() {
        return this.offerList;
    }

    /**
     * Returns the list Gson built, not a copy, so any change a caller makes shows in later reads.
     */
    public final List<NearestBranchResponse> getNearestBranchList() {
        return this.nearestBranchList;
    }

    public final List<PointRedemptionHome> getPointRedemptionHomeList() {
        return this.pointRedemptionHomeList;
    }
}
