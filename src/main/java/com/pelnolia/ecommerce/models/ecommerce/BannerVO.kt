/*
 * Holds one banner entry read by Gson from JSON keys of the same names; only imageName and name
 * have no default value.
 */
package com.pelnolia.ecommerce.models.ecommerce

import com.google.gson.annotations.SerializedName

data class BannerVO (
        @SerializedName("id")
        val id: Long? = 0L,

        @SerializedName("imageName")
        val imageName: String,

        @SerializedName("name")
        val name: String,

        @SerializedName("seqNo")
        val seqNo: Int? = 0,

        @SerializedName("promotionTypeCode")
        val promotionTypeCode: Int? = null
)
