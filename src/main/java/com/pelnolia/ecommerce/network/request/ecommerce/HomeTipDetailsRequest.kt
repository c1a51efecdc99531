/*
 * Carries one homeTipId, which Gson sends as the only JSON field.
 */
package com.pelnolia.ecommerce.network.request.ecommerce

import com.google.gson.annotations.SerializedName

data class HomeTipDetailsRequest (
    @SerializedName("homeTipId")
    val homeTipId: Int
)
