/*
 * Immutable record of a general notification with fifteen values, bound to JSON through Gson's
 * @SerializedName and exposed through getters. Beside notiTitle and notiMessage it holds titleMM,
 * titleZawgyi, titleUnicode and matching message fields, plus ids, a detail flag and an optional
 * orderId. Two constructors work together. The synthetic one takes a bit mask, swaps in defaults
 * for the parameters whose bits are set, and passes every value on to the full constructor. The
 * full constructor null-checks the twelve string arguments and then assigns all fields.
 */
package com.pelnolia.ecommerce.network.events;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationEvent {
    /**
     * The field is named cardNo, but Gson reads and writes it under the key imagePath; the getter
     * and constructor parameter keep the cardNo name.
     */
    @SerializedName("imagePath")
    private final String cardNo;
    /**
     * hasDetail is an int, not a boolean, and the synthetic constructor's default for it is 0.
     */
    @SerializedName("hasDetail")
    private final int hasDetail;
    @SerializedName("messageMM")
    private final String messageMM;
    @SerializedName("messageUnicode")
    private final String messageUnicode;
    @SerializedName("messageZawgyi")
    private final String messageZawgyi;
    /**
     * A primitive long that defaults to 0 when its mask bit is set.
     */
    @SerializedName("notiHistoryId")
    private final long notiHistoryId;
    @SerializedName("notiMessage")
    private final String notiMessage;
    @SerializedName("notiTitle")
    private final String notiTitle;
    @SerializedName("notiTypeName")
    private final String notiTypeName;
    /**
     * notificationId and notificationTypeId are strings, so numeric use needs parsing by the
     * caller.
     */
    @SerializedName("notificationId")
    private final String notificationId;
    @SerializedName("notificationTypeId")
    private final String notificationTypeId;
    /**
     * orderId is the only boxed field. It is therefore the only value that can be null even after
     * a direct call to the full constructor, which does not check it.
     */
    @SerializedName("orderId")
    private final Long orderId;
    @SerializedName("titleMM")
    private final String titleMM;
    @SerializedName("titleUnicode")
    private final String titleUnicode;
    @SerializedName("titleZawgyi")
    private final String titleZawgyi;

    // Bits set in defaultsMask select the default value for the matching parameter
    public /* synthetic */ NotificationEvent(String notificationId, String notificationTypeId, String notiTitle, String notiMessage, String cardNo, String notiTypeName, String messageMM, String messageZawgyi, String titleMM, int hasDetail, String titleUnicode, String messageUnicode, String titleZawgyi, long notiHistoryId, Long orderId, int defaultsMask, DefaultConstructorMarker marker) {
        // Only notificationId, notiTitle, notiMessage and cardNo have no bit test, so they are
        // always passed through as given. For example, defaultsMask 514 = 2 + 512 replaces
        // notificationTypeId with "" and hasDetail with 0. Setting 16384 gives orderId Long 0, not
        // null. The empty-string defaults then pass the full constructor's null checks. For any
        // argument whose bit is set, the value passed in is ignored. marker is not read.
        this(notificationId, (defaultsMask & 2) != 0 ? "" : notificationTypeId, notiTitle, notiMessage, cardNo, (defaultsMask & 32) != 0 ? "" : notiTypeName, (defaultsMask & 64) != 0 ? "" : messageMM, (defaultsMask & 128) != 0 ? "" : messageZawgyi, (defaultsMask & 256) != 0 ? "" : titleMM, (defaultsMask & 512) != 0 ? 0 : hasDetail, (defaultsMask & 1024) != 0 ? "" : titleUnicode, (defaultsMask & 2048) != 0 ? "" : messageUnicode, (defaultsMask & 4096) != 0 ? "" : titleZawgyi, (defaultsMask & 8192) != 0 ? 0L : notiHistoryId, (defaultsMask & 16384) != 0 ? Long.valueOf(0L) : orderId);
    }

    public final String getCardNo() {
        return this.cardNo;
    }

    public final int getHasDetail() {
        return this.hasDetail;
    }

    public final String getMessageMM() {
        return this.messageMM;
    }

    public final String getMessageUnicode() {
        return this.messageUnicode;
    }

    public final String getMessageZawgyi() {
        return this.messageZawgyi;
    }

    public final long getNotiHistoryId() {
        return this.notiHistoryId;
    }

    public final String getNotiMessage() {
        return this.notiMessage;
    }

    public final String getNotiTitle() {
        return this.notiTitle;
    }

    public final String getNotiTypeName() {
        return this.notiTypeName;
    }

    public final String getNotificationId() {
        return this.notificationId;
    }

    public final String getNotificationTypeId() {
        return this.notificationTypeId;
    }

    /**
     * Can return null when null was passed to the full constructor or Gson left the key unset. The
     * masked default yields 0 rather than null.
     */
    public final Long getOrderId() {
        return this.orderId;
    }

    public final String getTitleMM() {
        return this.titleMM;
    }

    public final String getTitleUnicode() {
        return this.titleUnicode;
    }

    public final String getTitleZawgyi() {
        return this.titleZawgyi;
    }

    /**
     * The twelve strings are checked before any field is assigned. hasDetail and notiHistoryId are
     * primitives, and orderId is left unchecked, so null passes through. Instances Gson allocates
     * without this constructor skip every check.
     */
    public NotificationEvent(String notificationId, String notificationTypeId, String notiTitle, String notiMessage, String cardNo, String notiTypeName, String messageMM, String messageZawgyi, String titleMM, int hasDetail, String titleUnicode, String messageUnicode, String titleZawgyi, long notiHistoryId, Long orderId) {
        Intrinsics.checkNotNullParameter(notificationId, "notificationId");
        Intrinsics.checkNotNullParameter(notificationTypeId, "notificationTypeId");
        Intrinsics.checkNotNullParameter(notiTitle, "notiTitle");
        Intrinsics.checkNotNullParameter(notiMessage, "notiMessage");
        Intrinsics.checkNotNullParameter(cardNo, "cardNo");
        Intrinsics.checkNotNullParameter(notiTypeName, "notiTypeName");
        Intrinsics.checkNotNullParameter(messageMM, "messageMM");
        Intrinsics.checkNotNullParameter(messageZawgyi, "messageZawgyi");
        Intrinsics.checkNotNullParameter(titleMM, "titleMM");
        Intrinsics.checkNotNullParameter(titleUnicode, "titleUnicode");
        Intrinsics.checkNotNullParameter(messageUnicode, "messageUnicode");
        Intrinsics.checkNotNullParameter(titleZawgyi, "titleZawgyi");
        this.notificationId = notificationId;
        this.notificationTypeId = notificationTypeId;
        this.notiTitle = notiTitle;
        this.notiMessage = notiMessage;
        this.cardNo = cardNo;
        this.notiTypeName = notiTypeName;
        this.messageMM = messageMM;
        this.messageZawgyi = messageZawgyi;
        this.titleMM = titleMM;
        this.hasDetail = hasDetail;
        this.titleUnicode = titleUnicode;
        this.messageUnicode = messageUnicode;
        this.titleZawgyi = titleZawgyi;
        this.notiHistoryId = notiHistoryId;
        this.orderId = orderId;
    }
}
