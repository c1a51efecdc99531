/*
 * Gathers the data for the home screen: an app color code, policy and messenger links, banner
 * images with a timer value, product categories, sections and one delivery address. Each string
 * starts as "" and each list as an empty ArrayList through the field initializers. Gson builds
 * this class with its no-argument constructor, so those defaults remain when a key is missing.
 * deliveryAddress has no default and is null unless the JSON supplies it. Every field can be
 * changed through a setter.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.pelnolia.ecommerce.models.ecommerce.BannerVO;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;
import com.pelnolia.ecommerce.models.ecommerce.HomeSectionItemVO;
import com.pelnolia.ecommerce.models.ecommerce.ProductCategoryVO;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class EcommerceHomeResponseBody {
    @SerializedName("appColorCode")
    private String appColorCode = "";
    @SerializedName("applicationPolicyLink")
    private String applicationPolicyLink = "";
    @SerializedName("bannerImageList")
    private List<BannerVO> bannerImageList = new ArrayList();
    /**
     * The timer is kept as a String, so any numeric use needs parsing by the caller, and the ""
     * default does not parse as a number.
     */
    @SerializedName("bannerImageTimer")
    private String bannerImageTimer = "";
    /**
     * This is the only field without a default, so getDeliveryAddress may return null.
     */
    @SerializedName("deliveryAddress")
    private DeliveryAddressVO deliveryAddress;
    @SerializedName("messengerUrlLink")
    private String messengerUrlLink = "";
    @SerializedName("productCategoryList")
    private List<ProductCategoryVO> productCategoryList = new ArrayList();
    @SerializedName("sectionList")
    private List<HomeSectionItemVO> sectionList = new ArrayList();

    public final String getAppColorCode() {
        return this.appColorCode;
    }

    public final String getApplicationPolicyLink() {
        return this.applicationPolicyLink;
    }

    public final List<BannerVO> getBannerImageList() {
        return this.bannerImageList;
    }

    public final String getBannerImageTimer() {
        return this.bannerImageTimer;
    }

    public final DeliveryAddressVO getDeliveryAddress() {
        return this.deliveryAddress;
    }

    public final String getMessengerUrlLink() {
        return this.messengerUrlLink;
    }

    public final List<ProductCategoryVO> getProductCategoryList() {
        return this.productCategoryList;
    }

    public final List<HomeSectionItemVO> getSectionList() {
        return this.sectionList;
    }

    public final void setAppColorCode(String appColorCode) {
        this.appColorCode = appColorCode;
    }

    public final void setApplicationPolicyLink(String applicationPolicyLink) {
        this.applicationPolicyLink = applicationPolicyLink;
    }

    /**
     * The setters store values as given; passing null replaces the empty default, and the matching
     * getter then returns null.
     */
    public final void setBannerImageList(List<BannerVO> list) {
        this.bannerImageList = list;
    }

    public final void setBannerImageTimer(String bannerImageTimer) {
        this.bannerImageTimer = bannerImageTimer;
    }

    public final void setDeliveryAddress(DeliveryAddressVO deliveryAddressVO) {
        this.deliveryAddress = deliveryAddressVO;
    }

    public final void setMessengerUrlLink(String messengerUrlLink) {
        this.messengerUrlLink = messengerUrlLink;
    }

    public final void setProductCategoryList(List<ProductCategoryVO> list) {
        this.productCategoryList = list;
    }

    public final void setSectionList(List<HomeSectionItemVO> list) {
        this.sectionList = list;
    }
}
