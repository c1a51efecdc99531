/*
 * Holds a delivery address read by Gson from JSON, plus two local flags, isSelected and
 * isEditModeOn, that have no SerializedName. It implements java.io.Serializable rather than
 * Parcelable.
 */
package com.pelnolia.ecommerce.models.ecommerce

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * isDefault is kept as an Int, not a Boolean; every field has a default, so the class can be built
 * with no arguments.
 */
data class DeliveryAddressVO(

        @SerializedName("name")
        var name: String? = "",

        @SerializedName("address")
        var address: String? = "",

        @SerializedName("id")
        var id: Long? = 0,

        @SerializedName("divisionId")
        var divisionId: Long? = 0,

        @SerializedName("townshipId")
        var townshipId: Long? = 0,

        @SerializedName("floor")
        var floor: String? = "",

        @SerializedName("note")
        var note: String? = "",

        @SerializedName("latitude")
        var latitude: Double? = 0.0,

        @SerializedName("longitude")
        var longitude: Double? = 0.0,

        @SerializedName("townshipName")
        var townshipName: String? = "",

        @SerializedName("divisionName")
        var divisionName: String? = "",

        @SerializedName("addressTitle")
        var addressTitle: String? = "",

        @SerializedName("companyName")
        var companyName: String? = "",

        @SerializedName("isDefault")
        var isDefault: Int? = 0,
        var isSelected: Boolean = false,
        var isEditModeOn: Boolean = false

) :Serializable
