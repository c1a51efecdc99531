/*
 * Pairs pageNo with tipType, both Int values that Gson writes as JSON numbers.
 */
package com.pelnolia.ecommerce.network.request.ecommerce

import com.google.gson.annotations.SerializedName

data class HomeTipRequest(
    @SerializedName("pageNo")
    val pageNo: Int,
    @SerializedName("tipType")
    val tipType: Int
)
