package com.pelnolia.ecommerce.network.request

import com.google.gson.annotations.SerializedName
import com.pelnolia.ecommerce.models.ecommerce.RegisterType
import java.io.Serializable

/**
 * Shop sign-up body, carried in an Intent to the OTP screen and sent once the OTP is checked.
 * Keys follow ValidateRegisterRequest, which validates the same form first.
 */
data class EcommerceRegisterRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("phoneNo")
    val phoneNo: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("ecDivisionId")
    val divisionId: Long,
    @SerializedName("ecTownshipId")
    val townshipId: Long,
    @SerializedName("password")
    val password: String,
    @SerializedName("confirmPassword")
    val confirmPassword: String,
    @SerializedName("registerType")
    val signInType: RegisterType,
    @SerializedName("facebookId")
    val facebookId: String,
    @SerializedName("googleId")
    val googleId: String,
    @SerializedName("imagePath")
    val imagePath: String
) : Serializable
