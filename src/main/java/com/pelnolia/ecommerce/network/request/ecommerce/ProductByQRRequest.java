package com.pelnolia.ecommerce.network.request.ecommerce;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ProductByQRRequest {
    @SerializedName("qrCode")
    private final String qrCode;

    /**
     * qrCode passes through checkNotNullParameter, and its content is not examined here.
     */
    public ProductByQRRequest(String qrCode) {
        Intrinsics.checkNotNullParameter(qrCode, "qrCode");
        this.qrCode = qrCode;
    }

    public final String getQrCode() {
        return this.qrCode;
    }
}
