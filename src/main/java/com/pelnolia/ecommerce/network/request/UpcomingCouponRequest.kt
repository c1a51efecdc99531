package com.pelnolia.ecommerce.network.request

import com.google.gson.annotations.SerializedName

/**
 * Signed GBH request; the signature covers the same card number and timestamp.
 */
data class UpcomingCouponRequest(
    @SerializedName("memberCardNo")
    val memberCardNo: String?,
    @SerializedName("timestamp")
    val timestamp: String?,
    @SerializedName("signature")
    val signature: String? = null
)
