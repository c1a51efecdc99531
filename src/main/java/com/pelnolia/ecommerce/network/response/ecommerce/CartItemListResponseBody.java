/*
 * Gson fills all three fields independently from the reply. The subtotal text and the count are
 * taken as sent, not derived from cartItemList here.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.CartItemVO;
import java.util.List;

/**
 * The cart: its items, the subtotal as display text and the item count.
 */
public final class CartItemListResponseBody {
    @SerializedName("cartItemList")
    private List<CartItemVO> cartItemList;

    @SerializedName("subTotalText")
    private String subTotalText;

    /**
     * Boxed, so a missing count is null rather than zero.
     */
    @SerializedName("cartCount")
    private Integer cartCount;

    public CartItemListResponseBody() {
    }

    public final List<CartItemVO> getCartItemList() {
        return this.cartItemList;
    }

    public final String getSubTotalText() {
        return this.subTotalText;
    }

    public final Integer getCartCount() {
        return this.cartCount;
    }
}
