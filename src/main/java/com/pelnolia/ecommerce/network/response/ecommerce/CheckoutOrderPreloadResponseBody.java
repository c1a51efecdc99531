/*
 * Gson fills each field straight from its own key, so no total is worked out here. Subtotal,
 * discount, delivery charges and total all arrive as text, and only the discount and the total
 * also come as Long numbers. A caller that needs arithmetic can use only totalDiscount and
 * totalAmount.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.CartItemVO;
import com.pelnolia.ecommerce.models.ecommerce.PaymentMethodVO;
import java.util.List;

/**
 * The order summary shown before it is placed: items, payment methods and the amounts.
 */
public final class CheckoutOrderPreloadResponseBody {
    @SerializedName("cartItemList")
    private List<CartItemVO> cartItemList;

    /**
     * Product ids sent alongside cartItemList; nothing in this class keeps the two lists the same
     * length or order.
     */
    @SerializedName("productIdList")
    private List<Long> productIdList;

    @SerializedName("paymentMethodList")
    private List<PaymentMethodVO> paymentMethodList;

    @SerializedName("subTotalText")
    private String subTotalText;

    @SerializedName("totalDiscount")
    private Long totalDiscount;

    @SerializedName("totalDiscountText")
    private String totalDiscountText;

    @SerializedName("deliveryChargesText")
    private String deliveryChargesText;

    /**
     * Boxed Long, so a missing total is null and must be checked before unboxing.
     */
    @SerializedName("totalAmount")
    private Long totalAmount;

    @SerializedName("totalAmountText")
    private String totalAmountText;

    @SerializedName("totalAmountRemark")
    private String totalAmountRemark;

    /**
     * Kept as a plain string; no URL or path is built from it in this class.
     */
    @SerializedName("layerChargesImage")
    private String layerChargesImage;

    public CheckoutOrderPreloadResponseBody() {
    }

    public final List<CartItemVO> getCartItemList() {
        return this.cartItemList;
    }

    public final List<Long> getProductIdList() {
        return this.productIdList;
    }

    public final List<PaymentMethodVO> getPaymentMethodList() {
        return this.paymentMethodList;
    }

    public final String getSubTotalText() {
        return this.subTotalText;
    }

    public final Long getTotalDiscount() {
        return this.totalDiscount;
    }

    public final String getTotalDiscountText() {
        return this.totalDiscountText;
    }

    public final String getDeliveryChargesText() {
        return this.deliveryChargesText;
    }

    public final Long getTotalAmount() {
        return this.totalAmount;
    }

    public final String getTotalAmountText() {
        return this.totalAmountText;
    }

    public final String getTotalAmountRemark() {
        return this.totalAmountRemark;
    }

    public final String getLayerChargesImage() {
        return this.layerChargesImage;
    }
}
