/*
 * Carries one element of the "data" list in HomeSectionItemVO as a mutable holder that Gson fills
 * from the JSON key named in each @SerializedName. Every string starts empty, flags start false,
 * itemList starts as an empty ArrayList, quantity starts at 1, promoType starts null and the other
 * numbers start at zero. Gson runs the no-argument constructor first, so keys absent from the JSON
 * leave these defaults in place. Callers read every field through getters but can change only some
 * of them through setters. Some setters reject null through the Kotlin runtime check, while others
 * store whatever they are given.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Instances are mutable and do not override equals or hashCode, so two entries with the same id
 * still compare by identity.
 */
public final class HomeSectionItemDetailVO {

    /**
     * Primitive fields such as id hold 0 when the JSON omits their key, because Gson writes only
     * the fields whose keys are present.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("itemCode")
    private String itemCode = "";

    @SerializedName("itemName")
    private String itemName = "";

    @SerializedName("image")
    private String image = "";

    /**
     * priceText is kept apart from the numeric price below. setPrice and setPriceText each touch
     * only their own field, so changing one leaves the other unchanged and possibly out of step.
     */
    @SerializedName("priceText")
    private String priceText = "";

    @SerializedName("price")
    private long price;

    /**
     * originalPrice and discountPercent have getters but no setters, so after deserialization they
     * change only through reflection.
     */
    @SerializedName("originalPrice")
    private long originalPrice;

    @SerializedName("discountPercent")
    private long discountPercent;

    @SerializedName("icon")
    private String icon = "";

    @SerializedName("itemVariationId")
    private long itemVariationId;

    /**
     * The Gson key is isPromoPrice, matching the field name, and the getter of the same name
     * returns it; like isMemberPrice and soldCountProgress, it has no setter.
     */
    @SerializedName("isPromoPrice")
    private boolean isPromoPrice;

    @SerializedName("pro1LogoUrl")
    private String pro1LogoUrl = "";

    @SerializedName("isMemberPrice")
    private boolean isMemberPrice;

    @SerializedName("showPro1Logo")
    private boolean showPro1Logo;

    @SerializedName("soldCountProgress")
    private boolean soldCountProgress;

    @SerializedName("code")
    private String code = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("imageName")
    private String imageName = "";

    /**
     * getItemList hands out this same list, so adding to the returned list changes this object.
     * setItemList replaces the list and rejects null.
     */
    @SerializedName("itemList")
    private List<ItemVO> itemList = new ArrayList<>();

    @SerializedName("promoCondition")
    private int promoCondition;

    @SerializedName("promoEndQty")
    private long promoEndQty;

    @SerializedName("promoSoldCount")
    private long promoSoldCount;

    @SerializedName("customOrder")
    private boolean customOrder;

    /**
     * productId and stockLimit are boxed Longs starting at 0L, but their setters accept null.
     * After a null is set, a caller that unboxes getProductId or getStockLimit to long throws
     * NullPointerException.
     */
    @SerializedName("productId")
    private Long productId = 0L;

    @SerializedName("productCode")
    private String productCode = "";

    @SerializedName("stockLimit")
    private Long stockLimit = 0L;

    /**
     * promoType has no initializer and stays null until the JSON or setPromoType supplies a value;
     * unboxing getPromoType to int while it is null throws NullPointerException.
     */
    @SerializedName("promoType")
    private Integer promoType;

    @SerializedName("itemVariationDesc")
    private String itemVariationDesc = "";

    @SerializedName("originalPriceText")
    private String originalPriceText = "";

    /**
     * discountPercentText, promoPeriod and customOrderShortDesc are final, are assigned empty in
     * the constructor and have no setters, so only a reflective writer such as Gson can give them
     * other values.
     */
    @SerializedName("discountPercentText")
    private final String discountPercentText;

    @SerializedName("promoPeriod")
    private final String promoPeriod;

    @SerializedName("promoTextDesc")
    private String promoTextDesc = "";

    @SerializedName("promoDocNo")
    private String promoDocNo = "";

    @SerializedName("promoStartDate")
    private String promoStartDate = "";

    @SerializedName("promoBranchCode")
    private String promoBranchCode = "";

    @SerializedName("promoEndDate")
    private String promoEndDate = "";

    private int quantity = 1;

    @SerializedName("customOrderShortDesc")
    private final String customOrderShortDesc;

    /**
     * The final fields must be assigned here because they have no initializers; the other defaults
     * come from the field initializers, which run before this body.
     */
    public HomeSectionItemDetailVO() {
        this.discountPercentText = "";
        this.promoPeriod = "";
        this.customOrderShortDesc = "";
    }

    public final String getCode() {
        return this.code;
    }

    public final boolean getCustomOrder() {
        return this.customOrder;
    }

    public final String getCustomOrderShortDesc() {
        return this.customOrderShortDesc;
    }

    public final long getDiscountPercent() {
        return this.discountPercent;
    }

    public final String getDiscountPercentText() {
        return this.discountPercentText;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final long getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getImageName() {
        return this.imageName;
    }

    public final String getItemCode() {
        return this.itemCode;
    }

    public final List<ItemVO> getItemList() {
        return this.itemList;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final String getItemVariationDesc() {
        return this.itemVariationDesc;
    }

    public final long getItemVariationId() {
        return this.itemVariationId;
    }

    public final String getName() {
        return this.name;
    }

    public final long getOriginalPrice() {
        return this.originalPrice;
    }

    public final String getOriginalPriceText() {
        return this.originalPriceText;
    }

    public final long getPrice() {
        return this.price;
    }

    public final String getPriceText() {
        return this.priceText;
    }

    public final String getPro1LogoUrl() {
        return this.pro1LogoUrl;
    }

    public final String getProductCode() {
        return this.productCode;
    }

    public final Long getProductId() {
        return this.productId;
    }

    public final String getPromoBranchCode() {
        return this.promoBranchCode;
    }

    public final int getPromoCondition() {
        return this.promoCondition;
    }

    public final String getPromoDocNo() {
        return this.promoDocNo;
    }

    public final String getPromoEndDate() {
        return this.promoEndDate;
    }

    public final long getPromoEndQty() {
        return this.promoEndQty;
    }

    public final String getPromoPeriod() {
        return this.promoPeriod;
    }

    public final long getPromoSoldCount() {
        return this.promoSoldCount;
    }

    public final String getPromoStartDate() {
        return this.promoStartDate;
    }

    public final String getPromoTextDesc() {
        return this.promoTextDesc;
    }

    public final Integer getPromoType() {
        return this.promoType;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final boolean getShowPro1Logo() {
        return this.showPro1Logo;
    }

    public final boolean getSoldCountProgress() {
        return this.soldCountProgress;
    }

    public final Long getStockLimit() {
        return this.stockLimit;
    }

    public final boolean isMemberPrice() {
        return this.isMemberPrice;
    }

    public final boolean isPromoPrice() {
        return this.isPromoPrice;
    }

    /**
     * setCode, like setIcon, setName and the promo date and branch setters, stores null as given,
     * so the getters for those fields may return null afterwards.
     */
    public final void setCode(String code) {
        this.code = code;
    }

    public final void setIcon(String icon) {
        this.icon = icon;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setImageName(String imageName) {
        // The Kotlin runtime check throws on null before the assignment, so imageName keeps its
        // previous value. setItemCode, setItemName, setItemVariationDesc, setOriginalPriceText,
        // setPriceText and setPromoTextDesc behave the same way.
        Intrinsics.checkNotNullParameter(imageName, "<set-?>");
        this.imageName = imageName;
    }

    public final void setItemCode(String itemCode) {
        Intrinsics.checkNotNullParameter(itemCode, "<set-?>");
        this.itemCode = itemCode;
    }

    public final void setItemList(List<ItemVO> itemList) {
        Intrinsics.checkNotNullParameter(itemList, "<set-?>");
        this.itemList = itemList;
    }

    public final void setItemName(String itemName) {
        Intrinsics.checkNotNullParameter(itemName, "<set-?>");
        this.itemName = itemName;
    }

    public final void setItemVariationDesc(String itemVariationDesc) {
        Intrinsics.checkNotNullParameter(itemVariationDesc, "<set-?>");
        this.itemVariationDesc = itemVariationDesc;
    }

    public final void setItemVariationId(long itemVariationId) {
        this.itemVariationId = itemVariationId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOriginalPriceText(String originalPriceText) {
        Intrinsics.checkNotNullParameter(originalPriceText, "<set-?>");
        this.originalPriceText = originalPriceText;
    }

    public final void setPrice(long price) {
        this.price = price;
    }

    public final void setPriceText(String priceText) {
        Intrinsics.checkNotNullParameter(priceText, "<set-?>");
        this.priceText = priceText;
    }

    public final void setPro1LogoUrl(String pro1LogoUrl) {
        this.pro1LogoUrl = pro1LogoUrl;
    }

    public final void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public final void setProductId(Long productId) {
        this.productId = productId;
    }

    public final void setPromoBranchCode(String promoBranchCode) {
        this.promoBranchCode = promoBranchCode;
    }

    /**
     * setPromoCondition, setPromoEndQty and setPromoSoldCount store any value with no range check
     * and no link between the sold count and the end quantity.
     */
    public final void setPromoCondition(int promoCondition) {
        this.promoCondition = promoCondition;
    }

    public final void setPromoDocNo(String promoDocNo) {
        this.promoDocNo = promoDocNo;
    }

    public final void setPromoEndDate(String promoEndDate) {
        this.promoEndDate = promoEndDate;
    }

    public final void setPromoEndQty(long promoEndQty) {
        this.promoEndQty = promoEndQty;
    }

    public final void setPromoSoldCount(long promoSoldCount) {
        this.promoSoldCount = promoSoldCount;
    }

    public final void setPromoStartDate(String promoStartDate) {
        this.promoStartDate = promoStartDate;
    }

    public final void setPromoTextDesc(String promoTextDesc) {
        Intrinsics.checkNotNullParameter(promoTextDesc, "<set-?>");
        this.promoTextDesc = promoTextDesc;
    }

    public final void setPromoType(Integer promoType) {
        this.promoType = promoType;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final void setShowPro1Logo(boolean showPro1Logo) {
        this.showPro1Logo = showPro1Logo;
    }

    public final void setStockLimit(Long stockLimit) {
        this.stockLimit = stockLimit;
    }
}
