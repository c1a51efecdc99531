/*
 * Carries the NRC name, number and type lists, occupations and nationality types from a response,
 * with Gson filling each field from the JSON key in its annotation; Serializable lets the whole
 * object go through Java serialization.
 */
package com.pelnolia.ecommerce.network.response.ecommerce

import com.google.gson.annotations.SerializedName
import com.pelnolia.ecommerce.models.NationalityType
import com.pelnolia.ecommerce.models.NrcName
import com.pelnolia.ecommerce.models.NrcNo
import com.pelnolia.ecommerce.models.NrcType
import com.pelnolia.ecommerce.models.Occupation
import java.io.Serializable

/**
 * A caller that leaves out nationalityTypeList gets the constructor default of two entries, ids 1
 * and 2. The other four lists have no default and must be passed.
 */
data class PreloadCustomerProfileResponseBody(
    @SerializedName("nrcNameList") val nrcNameList: List<NrcName>,
    @SerializedName("nrcNoList") val nrcNoList: List<NrcNo>,
    @SerializedName("nrcTypeList") val nrcTypeList: List<NrcType>,
    @SerializedName("occupationList") val occupationList: List<Occupation>,
    @SerializedName("nationalityTypeList") val nationalityTypeList: List<NationalityType> = listOf(
        NationalityType(1, "Myanmar"),
        NationalityType(2, "Foreign")
    )
) : Serializable
