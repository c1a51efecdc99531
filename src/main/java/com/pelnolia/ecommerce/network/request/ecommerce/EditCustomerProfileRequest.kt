/*
 * Gathers a customer's profile fields into one immutable data object that Gson serializes, each
 * property under the JSON key named in its @SerializedName annotation.
 */
package com.pelnolia.ecommerce.network.request.ecommerce

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null with no default, so a caller must pass all sixteen; gender,
 * nationality, nrcType and occupationId are sent as Int values.
 */
data class EditCustomerProfileRequest(
    @SerializedName("dob")
    val dob: String,
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("isMember")
    val isMember: Boolean,
    @SerializedName("memberId")
    val memberId: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("nationality")
    val nationality: Int,
    @SerializedName("nrcBackImage")
    val nrcBackImage: String,
    @SerializedName("nrcFrontImage")
    val nrcFrontImage: String,
    @SerializedName("nrcFull")
    val nrcFull: String,
    @SerializedName("nrcName")
    val nrcName: String,
    @SerializedName("nrcNo")
    val nrcNo: String,
    @SerializedName("nrcNumber")
    val nrcNumber: String,
    @SerializedName("nrcType")
    val nrcType: Int,
    @SerializedName("occupationId")
    val occupationId: Int,
    @SerializedName("passport")
    val passport: String,
    @SerializedName("profileImage")
    val profileImage: String

)
