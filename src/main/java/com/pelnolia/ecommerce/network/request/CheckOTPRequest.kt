package com.pelnolia.ecommerce.network.request

import com.google.gson.annotations.SerializedName

/**
 * Loyalty OTP check: the member's id (card number) and the code typed in.
 */
data class CheckOTPRequest(
    @SerializedName("memberId")
    val memberId: String,
    @SerializedName("otp")
    val otp: String
)
