/*
 * Holds one notification record as Gson maps it from JSON: title and message text, each also in
 * Unicode and Zawgyi form, plus type, schedule, detail, image, offer and order fields.
 */
package com.pelnolia.ecommerce.models

import com.google.gson.annotations.SerializedName

data class NotificationVO(
    @SerializedName("notiHistoryId")
    var notiHistoryId: Long? = 0,
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("message")
    var message: String? = "",
    @SerializedName("titleUnicode")
    var titleUnicode: String? = "",
    @SerializedName("titleZawgyi")
    var titleZawgyi: String? = "",
    @SerializedName("messageUnicode")
    var messageUnicode: String? = "",
    @SerializedName("messageZawgyi")
    var messageZawgyi: String? = "",
    @SerializedName("imagePath")
    var imagePath: String? = "",
    @SerializedName("notiTypeCode")
    var notiTypeCode: String? = "",
    @SerializedName("notiTypeName")
    var notiTypeName: String? = "",
    @SerializedName("createdDate")
    var createdDate: String? = "",
    @SerializedName("scheduleNoti")
    var scheduleNoti: Boolean? = false,
    @SerializedName("notiDateTime")
    var notiDateTime: String? = "",
    @SerializedName("hasDetail")
    var hasDetail: Int? = 0,
    @SerializedName("hasDetailDesc")
    var hasDetailDesc: String? = "",
    @SerializedName("detailImagePath")
    var detailImagePath: String? = "",
    @SerializedName("description")
    var description: String? = "",
    @SerializedName("jsonData")
    var jsonData: String? = "",
    @SerializedName("refNo")
    var refNo: String? = "",
    @SerializedName("offerId")
    var offerId: Int? = 0,
    @SerializedName("iconPath")
    var iconPath: String = "",
    @SerializedName("orderId")
    var orderId: Long? = 0,
    private var isRead: Boolean = false,
    var isDelete: Boolean = false,
    var isSelected: Boolean = false,
    var showCheckBox: Boolean = false
)
