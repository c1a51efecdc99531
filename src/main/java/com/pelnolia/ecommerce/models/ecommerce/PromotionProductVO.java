/*
 * Holds one promotional product entry that Gson reads from or writes to JSON, with each annotated
 * field bound to the named key. The no-argument constructor goes through the masked constructor
 * with every default bit set. An instance Gson creates therefore starts with empty strings, zero
 * numbers, false flags, a null promoPeriod and a quantity of 1, and keys absent from the JSON
 * leave those values in place. Prices, the discount and the promotion counts sit beside their
 * display strings, and nothing here keeps a number and its text in step. customOrder,
 * customOrderShortDesc and soldCountProgress are final with no setters; every other field has one.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionProductVO {

    /**
     * Final with no setter, as are customOrderShortDesc and soldCountProgress, so no method here
     * changes it after construction.
     */
    @SerializedName("customOrder")
    private final boolean customOrder;

    @SerializedName("customOrderShortDesc")
    private final String customOrderShortDesc;

    /**
     * Boxed, so it is null when the full constructor receives null or the JSON holds null; the
     * masked default is 0.0, and nothing derives it from price and originalPrice.
     */
    @SerializedName("discountPercent")
    private Double discountPercent;

    @SerializedName("discountPercentText")
    private String discountPercentText;

    @SerializedName("id")
    private Long id;

    @SerializedName("image")
    private String image;

    /**
     * Read through isMemberPrice() and written through setMemberPrice rather than accessors named
     * after the field; it may hold null.
     */
    @SerializedName("isMemberPrice")
    private Boolean isMemberPrice;

    @SerializedName("isPromoPrice")
    private Boolean isPromoPrice;

    @SerializedName("itemCode")
    private String itemCode;

    @SerializedName("itemName")
    private String itemName;

    @SerializedName("itemVariationDesc")
    private String itemVariationDesc;

    /**
     * Primitive, so a missing or JSON null value leaves 0 rather than null.
     */
    @SerializedName("itemVariationId")
    private long itemVariationId;

    @SerializedName("originalPrice")
    private Long originalPrice;

    @SerializedName("originalPriceText")
    private String originalPriceText;
    /**
     * The only field without SerializedName, so Gson uses the field name itself unless a naming
     * policy is configured; its masked default of 1 is the only non-zero default.
     */
    private int quantity;

    @SerializedName("price")
    private Long price;

    @SerializedName("priceText")
    private String priceText;

    @SerializedName("pro1LogoUrl")
    private String pro1LogoUrl;

    @SerializedName("productCode")
    private String productCode;

    @SerializedName("productId")
    private Long productId;

    @SerializedName("promoEndQty")
    private long promoEndQty;

    /**
     * The only field whose masked default is null; every other String field defaults to the empty
     * string.
     */
    @SerializedName("promoPeriod")
    private String promoPeriod;

    @SerializedName("promoSoldCount")
    private long promoSoldCount;

    @SerializedName("promoTextDesc")
    private String promoTextDesc;

    /**
     * Held as a plain Integer; nothing in this class maps it to a PromotionType constant.
     */
    @SerializedName("promoType")
    private Integer promoType;

    @SerializedName("promoTypeDesc")
    private String promoTypeDesc;

    @SerializedName("remainingCountDown")
    private long remainingCountDown;

    @SerializedName("showPro1Logo")
    private boolean showPro1Logo;

    @SerializedName("soldCountProgress")
    private final boolean soldCountProgress;

    public PromotionProductVO() {
        // 536870911 is 2^29 − 1, which sets bits 0 to 28, one for each of the 29 parameters, so
        // every placeholder argument here is replaced by its default and none is stored. The
        // marker argument only selects the masked constructor and is not read there.
        this(null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, 0L, null, false, 0L, 0L, 0L, false, null, 0, 536870911, null);
    }

    /**
     * Only itemVariationDesc and customOrderShortDesc go through checkNotNullParameter. Every other reference
     * argument, null included, is stored as given. The parameter order here is the bit order used
     * by the masked constructor.
     */
    public PromotionProductVO(Long id, Long productId, String productCode, String itemName, String itemCode, String image, boolean showPro1Logo, String pro1LogoUrl, Boolean isMemberPrice, Boolean isPromoPrice, Integer promoType, String promoTypeDesc, Long price, String priceText, Long originalPrice, String originalPriceText, Double discountPercent, String discountPercentText, String promoPeriod, String promoTextDesc, long itemVariationId, String itemVariationDesc, boolean soldCountProgress, long promoSoldCount, long promoEndQty, long remainingCountDown, boolean customOrder, String customOrderShortDesc, int quantity) {
        // Both checks run before any field is written, so a null for either description throws and
        // no instance is returned.
        Intrinsics.checkNotNullParameter(itemVariationDesc, "itemVariationDesc");
        Intrinsics.checkNotNullParameter(customOrderShortDesc, "customOrderShortDesc");
        this.id = id;
        this.productId = productId;
        this.productCode = productCode;
        this.itemName = itemName;
        this.itemCode = itemCode;
        this.image = image;
        this.showPro1Logo = showPro1Logo;
        this.pro1LogoUrl = pro1LogoUrl;
        this.isMemberPrice = isMemberPrice;
        this.isPromoPrice = isPromoPrice;
        this.promoType = promoType;
        this.promoTypeDesc = promoTypeDesc;
        this.price = price;
        this.priceText = priceText;
        this.originalPrice = originalPrice;
        this.originalPriceText = originalPriceText;
        this.discountPercent = discountPercent;
        this.discountPercentText = discountPercentText;
        this.promoPeriod = promoPeriod;
        this.promoTextDesc = promoTextDesc;
        this.itemVariationId = itemVariationId;
        this.itemVariationDesc = itemVariationDesc;
        this.soldCountProgress = soldCountProgress;
        this.promoSoldCount = promoSoldCount;
        this.promoEndQty = promoEndQty;
        this.remainingCountDown = remainingCountDown;
        this.customOrder = customOrder;
        this.customOrderShortDesc = customOrderShortDesc;
        this.quantity = quantity;
    }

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

    public final Long getId() {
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

    /**
     * The constructor and setItemVariationDesc reject null, but a JSON null that Gson writes
     * straight into the field is not checked, so this can still return null.
     */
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

    public final long getPromoEndQty() {
        return this.promoEndQty;
    }

    public final String getPromoPeriod() {
        return this.promoPeriod;
    }

    public final long getPromoSoldCount() {
        return this.promoSoldCount;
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

    public final int getQuantity() {
        return this.quantity;
    }

    public final long getRemainingCountDown() {
        return this.remainingCountDown;
    }

    public final boolean getShowPro1Logo() {
        return this.showPro1Logo;
    }

    public final boolean getSoldCountProgress() {
        return this.soldCountProgress;
    }

    /**
     * Boxed, so it returns null after setMemberPrice(null) or a JSON null; unboxing that result
     * into a boolean throws NullPointerException.
     */
    public final Boolean isMemberPrice() {
        return this.isMemberPrice;
    }

    public final Boolean isPromoPrice() {
        return this.isPromoPrice;
    }

    /**
     * Does not recompute discountPercentText, nor check the value against price and originalPrice.
     */
    public final void setDiscountPercent(Double discountPercent) {
        this.discountPercent = discountPercent;
    }

    public final void setDiscountPercentText(String discountPercentText) {
        this.discountPercentText = discountPercentText;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public final void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Unlike the other setters, this one passes its argument to checkNotNullParameter before storing it, as the
     * constructor does for the same field.
     */
    public final void setItemVariationDesc(String itemVariationDesc) {
        // On null this throws before the assignment, so the previous description stays in place.
        Intrinsics.checkNotNullParameter(itemVariationDesc, "<set-?>");
        this.itemVariationDesc = itemVariationDesc;
    }

    public final void setItemVariationId(long itemVariationId) {
        this.itemVariationId = itemVariationId;
    }

    /**
     * Named without the is prefix; it writes the same field that isMemberPrice() returns.
     */
    public final void setMemberPrice(Boolean isMemberPrice) {
        this.isMemberPrice = isMemberPrice;
    }

    public final void setOriginalPrice(Long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public final void setOriginalPriceText(String originalPriceText) {
        this.originalPriceText = originalPriceText;
    }

    /**
     * Leaves priceText unchanged; any shown text must be updated separately with setPriceText.
     */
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

    /**
     * Stores any long, and nothing here compares it with promoSoldCount or remainingCountDown.
     */
    public final void setPromoEndQty(long promoEndQty) {
        this.promoEndQty = promoEndQty;
    }

    public final void setPromoPeriod(String promoPeriod) {
        this.promoPeriod = promoPeriod;
    }

    public final void setPromoPrice(Boolean isPromoPrice) {
        this.isPromoPrice = isPromoPrice;
    }

    public final void setPromoSoldCount(long promoSoldCount) {
        this.promoSoldCount = promoSoldCount;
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

    /**
     * Stores any int, zero and negative values included; the masked default is 1.
     */
    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final void setRemainingCountDown(long remainingCountDown) {
        this.remainingCountDown = remainingCountDown;
    }

    public final void setShowPro1Logo(boolean showPro1Logo) {
        this.showPro1Logo = showPro1Logo;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public PromotionProductVO(Long id, Long productId, String productCode, String itemName, String itemCode, String image, boolean showPro1Logo, String pro1LogoUrl, Boolean isMemberPrice, Boolean isPromoPrice, Integer promoType, String promoTypeDesc, Long price, String priceText, Long originalPrice, String originalPriceText, Double discountPercent, String discountPercentText, String promoPeriod, String promoTextDesc, long itemVariationId, String itemVariationDesc, boolean soldCountProgress, long promoSoldCount, long promoEndQty, long remainingCountDown, boolean customOrder, String customOrderShortDesc, int quantity, int mask, DefaultConstructorMarker marker) {
        // Bit k stands for the k-th parameter counting from 0, with id at bit 0 (1) and quantity
        // at bit 28 (268435456). For example, mask 268435460 (4 + 268435456) swaps productCode for
        // "" and quantity for 1 and keeps every other argument. Clear bits pass the argument on as
        // given, so a null itemVariationDesc or customOrderShortDesc without bit 2097152 or
        // 134217728 still fails the full constructor's check.
        this((mask & 1) != 0 ? Long.valueOf(0L) : id, (mask & 2) != 0 ? Long.valueOf(0L) : productId, (mask & 4) != 0 ? "" : productCode, (mask & 8) != 0 ? "" : itemName, (mask & 16) != 0 ? "" : itemCode, (mask & 32) != 0 ? "" : image, (mask & 64) != 0 ? false : showPro1Logo, (mask & 128) != 0 ? "" : pro1LogoUrl, (mask & 256) != 0 ? Boolean.FALSE : isMemberPrice, (mask & 512) != 0 ? Boolean.FALSE : isPromoPrice, (mask & 1024) != 0 ? Integer.valueOf(0) : promoType, (mask & 2048) != 0 ? "" : promoTypeDesc, (mask & 4096) != 0 ? Long.valueOf(0L) : price, (mask & 8192) != 0 ? "" : priceText, (mask & 16384) != 0 ? Long.valueOf(0L) : originalPrice, (mask & 32768) != 0 ? "" : originalPriceText, (mask & 65536) != 0 ? Double.valueOf(0.0d) : discountPercent, (mask & 131072) != 0 ? "" : discountPercentText, (mask & 262144) != 0 ? null : promoPeriod, (mask & 524288) != 0 ? "" : promoTextDesc, (mask & 1048576) != 0 ? 0L : itemVariationId, (mask & 2097152) != 0 ? "" : itemVariationDesc, (mask & 4194304) != 0 ? false : soldCountProgress, (mask & 8388608) != 0 ? 0L : promoSoldCount, (mask & 16777216) != 0 ? 0L : promoEndQty, (mask & 33554432) != 0 ? 0L : remainingCountDown, (mask & 67108864) != 0 ? false : customOrder, (mask & 134217728) != 0 ? "" : customOrderShortDesc, (mask & 268435456) != 0 ? 1 : quantity);
    }
}
