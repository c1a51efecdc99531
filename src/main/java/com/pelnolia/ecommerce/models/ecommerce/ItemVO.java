/*
 * Holds one shop item as Gson maps it to and from JSON, with @SerializedName tying each field to
 * its key, and is Serializable so instances can travel as Java serialized objects. Prices,
 * discounts and promotions come as a raw number plus a ready-made text, and nothing here computes
 * one from the other or keeps the two in step. Instances come from the full constructor, from the
 * masked constructor that swaps chosen arguments for defaults, or from the no-argument
 * constructor, which calls the masked one with every bit set. Every field except customOrder and
 * customOrderShortDesc also has a setter.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serializable works because every field is a String, a boxed number or Boolean, or a primitive; a
 * field of a non-serializable type would make serializing an instance fail.
 */
public final class ItemVO implements Serializable {

    /**
     * Boxed, so the full constructor can store null here, while the masked and no-argument
     * constructors put 0L in its place.
     */
    @SerializedName("id")
    private Long id;

    @SerializedName("itemCode")
    private String itemCode;

    @SerializedName("itemName")
    private String itemName;

    @SerializedName("productId")
    private Long productId;

    @SerializedName("productCode")
    private String productCode;

    /**
     * Raw price kept beside its display form priceText; setting one never touches the other, so
     * code that changes the number must update the text itself.
     */
    @SerializedName("price")
    private Long price;

    @SerializedName("priceText")
    private String priceText;

    @SerializedName("originalPrice")
    private Long originalPrice;

    @SerializedName("originalPriceText")
    private String originalPriceText;

    /**
     * Stored as given; it is not derived from price and originalPrice anywhere in this class.
     */
    @SerializedName("discountPercent")
    private Double discountPercent;

    @SerializedName("discountPercentText")
    private String discountPercentText;

    /**
     * The JSON key is "image" while the field and its accessors say imagePath, so renaming the
     * field is harmless but changing the annotation changes which key is read.
     */
    @SerializedName("image")
    private String imagePath;

    /**
     * Primitive, so it can never be null, and the masked defaults give false.
     */
    @SerializedName("showPro1Logo")
    private boolean showPro1Logo;

    @SerializedName("pro1LogoUrl")
    private String pro1LogoUrl;

    /**
     * Boxed Boolean with a setter, so it can be null, TRUE or FALSE; unboxing it directly, as in
     * if (getFavourite()), throws NullPointerException when it is null.
     */
    @SerializedName("favourite")
    private Boolean favourite;

    /**
     * Read through isMemberPrice() and written through setMemberPrice(); the getter returns a
     * Boolean that may be null.
     */
    @SerializedName("isMemberPrice")
    private Boolean isMemberPrice;

    @SerializedName("promoType")
    private Integer promoType;

    @SerializedName("promoTypeDesc")
    private String promoTypeDesc;

    /**
     * promoPeriod is the only argument whose masked default is null rather than an empty string,
     * zero or FALSE, so even the no-argument constructor leaves it null.
     */
    @SerializedName("promoPeriod")
    private String promoPeriod;

    @SerializedName("promoTextDesc")
    private String promoTextDesc;

    @SerializedName("isPromoPrice")
    private Boolean isPromoPrice;

    @SerializedName("stockLimit")
    private long stockLimit;

    @SerializedName("itemVariationId")
    private long itemVariationId;

    /**
     * Guarded against null in the full constructor and in its setter, so every constructed
     * instance holds a non-null string here; the masked default is the empty string.
     */
    @SerializedName("itemVariationDesc")
    private String itemVariationDesc;

    @SerializedName("stockRemark")
    private String stockRemark;

    /**
     * customOrder is final with no setter, so this returns whatever the constructor received.
     */
    public final boolean getCustomOrder() {
        return this.customOrder;
    }

    public final String getCustomOrderShortDesc() {
        return this.customOrderShortDesc;
    }

    public final Double getDiscountPercent() {
        return this.discountPercent;
    }

    public final String getDiscountPercentText() {
        return this.discountPercentText;
    }

    public final Boolean getFavourite() {
        return this.favourite;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getItemCode() {
        return this.itemCode;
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

    public final Long getOriginalPrice() {
        return this.originalPrice;
    }

    public final String getOriginalPriceText() {
        return this.originalPriceText;
    }

    public final Long getPrice() {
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

    public final Boolean isMemberPrice() {
        return this.isMemberPrice;
    }

    /**
     * Like the other Boolean getters this can return null; Boolean.TRUE.equals(isPromoPrice())
     * gives a plain true or false without the risk of unboxing null.
     */
    public final Boolean isPromoPrice() {
        return this.isPromoPrice;
    }

    public final void setDiscountPercent(Double discountPercent) {
        this.discountPercent = discountPercent;
    }

    public final void setDiscountPercentText(String discountPercentText) {
        this.discountPercentText = discountPercentText;
    }

    public final void setFavourite(Boolean favourite) {
        this.favourite = favourite;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public final void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public final void setItemVariationDesc(String itemVariationDesc) {
        // Throws on null, naming the parameter "<set-?>" in the error, before the field is
        // assigned, so a failed call leaves the old value in place.
        Intrinsics.checkNotNullParameter(itemVariationDesc, "<set-?>");
        this.itemVariationDesc = itemVariationDesc;
    }

    public final void setItemVariationId(long itemVariationId) {
        this.itemVariationId = itemVariationId;
    }

    public final void setMemberPrice(Boolean isMemberPrice) {
        this.isMemberPrice = isMemberPrice;
    }

    public final void setOriginalPrice(Long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public final void setOriginalPriceText(String originalPriceText) {
        this.originalPriceText = originalPriceText;
    }

    public final void setPrice(Long price) {
        this.price = price;
    }

    public final void setPriceText(String priceText) {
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

    public final void setStockLimit(long stockLimit) {
        this.stockLimit = stockLimit;
    }

    public final void setStockRemark(String stockRemark) {
        this.stockRemark = stockRemark;
    }

    /**
     * Being final, customOrder and customOrderShortDesc can be set only in the full constructor,
     * where customOrderShortDesc must not be null.
     */
    @SerializedName("customOrder")
    private final boolean customOrder;

    @SerializedName("customOrderShortDesc")
    private final String customOrderShortDesc;

    /**
     * Both null checks run before any assignment, so a null itemVariationDesc or
     * customOrderShortDesc throws with no field set; every other reference argument may be null
     * and is stored as is.
     */
    public ItemVO(String itemName, Double discountPercent, String discountPercentText, String priceText, String imagePath, boolean showPro1Logo, String pro1LogoUrl, Boolean favourite, Long originalPrice, String originalPriceText, Boolean isMemberPrice, Long id, String productCode, String itemCode, Long price, long stockLimit, Long productId, long itemVariationId, String itemVariationDesc, String promoPeriod, Boolean isPromoPrice, String promoTextDesc, Integer promoType, String promoTypeDesc, String stockRemark, boolean customOrder, String customOrderShortDesc) {
        Intrinsics.checkNotNullParameter(itemVariationDesc, "itemVariationDesc");
        Intrinsics.checkNotNullParameter(customOrderShortDesc, "customOrderShortDesc");
        this.itemName = itemName;
        this.discountPercent = discountPercent;
        this.discountPercentText = discountPercentText;
        this.priceText = priceText;
        this.imagePath = imagePath;
        this.showPro1Logo = showPro1Logo;
        this.pro1LogoUrl = pro1LogoUrl;
        this.favourite = favourite;
        this.originalPrice = originalPrice;
        this.originalPriceText = originalPriceText;
        this.isMemberPrice = isMemberPrice;
        this.id = id;
        this.productCode = productCode;
        this.itemCode = itemCode;
        this.price = price;
        this.stockLimit = stockLimit;
        this.productId = productId;
        this.itemVariationId = itemVariationId;
        this.itemVariationDesc = itemVariationDesc;
        this.promoPeriod = promoPeriod;
        this.isPromoPrice = isPromoPrice;
        this.promoTextDesc = promoTextDesc;
        this.promoType = promoType;
        this.promoTypeDesc = promoTypeDesc;
        this.stockRemark = stockRemark;
        this.customOrder = customOrder;
        this.customOrderShortDesc = customOrderShortDesc;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public ItemVO(String itemName, Double discountPercent, String discountPercentText, String priceText, String imagePath, boolean showPro1Logo, String pro1LogoUrl, Boolean favourite, Long originalPrice, String originalPriceText, Boolean isMemberPrice, Long id, String productCode, String itemCode, Long price, long stockLimit, Long productId, long itemVariationId, String itemVariationDesc, String promoPeriod, Boolean isPromoPrice, String promoTextDesc, Integer promoType, String promoTypeDesc, String stockRemark, boolean customOrder, String customOrderShortDesc, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit n, counting from 0, stands for parameter n+1, from itemName at 0x1 to
        // customOrderShortDesc at 0x4000000, and a masked argument's passed value is ignored.
        // Example: mask 0x4001 sets bits 0 and 14, so itemName becomes "" and price becomes 0L
        // while the other 25 arguments pass through. Masking itemVariationDesc or
        // customOrderShortDesc substitutes "", which lets a caller pass null for them without
        // tripping the checks in the full constructor.
        this((mask & 0x1) != 0 ? "" : itemName,
                (mask & 0x2) != 0 ? Double.valueOf(0.0) : discountPercent,
                (mask & 0x4) != 0 ? "" : discountPercentText,
                (mask & 0x8) != 0 ? "" : priceText,
                (mask & 0x10) != 0 ? "" : imagePath,
                (mask & 0x20) != 0 ? false : showPro1Logo,
                (mask & 0x40) != 0 ? "" : pro1LogoUrl,
                (mask & 0x80) != 0 ? Boolean.FALSE : favourite,
                (mask & 0x100) != 0 ? Long.valueOf(0L) : originalPrice,
                (mask & 0x200) != 0 ? "" : originalPriceText,
                (mask & 0x400) != 0 ? Boolean.FALSE : isMemberPrice,
                (mask & 0x800) != 0 ? Long.valueOf(0L) : id,
                (mask & 0x1000) != 0 ? "" : productCode,
                (mask & 0x2000) != 0 ? "" : itemCode,
                (mask & 0x4000) != 0 ? Long.valueOf(0L) : price,
                (mask & 0x8000) != 0 ? 0L : stockLimit,
                (mask & 0x10000) != 0 ? Long.valueOf(0L) : productId,
                (mask & 0x20000) != 0 ? 0L : itemVariationId,
                (mask & 0x40000) != 0 ? "" : itemVariationDesc,
                (mask & 0x80000) != 0 ? null : promoPeriod,
                (mask & 0x100000) != 0 ? Boolean.FALSE : isPromoPrice,
                (mask & 0x200000) != 0 ? "" : promoTextDesc,
                (mask & 0x400000) != 0 ? Integer.valueOf(0) : promoType,
                (mask & 0x800000) != 0 ? "" : promoTypeDesc,
                (mask & 0x1000000) != 0 ? "" : stockRemark,
                (mask & 0x2000000) != 0 ? false : customOrder,
                (mask & 0x4000000) != 0 ? "" : customOrderShortDesc);
    }

    /**
     * 134217727 is 0x7FFFFFF, the low 27 bits, one for each of the 27 parameters, so every
     * placeholder null, false or 0L here is swapped for its default. The result holds empty
     * strings, zeros and FALSE throughout, except promoPeriod, which stays null.
     */
    public ItemVO() {
        this(null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, 0L, null, 0L, null, null, null, null, null, null, null, false, null, 134217727, null);
    }
}
