/*
 * Carries the current, new and confirmation password strings, which Gson writes under the JSON
 * keys in @SerializedName.
 */
package com.pelnolia.ecommerce.network.request.ecommerce

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest (
    @SerializedName("confirmPassword")
    val confirmPassword: String,
    @SerializedName("currentPassword")
    val currentPassword: String,
    @SerializedName("newPassword")
    val newPassword: String
)
