package com.pelnolia.ecommerce.network.request

import com.google.gson.annotations.SerializedName

/**
 * Signed GBH request. Built once without a signature (Gson leaves the null out of the JSON that is
 * hashed) and once with it.
 */
data class RecentCouponRequest(
    @SerializedName("memberCardNo")
    val memberCardNo: String?,
    @SerializedName("timestamp")
    val timestamp: String?,
    @SerializedName("signature")
    val signature: String? = null
)
