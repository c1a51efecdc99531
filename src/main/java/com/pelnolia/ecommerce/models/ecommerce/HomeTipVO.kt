/*
 * Gson-mapped record of one home tip: its text, its type and media codes with their descriptions,
 * and timestamps kept as strings. Only likeCount and isAlreadyLike are var, so they can be changed
 * after parsing.
 */
package com.pelnolia.ecommerce.models.ecommerce

import com.google.gson.annotations.SerializedName

/**
 * fbShareUrl alone has a default, so Kotlin callers may omit it.
 */
data class HomeTipVO(
    @SerializedName("createdTime")
    val createdTime: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("likeCount")
    var likeCount: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("tipType")
    val tipType: Int,
    @SerializedName("tipTypeDesc")
    val tipTypeDesc: String,
    @SerializedName("updatedTime")
    val updatedTime: String,
    @SerializedName("mediaFileName")
    val mediaFileName: String,
    @SerializedName("mediaType")
    val mediaType: Int,
    @SerializedName("mediaTypeDesc")
    val mediaTypeDesc: String,
    @SerializedName("isAlreadyLike")
    var isAlreadyLike: Int,
    @SerializedName("fbShareUrl")
    val fbShareUrl: String = ""
)
