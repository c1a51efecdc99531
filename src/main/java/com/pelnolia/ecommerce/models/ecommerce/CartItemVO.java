/*
 * Shopping-cart line: it identifies the cart entry, branch, item and variation, and carries
 * quantity, unit and total price with their display texts, stock limit, custom-order, discount,
 * member-price, promotion, tax and logo data. Annotated fields map to JSON keys for Gson;
 * isSelected, count and isButtonClicked have no annotation, so they map under their own field
 * names. Identity, totals and stock fields are final, while quantity, selection and several
 * display texts have setters and can change after creation. The no-argument constructor goes
 * through the mask constructor with every bit set, so a new instance holds 0, 0.0, false or ""
 * instead of null.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CartItemVO {
    /**
     * cartId, branchId, itemId, itemVariationId, pricePerUnit, discountPercent and originalPrice
     * are boxed Longs. They may be null when built through the main constructor; only the
     * no-argument path guarantees 0L.
     */
    @SerializedName("cartId")
    private final Long cartId;
    /**
     * tax is a double stored beside a ready-made taxText; this class does no rounding or
     * formatting between the two.
     */
    @SerializedName("tax")
    private final double tax;
    @SerializedName("taxText")
    private final String taxText;
    /**
     * promoType and promoTypeDesc are non-final and have their own setters, so the promotion code
     * and its description can change separately.
     */
    @SerializedName("promoType")
    private Integer promoType;
    @SerializedName("promoTypeDesc")
    private String promoTypeDesc;

    @SerializedName("customOrder")
    private final boolean customOrder;
    @SerializedName("customOrderRemark")
    private final String customOrderRemark;
    @SerializedName("discountPercent")
    private final Long discountPercent;
    @SerializedName("discountPercentText")
    private String discountPercentText;
    @SerializedName("itemColor")
    private final String itemColor;
    @SerializedName("itemVariation")
    private final String itemVariation;
    @SerializedName("variationText")
    private String variationText;
    /**
     * originalPrice is final, but originalPriceText, isMemberPrice and discountPercentText have
     * setters, so a display text can be replaced without changing the number it describes.
     */
    @SerializedName("isMemberPrice")
    private boolean isMemberPrice;
    @SerializedName("originalPrice")
    private final Long originalPrice;
    @SerializedName("originalPriceText")
    private String originalPriceText;
    /**
     * showPro1Logo and pro1LogoUrl are set independently; nothing here requires a URL when the
     * flag is true.
     */
    @SerializedName("showPro1Logo")
    private boolean showPro1Logo;
    @SerializedName("pro1LogoUrl")
    private String pro1LogoUrl;
    /**
     * isSelected, count and isButtonClicked are plain mutable state; no other field in this class
     * feeds into them.
     */
    private boolean isSelected;
    private int count;
    private boolean isButtonClicked;
    @SerializedName("branchName")
    private final String branchName;
    @SerializedName("branchId")
    private final Long branchId;
    @SerializedName("itemCode")
    private final String itemCode;
    @SerializedName("itemId")
    private final Long itemId;
    @SerializedName("itemImage")
    private final String itemImage;
    @SerializedName("itemName")
    private final String itemName;

    @SerializedName("pricePerUnit")
    private final Long pricePerUnit;
    @SerializedName("pricePerUnitText")
    private final String pricePerUnitText;

    @SerializedName("itemVariationId")
    private final Long itemVariationId;
    /**
     * setQty changes only qty; totalPrice and totalPriceText are final and keep their constructed
     * values.
     */
    @SerializedName("qty")
    private int qty;
    /**
     * stockLimit is a primitive long, unlike the boxed price fields, so it cannot be null and
     * becomes 0L when its mask bit is set.
     */
    @SerializedName("stockLimit")
    private final long stockLimit;
    @SerializedName("stockRemark")
    private final String stockRemark;
    @SerializedName("totalPrice")
    private final long totalPrice;
    @SerializedName("totalPriceText")
    private final String totalPriceText;

    /**
     * Thirty-four values are assigned by position with no validation or derived values; callers
     * must follow this signature's order, not the field declaration order.
     */
    public CartItemVO(Long cartId, Long branchId, String branchName, Long itemId, Long itemVariationId, String itemCode, String itemName, String itemImage, int qty, Long pricePerUnit, String pricePerUnitText, long totalPrice, String totalPriceText, long stockLimit, String stockRemark, boolean customOrder, String customOrderRemark, Long discountPercent, String discountPercentText, String itemColor, String itemVariation, String variationText, boolean isMemberPrice, Long originalPrice, String originalPriceText, boolean showPro1Logo, String pro1LogoUrl, double tax, String taxText, Integer promoType, String promoTypeDesc, boolean isSelected, int count, boolean isButtonClicked) {
        this.cartId = cartId;
        this.branchId = branchId;
        this.branchName = branchName;
        this.itemId = itemId;
        this.itemVariationId = itemVariationId;
        this.itemCode = itemCode;
        this.itemName = itemName;
        this.itemImage = itemImage;
        this.qty = qty;
        this.pricePerUnit = pricePerUnit;
        this.pricePerUnitText = pricePerUnitText;
        this.totalPrice = totalPrice;
        this.totalPriceText = totalPriceText;
        this.stockLimit = stockLimit;
        this.stockRemark = stockRemark;
        this.customOrder = customOrder;
        this.customOrderRemark = customOrderRemark;
        this.discountPercent = discountPercent;
        this.discountPercentText = discountPercentText;
        this.itemColor = itemColor;
        this.itemVariation = itemVariation;
        this.variationText = variationText;
        this.isMemberPrice = isMemberPrice;
        this.originalPrice = originalPrice;
        this.originalPriceText = originalPriceText;
        this.showPro1Logo = showPro1Logo;
        this.pro1LogoUrl = pro1LogoUrl;
        this.tax = tax;
        this.taxText = taxText;
        this.promoType = promoType;
        this.promoTypeDesc = promoTypeDesc;
        this.isSelected = isSelected;
        this.count = count;
        this.isButtonClicked = isButtonClicked;
    }

    public final Long getBranchId() {
        return this.branchId;
    }

    public final String getBranchName() {
        return this.branchName;
    }

    public final Long getCartId() {
        return this.cartId;
    }

    /**
     * count is separate from qty; neither setter affects the other field.
     */
    public final int getCount() {
        return this.count;
    }

    public final boolean getCustomOrder() {
        return this.customOrder;
    }

    public final String getCustomOrderRemark() {
        return this.customOrderRemark;
    }

    public final Long getDiscountPercent() {
        return this.discountPercent;
    }

    public final String getDiscountPercentText() {
        return this.discountPercentText;
    }

    public final String getItemCode() {
        return this.itemCode;
    }

    public final String getItemColor() {
        return this.itemColor;
    }

    public final Long getItemId() {
        return this.itemId;
    }

    public final String getItemImage() {
        return this.itemImage;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final String getItemVariation() {
        return this.itemVariation;
    }

    public final Long getItemVariationId() {
        return this.itemVariationId;
    }

    public final Long getOriginalPrice() {
        return this.originalPrice;
    }

    public final String getOriginalPriceText() {
        return this.originalPriceText;
    }

    public final Long getPricePerUnit() {
        return this.pricePerUnit;
    }

    public final String getPricePerUnitText() {
        return this.pricePerUnitText;
    }

    public final String getPro1LogoUrl() {
        return this.pro1LogoUrl;
    }

    public final Integer getPromoType() {
        return this.promoType;
    }

    public final String getPromoTypeDesc() {
        return this.promoTypeDesc;
    }

    public final int getQty() {
        return this.qty;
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

    public final long getTotalPrice() {
        return this.totalPrice;
    }

    public final String getTotalPriceText() {
        return this.totalPriceText;
    }

    public final String getVariationText() {
        return this.variationText;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    /**
     * Any int is stored, including zero or a negative value, and nothing compares it with
     * stockLimit.
     */
    public final void setQty(int qty) {
        this.qty = qty;
    }

    public final void setButtonClicked(boolean isButtonClicked) {
        this.isButtonClicked = isButtonClicked;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final boolean isButtonClicked() {
        return this.isButtonClicked;
    }

    public final boolean isMemberPrice() {
        return this.isMemberPrice;
    }

    public final void setVariationText(String variationText) {
        this.variationText = variationText;
    }

    public final double getTax() {
        return this.tax;
    }

    public final void setDiscountPercentText(String discountPercentText) {
        this.discountPercentText = discountPercentText;
    }

    public final void setOriginalPriceText(String originalPriceText) {
        this.originalPriceText = originalPriceText;
    }

    public final void setMemberPrice(boolean isMemberPrice) {
        this.isMemberPrice = isMemberPrice;
    }

    public final String getTaxText() {
        return this.taxText;
    }

    public final void setShowPro1Logo(boolean showPro1Logo) {
        this.showPro1Logo = showPro1Logo;
    }

    public final void setPro1LogoUrl(String pro1LogoUrl) {
        this.pro1LogoUrl = pro1LogoUrl;
    }

    /**
     * promoType is a boxed Integer, so null can be stored here even though the default path uses
     * 0.
     */
    public final void setPromoType(Integer promoType) {
        this.promoType = promoType;
    }

    public final void setPromoTypeDesc(String promoTypeDesc) {
        this.promoTypeDesc = promoTypeDesc;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    // Replaces each parameter whose bit is set in the masks with its default value.
    public CartItemVO(Long cartId, Long branchId, String branchName, Long itemId, Long itemVariationId, String itemCode, String itemName, String itemImage, int qty, Long pricePerUnit, String pricePerUnitText, long totalPrice, String totalPriceText, long stockLimit, String stockRemark, boolean customOrder, String customOrderRemark, Long discountPercent, String discountPercentText, String itemColor, String itemVariation, String variationText, boolean isMemberPrice, Long originalPrice, String originalPriceText, boolean showPro1Logo, String pro1LogoUrl, double tax, String taxText, Integer promoType, String promoTypeDesc, boolean isSelected, int count, boolean isButtonClicked, int defaultsMask, int defaultsMask2, DefaultConstructorMarker marker) {
        // Each bit of defaultsMask covers the parameter at the same position, with bit 31
        // (Integer.MIN_VALUE) for isSelected; defaultsMask2 bits 1 and 2 cover count and
        // isButtonClicked. Defaults are 0L for boxed Longs, Integer 0 for promoType, "" for
        // strings, false for booleans and 0.0 for tax. Example: defaultsMask 256 with
        // defaultsMask2 0 sets qty to 0 and keeps every other argument. The promoTypeDesc and
        // isButtonClicked tests are written the other way round (== 0) but have the same effect.
        this((defaultsMask & 1) != 0 ? Long.valueOf(0L) : cartId, (defaultsMask & 2) != 0 ? Long.valueOf(0L) : branchId, (defaultsMask & 4) != 0 ? "" : branchName, (defaultsMask & 8) != 0 ? Long.valueOf(0L) : itemId, (defaultsMask & 16) != 0 ? Long.valueOf(0L) : itemVariationId, (defaultsMask & 32) != 0 ? "" : itemCode, (defaultsMask & 64) != 0 ? "" : itemName, (defaultsMask & 128) != 0 ? "" : itemImage, (defaultsMask & 256) != 0 ? 0 : qty, (defaultsMask & 512) != 0 ? Long.valueOf(0L) : pricePerUnit, (defaultsMask & 1024) != 0 ? "" : pricePerUnitText, (defaultsMask & 2048) != 0 ? 0L : totalPrice, (defaultsMask & 4096) != 0 ? "" : totalPriceText, (defaultsMask & 8192) != 0 ? 0L : stockLimit, (defaultsMask & 16384) != 0 ? "" : stockRemark, (defaultsMask & 32768) != 0 ? false : customOrder, (defaultsMask & 65536) != 0 ? "" : customOrderRemark, (defaultsMask & 131072) != 0 ? Long.valueOf(0L) : discountPercent, (defaultsMask & 262144) != 0 ? "" : discountPercentText, (defaultsMask & 524288) != 0 ? "" : itemColor, (defaultsMask & 1048576) != 0 ? "" : itemVariation, (defaultsMask & 2097152) != 0 ? "" : variationText, (defaultsMask & 4194304) != 0 ? false : isMemberPrice, (defaultsMask & 8388608) != 0 ? Long.valueOf(0L) : originalPrice, (defaultsMask & 16777216) != 0 ? "" : originalPriceText, (defaultsMask & 33554432) != 0 ? false : showPro1Logo, (defaultsMask & 67108864) != 0 ? "" : pro1LogoUrl, (defaultsMask & 134217728) != 0 ? 0.0d : tax, (defaultsMask & 268435456) != 0 ? "" : taxText, (defaultsMask & 536870912) != 0 ? Integer.valueOf(0) : promoType, (defaultsMask & 1073741824) == 0 ? promoTypeDesc : "", (defaultsMask & Integer.MIN_VALUE) != 0 ? false : isSelected, (defaultsMask2 & 1) != 0 ? 0 : count, (defaultsMask2 & 2) == 0 ? isButtonClicked : false);
    }

    public CartItemVO() {
        // Mask -1 sets all 32 bits and mask 3 sets both low bits, so every null or zero passed
        // here is replaced. Ids become 0L, strings "", qty and count 0, tax 0.0 and promoType 0.
        // If the parameter list changes, these masks must still cover every position.
        this((Long) null, (Long) null, (String) null, (Long) null, (Long) null, (String) null, (String) null, (String) null, 0, (Long) null, (String) null, 0, (String) null, 0, (String) null, false, (String) null, (Long) null, (String) null, (String) null, (String) null, (String) null, false, (Long) null, (String) null, false, (String) null, 0.0d, (String) null, (Integer) null, (String) null, false, 0, false, -1, 3, (DefaultConstructorMarker) null);
    }
}
