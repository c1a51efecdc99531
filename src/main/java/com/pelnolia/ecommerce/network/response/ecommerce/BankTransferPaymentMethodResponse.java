/*
 * Gson reads the "data" array straight into BankVO items, with no body class in between, unlike
 * the cart and brand replies. The list is null when the key is absent.
 */
package com.pelnolia.ecommerce.network.response.ecommerce;

import com.google.gson.annotations.SerializedName;
import com.pelnolia.ecommerce.models.ecommerce.BankVO;
import com.pelnolia.ecommerce.network.response.BaseResponse;
import java.util.List;

/**
 * The bank accounts a bank-transfer payment can go to.
 */
public final class BankTransferPaymentMethodResponse extends BaseResponse {
    @SerializedName("data")
    private List<BankVO> data;

    public BankTransferPaymentMethodResponse() {
        super(null, null, null, null, 0, null, 63, null);
    }

    public final List<BankVO> getData() {
        return this.data;
    }
}
