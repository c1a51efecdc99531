/*
 * Gson-mapped pair of a numeric code and its description text.
 */
package com.pelnolia.ecommerce.models.ecommerce

import com.google.gson.annotations.SerializedName

data class LayerChargeVO(
    @SerializedName("code")
    val code: Int,
    @SerializedName("desc")
    val desc: String
)
