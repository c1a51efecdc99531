/*
 * Wraps one delivery address id, which Gson writes as deliveryAddressId.
 */
package com.pelnolia.ecommerce.network.request.ecommerce

import com.google.gson.annotations.SerializedName

data class DeleteAddressRequest(
    @SerializedName("deliveryAddressId")
    val deliveryAddressId: Long
)
