/*
 * Holds one order line read from JSON through Gson's @SerializedName keys and passed between
 * Android components as a Parcelable. The primary constructor rejects null for eleven String
 * arguments, while itemImage, itemColor, itemVariation and promoTypeDesc may be null.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, because a Parcel is
 * read back by position. The no-argument constructor goes through the masked constructor to give
 * every field a zero, empty or false default. Only the logo flag, logo URL, promo type and promo
 * description can change after construction, through their setters.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OrderItemVO implements Parcelable {
    @SerializedName("cartId")
    private final long cartId;
    @SerializedName("customOrder")
    private final boolean customOrder;
    @SerializedName("customOrderRemark")
    private final String customOrderRemark;
    @SerializedName("discountPercent")
    private final long discountPercent;
    @SerializedName("discountPercentText")
    private final String discountPercentText;
    @SerializedName("itemCode")
    private final String itemCode;
    @SerializedName("itemColor")
    private final String itemColor;
    @SerializedName("itemId")
    private final long itemId;
    @SerializedName("itemImage")
    private final String itemImage;
    @SerializedName("itemName")
    private final String itemName;
    @SerializedName("itemVariation")
    private final String itemVariation;
    @SerializedName("itemVariationId")
    private final long itemVariationId;
    /**
     * Not final, so setPro1LogoUrl can replace it after construction; the setter and the
     * constructor both refuse null.
     */
    @SerializedName("pro1LogoUrl")
    private String pro1LogoUrl;
    @SerializedName("originalPrice")
    private final long originalPrice;
    @SerializedName("originalPriceText")
    private final String originalPriceText;
    @SerializedName("pricePerUnit")
    private final long pricePerUnit;
    @SerializedName("pricePerUnitText")
    private final String pricePerUnitText;
    /**
     * A boxed Integer, so it can be null; writeToParcel stores that case as a single 0 flag.
     */
    @SerializedName("promoType")
    private Integer promoType;
    @SerializedName("promoTypeDesc")
    private String promoTypeDesc;
    @SerializedName("qty")
    private final int qty;
    @SerializedName("showPro1Logo")
    private boolean showPro1Logo;
    @SerializedName("stockRemark")
    private final String stockRemark;

    /**
     * The only floating-point amount; it goes through the Parcel with writeDouble/readDouble,
     * while the other amounts are longs.
     */
    @SerializedName("tax")
    private final double tax;

    @SerializedName("taxText")
    private final String taxText;

    @SerializedName("totalPrice")
    private final long totalPrice;
    @SerializedName("totalPriceText")
    private final String totalPriceText;
    @SerializedName("variationText")
    private final String variationText;
    @SerializedName("isMemberPrice")
    private final boolean isMemberPrice;

    /**
     * Android rebuilds instances from a Parcel through this public static field, which must be
     * named CREATOR.
     */
    public static final Creator<OrderItemVO> CREATOR = new Creator<OrderItemVO>() {

        public final OrderItemVO createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so these reads follow the constructor's
            // parameter order, and that order must match writeToParcel exactly. The values carry
            // no type tags, so one read out of place shifts every later field. Booleans come back
            // from ints, where any non-zero value means true. For promoType, a leading 0 yields
            // null without reading further; otherwise the next int is the value.
            return new OrderItemVO(parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readInt(), parcel.readLong(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readInt() != 0, parcel.readLong(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readDouble(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString());
        }

        // Returns an array of the requested size with every slot null, as the Parcelable contract
        // requires for array unmarshalling.
        public final OrderItemVO[] newArray(int size) {
            return new OrderItemVO[size];
        }
    };

    /**
     * The null checks run before any assignment. A null in any of the eleven checked Strings makes
     * the constructor fail with an exception naming that parameter.
     */
    public OrderItemVO(long cartId, long itemId, String itemCode, String itemName, String itemImage, String itemColor, String variationText, long itemVariationId, String itemVariation, int qty, long originalPrice, String originalPriceText, long pricePerUnit, String pricePerUnitText, boolean isMemberPrice, long discountPercent, String discountPercentText, long totalPrice, String totalPriceText, String stockRemark, boolean customOrder, String customOrderRemark, boolean showPro1Logo, String pro1LogoUrl,double tax, String taxText, Integer promoType, String promoTypeDesc) {
        Intrinsics.checkNotNullParameter(itemCode, "itemCode");
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        Intrinsics.checkNotNullParameter(variationText, "variationText");
        Intrinsics.checkNotNullParameter(originalPriceText, "originalPriceText");
        Intrinsics.checkNotNullParameter(pricePerUnitText, "pricePerUnitText");
        Intrinsics.checkNotNullParameter(discountPercentText, "discountPercentText");
        Intrinsics.checkNotNullParameter(totalPriceText, "totalPriceText");
        Intrinsics.checkNotNullParameter(stockRemark, "stockRemark");
        Intrinsics.checkNotNullParameter(customOrderRemark, "customOrderRemark");
        Intrinsics.checkNotNullParameter(pro1LogoUrl, "pro1LogoUrl");
        Intrinsics.checkNotNullParameter(taxText, "taxText");
        this.cartId = cartId;
        this.itemId = itemId;
        this.itemCode = itemCode;
        this.itemName = itemName;
        this.itemImage = itemImage;
        this.itemColor = itemColor;
        this.variationText = variationText;
        this.itemVariationId = itemVariationId;
        this.itemVariation = itemVariation;
        this.qty = qty;
        this.originalPrice = originalPrice;
        this.originalPriceText = originalPriceText;
        this.pricePerUnit = pricePerUnit;
        this.pricePerUnitText = pricePerUnitText;
        this.isMemberPrice = isMemberPrice;
        this.discountPercent = discountPercent;
        this.discountPercentText = discountPercentText;
        this.totalPrice = totalPrice;
        this.totalPriceText = totalPriceText;
        this.stockRemark = stockRemark;
        this.customOrder = customOrder;
        this.customOrderRemark = customOrderRemark;
        this.showPro1Logo = showPro1Logo;
        this.pro1LogoUrl = pro1LogoUrl;

        this.tax = tax;
        this.taxText = taxText;
        this.promoType = promoType;
        this.promoTypeDesc = promoTypeDesc;
    }

    public final long getCartId() {
        return this.cartId;
    }

    public final boolean getCustomOrder() {
        return this.customOrder;
    }

    public final String getCustomOrderRemark() {
        return this.customOrderRemark;
    }

    public final long getDiscountPercent() {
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

    public final long getItemId() {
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

    public final long getItemVariationId() {
        return this.itemVariationId;
    }

    public final long getOriginalPrice() {
        return this.originalPrice;
    }

    public final String getOriginalPriceText() {
        return this.originalPriceText;
    }

    public final long getPricePerUnit() {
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

    public final String getStockRemark() {
        return this.stockRemark;
    }

    public final double getTax() {
        return this.tax;
    }

    public final String getTaxText() {
        return this.taxText;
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

    public final boolean isMemberPrice() {
        return this.isMemberPrice;
    }

    /**
     * Refuses null like the constructor does, so pro1LogoUrl stays non-null. The other three
     * setters accept null.
     */
    public final void setPro1LogoUrl(String pro1LogoUrl) {
        Intrinsics.checkNotNullParameter(pro1LogoUrl, "<set-?>");
        this.pro1LogoUrl = pro1LogoUrl;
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

    // Each set bit in mask replaces the matching argument with its default value.
    public OrderItemVO(long cartId, long itemId, String itemCode, String itemName, String itemImage, String itemColor, String variationText, long itemVariationId, String itemVariation, int qty, long originalPrice, String originalPriceText, long pricePerUnit, String pricePerUnitText, boolean isMemberPrice, long discountPercent, String discountPercentText, long totalPrice, String totalPriceText, String stockRemark, boolean customOrder, String customOrderRemark, boolean showPro1Logo, String pro1LogoUrl, double tax, String taxText, Integer promoType, String promoTypeDesc, int mask, DefaultConstructorMarker marker) {
        // For example, mask 12 (bits 4 and 8) replaces itemCode and itemName with "" and leaves
        // the other arguments as passed. The defaults are 0 for the integral fields, 0.0 for tax,
        // "" for Strings, false for flags and Integer 0 (not null) for promoType. Every masked
        // argument therefore passes the primary constructor's not-null checks. marker is never
        // read.
        this((mask & 1) != 0 ? 0 : cartId, (mask & 2) != 0 ? 0 : itemId, (mask & 4) != 0 ? "" : itemCode, (mask & 8) != 0 ? "" : itemName, (mask & 16) != 0 ? "" : itemImage, (mask & 32) != 0 ? "" : itemColor, (mask & 64) != 0 ? "" : variationText, (mask & 128) != 0 ? 0 : itemVariationId, (mask & 256) != 0 ? "" : itemVariation, (mask & 512) != 0 ? 0 : qty, (mask & 1024) != 0 ? 0 : originalPrice, (mask & 2048) != 0 ? "" : originalPriceText, (mask & 4096) != 0 ? 0 : pricePerUnit, (mask & 8192) != 0 ? "" : pricePerUnitText, (mask & 16384) != 0 ? false : isMemberPrice, (mask & 32768) != 0 ? 0 : discountPercent, (mask & 65536) != 0 ? "" : discountPercentText, (mask & 131072) != 0 ? 0 : totalPrice, (mask & 262144) != 0 ? "" : totalPriceText, (mask & 524288) != 0 ? "" : stockRemark, (mask & 1048576) != 0 ? false : customOrder, (mask & 2097152) != 0 ? "" : customOrderRemark, (mask & 4194304) != 0 ? false : showPro1Logo, (mask & 8388608) != 0 ? "" : pro1LogoUrl, (mask & 16777216) !=  0 ? 0.00 : tax, (mask & 33554432) != 0 ? "" : taxText, (mask & 67108864) != 0 ? Integer.valueOf(0) : promoType, (mask & 134217728) != 0 ? "" : promoTypeDesc);
    }

    public OrderItemVO() {
        // 268435455 is 0x0FFFFFFF, the low 28 bits set, one for each parameter. Every null and
        // zero passed here is therefore swapped for its default before the checks run, and
        // promoType ends up 0 rather than null.
        this(0, 0, null, null, null, null, null, 0, null, 0, 0, null, 0, null, false, 0, null, 0, null, null, false, null, false, null, 0,null, null, null, 268435455, null);
    }

    /**
     * Nothing written needs special handling such as file descriptors, so no content flags are
     * reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. Booleans are written as 1 or 0 ints, and the fields go out in exactly the
     * order CREATOR reads them.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeLong(this.cartId);
        parcel.writeLong(this.itemId);
        parcel.writeString(this.itemCode);
        parcel.writeString(this.itemName);
        parcel.writeString(this.itemImage);
        parcel.writeString(this.itemColor);
        parcel.writeString(this.variationText);
        parcel.writeLong(this.itemVariationId);
        parcel.writeString(this.itemVariation);
        parcel.writeInt(this.qty);
        parcel.writeLong(this.originalPrice);
        parcel.writeString(this.originalPriceText);
        parcel.writeLong(this.pricePerUnit);
        parcel.writeString(this.pricePerUnitText);
        parcel.writeInt(this.isMemberPrice ? 1 : 0);
        parcel.writeLong(this.discountPercent);
        parcel.writeString(this.discountPercentText);
        parcel.writeLong(this.totalPrice);
        parcel.writeString(this.totalPriceText);
        parcel.writeString(this.stockRemark);
        parcel.writeInt(this.customOrder ? 1 : 0);
        parcel.writeString(this.customOrderRemark);
        parcel.writeInt(this.showPro1Logo ? 1 : 0);
        parcel.writeString(this.pro1LogoUrl);
        parcel.writeDouble(this.tax);
        parcel.writeString(this.taxText);

        // A null promo type is written as a single 0, otherwise as 1 followed by the value.
        Integer promoType = this.promoType;
        if (promoType == null) {
            promoType = 0;
        } else {
            parcel.writeInt(1);
        }
        parcel.writeInt(promoType);
        // promoTypeDesc is last on both the write and read sides. A new field must go at the same
        // position in both sequences.
        parcel.writeString(this.promoTypeDesc);
    }
}
