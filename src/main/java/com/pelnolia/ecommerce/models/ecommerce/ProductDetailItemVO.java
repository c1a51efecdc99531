/*
 * Holds one purchasable item of a product as parsed by Gson. Its numeric price, original price and
 * discount values are each paired with a separate text field, and it also carries promotion
 * details, a stock limit and a list of VariationVO entries. Most fields are final and exposed only
 * through getters; the original-price and discount texts and the promotion and logo fields can be
 * replaced through setters. The mask constructor fills defaults and delegates to the full
 * constructor, which rejects nulls in eight reference parameters.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailItemVO {

    /**
     * The mask constructor passes its arguments in exactly this order, so adding or reordering a
     * parameter here needs the same change there and to its bit constants.
     */
    public ProductDetailItemVO(long id, String itemCode, String itemName,
                               String color,
                               String image, String variationText,
                               long price, String priceText,
                               long originalPrice, String originalPriceText,
                               double discountPercent, String discountPercentText,
                               long stockLimit,
                               List<VariationVO> variationList,
                               boolean isMemberPrice,
                               String promoPeriod,
                               Boolean isPromoPrice,
                               String promoTextDesc,
                               boolean showPro1Logo,
                               String pro1LogoUrl, Integer promoType,
                               String promoTypeDesc,
                               String stockRemark) {
        // If any of these eight is null, the constructor throws before a field is assigned; image,
        // promoPeriod, isPromoPrice, promoTextDesc, pro1LogoUrl, promoType, promoTypeDesc and
        // stockRemark accept null.
        Intrinsics.checkNotNullParameter(itemCode, "itemCode");
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(variationText, "variationText");
        Intrinsics.checkNotNullParameter(priceText, "priceText");
        Intrinsics.checkNotNullParameter(originalPriceText, "originalPriceText");
        Intrinsics.checkNotNullParameter(discountPercentText, "discountPercentText");
        Intrinsics.checkNotNullParameter(variationList, "variationList");

        this.id = id;
        this.itemCode = itemCode;
        this.itemName = itemName;
        this.color = color;
        this.image = image;
        this.variationText = variationText;
        this.price = price;
        this.priceText = priceText;
        this.originalPrice = originalPrice;
        this.originalPriceText = originalPriceText;
        this.discountPercent = discountPercent;
        this.discountPercentText = discountPercentText;
        this.stockLimit = stockLimit;
        // The list is stored by reference, and getVariationList returns that same object. A caller
        // that mutates the list it passed in, or the one returned, therefore changes this item's
        // variations.
        this.variationList = variationList;
        this.isMemberPrice = isMemberPrice;
        this.promoPeriod = promoPeriod;
        this.isPromoPrice = isPromoPrice;
        this.promoTextDesc = promoTextDesc;
        this.showPro1Logo = showPro1Logo;
        this.pro1LogoUrl = pro1LogoUrl;
        this.promoType = promoType;
        this.promoTypeDesc = promoTypeDesc;
        this.stockRemark = stockRemark;
    }

    @SerializedName("id")
    private final long id;
    @SerializedName("itemCode")
    private final String itemCode;
    @SerializedName("itemName")
    private final String itemName;
    @SerializedName("color")
    private final String color;
    @SerializedName("image")
    private final String image;
    @SerializedName("variationText")
    private final String variationText;
    /**
     * A whole-number amount held as a long; priceText is stored separately and is not derived from
     * it here.
     */
    @SerializedName("price")
    private final long price;
    @SerializedName("priceText")
    private final String priceText;
    @SerializedName("originalPrice")
    private final long originalPrice;
    /**
     * Not final, unlike priceText, because setOriginalPriceText can replace it after construction;
     * that setter still refuses null.
     */
    @SerializedName("originalPriceText")
    private String originalPriceText;
    /**
     * Held as a double, while discountPercentText is stored independently and is not recomputed
     * when either changes.
     */
    @SerializedName("discountPercent")
    private final double discountPercent;
    @SerializedName("discountPercentText")
    private String discountPercentText;
    @SerializedName("stockLimit")
    private final long stockLimit;
    @SerializedName("variationList")
    private final List<VariationVO> variationList;
    @SerializedName("isMemberPrice")
    private final boolean isMemberPrice;
    @SerializedName("promoPeriod")
    private String promoPeriod;
    /**
     * Boxed, so it can be null after construction or after setPromoPrice(null); callers must check
     * for null before unboxing, or unboxing throws.
     */
    @SerializedName("isPromoPrice")
    private Boolean isPromoPrice;
    @SerializedName("promoTextDesc")
    private String promoTextDesc;
    @SerializedName("showPro1Logo")
    private boolean showPro1Logo;
    @SerializedName("pro1LogoUrl")
    private String pro1LogoUrl;
    /**
     * Boxed Integer that may be null; nothing here limits its range.
     */
    @SerializedName("promoType")
    private Integer promoType;
    @SerializedName("promoTypeDesc")
    private String promoTypeDesc;

    /**
     * Final with no setter, so only a constructor or Gson sets it.
     */
    @SerializedName("stockRemark")
    private final String stockRemark;

    public final String getColor() {
        return this.color;
    }

    public final double getDiscountPercent() {
        return this.discountPercent;
    }

    public final String getDiscountPercentText() {
        return this.discountPercentText;
    }

    public final long getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getItemCode() {
        return this.itemCode;
    }

    public final String getItemName() {
        return this.itemName;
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

    public final String getPromoPeriod() {
        return this.promoPeriod;
    }

    public final String getPromoTextDesc() {
        return this.promoTextDesc;
    }

    public final Integer getPromoType() {
        return this.promoType;
    }

    public final String getPromoTypeDesc() {
        return this.promoTypeDesc;
    }

    public final boolean getShowPro1Logo() {
        return this.showPro1Logo;
    }

    public final long getStockLimit() {
        return this.stockLimit;
    }

    public final String getStockRemark() {
        return this.stockRemark;
    }

    public final List<VariationVO> getVariationList() {
        return this.variationList;
    }

    public final String getVariationText() {
        return this.variationText;
    }

    public final boolean isMemberPrice() {
        return this.isMemberPrice;
    }

    /**
     * May return null, unlike isMemberPrice, which returns a primitive.
     */
    public final Boolean isPromoPrice() {
        return this.isPromoPrice;
    }

    /**
     * Like setOriginalPriceText, this throws on null, so a caller without text must pass "".
     */
    public final void setDiscountPercentText(String discountPercentText) {
        Intrinsics.checkNotNullParameter(discountPercentText, "<set-?>");
        this.discountPercentText = discountPercentText;
    }

    public final void setOriginalPriceText(String originalPriceText) {
        Intrinsics.checkNotNullParameter(originalPriceText, "<set-?>");
        this.originalPriceText = originalPriceText;
    }

    public final void setPro1LogoUrl(String pro1LogoUrl) {
        this.pro1LogoUrl = pro1LogoUrl;
    }

    public final void setPromoPeriod(String promoPeriod) {
        this.promoPeriod = promoPeriod;
    }

    public final void setPromoPrice(Boolean isPromoPrice) {
        this.isPromoPrice = isPromoPrice;
    }

    public final void setPromoTextDesc(String promoTextDesc) {
        this.promoTextDesc = promoTextDesc;
    }

    public final void setPromoType(Integer promoType) {
        this.promoType = promoType;
    }

    public final void setPromoTypeDesc(String promoTypeDesc) {
        this.promoTypeDesc = promoTypeDesc;
    }

    public final void setShowPro1Logo(boolean showPro1Logo) {
        this.showPro1Logo = showPro1Logo;
    }

    // Substitutes a default for every argument whose bit is set in mask; color has no default.
    public ProductDetailItemVO(long id, String itemCode, String itemName, String color, String image,
                               String variationText, long price, String priceText, long originalPrice,
                               String originalPriceText, double discountPercent, String discountPercentText,
                               long stockLimit, List variationList, boolean isMemberPrice, String promoPeriod,
                               Boolean isPromoPrice, String promoTextDesc, boolean showPro1Logo,
                               String pro1LogoUrl, Integer promoType, String promoTypeDesc, String stockRemark,
                               int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order from 1 (id) to 0x400000 (stockRemark), but 8, which would
        // belong to color, is never tested, so a null color still throws in the full constructor
        // whatever the mask. Defaults differ by field: 0x2000 builds a new empty ArrayList per
        // instance, so defaulted items share no list. 0x8000 makes promoPeriod null rather than
        // "", 0x10000 gives Boolean.FALSE and 0x100000 gives 0. The marker argument is not read.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : itemCode, (mask & 4) != 0 ? "" : itemName, color,
                (mask & 0x10) != 0 ? "" : image, (mask & 0x20) != 0 ? "" : variationText,
                (mask & 0x40) != 0 ? 0L : price, (mask & 0x80) != 0 ? "" : priceText,
                (mask & 0x100) != 0 ? 0L : originalPrice, (mask & 0x200) != 0 ? "" : originalPriceText,
                (mask & 0x400) != 0 ? 0.0 : discountPercent, (mask & 0x800) != 0 ? "" : discountPercentText,
                (mask & 0x1000) != 0 ? 0L : stockLimit, (mask & 0x2000) != 0 ? new ArrayList() : variationList,
                (mask & 0x4000) != 0 ? false : isMemberPrice, (0x8000 & mask) != 0 ? null : promoPeriod,
                (0x10000 & mask) != 0 ? Boolean.FALSE : isPromoPrice, (0x20000 & mask) != 0 ? "" : promoTextDesc,
                (0x40000 & mask) != 0 ? false : showPro1Logo, (0x80000 & mask) != 0 ? "" : pro1LogoUrl,
                (0x100000 & mask) != 0 ? Integer.valueOf(0) : promoType, (0x200000 & mask) != 0 ? "" : promoTypeDesc,
                (mask & 0x400000) != 0 ? "" : stockRemark);
    }

}
