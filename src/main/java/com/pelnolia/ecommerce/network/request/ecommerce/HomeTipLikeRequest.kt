/*
 * Holds the homeTipId, which Gson serializes under the same JSON key.
 */
package com.pelnolia.ecommerce.network.request.ecommerce

import com.google.gson.annotations.SerializedName

data class HomeTipLikeRequest(
    @SerializedName("homeTipId")
    val homeTipId: Int
)
