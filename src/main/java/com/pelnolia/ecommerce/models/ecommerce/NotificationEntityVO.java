/*
 * Defines the Room table notification_table, with one row per stored notification linking a
 * notification history id to a customer id. All three columns are primitive longs, so none can be
 * null, and each has a setter for changes after construction.
 */
package com.pelnolia.ecommerce.models.ecommerce;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * notificationId is both the primary key and the sole column of a unique index, so no two rows can
 * share it.
 */
@Entity(indices = {@Index(value = {"notificationId"}, unique = true)}, tableName = "notification_table")
public final class NotificationEntityVO {

    // With autoGenerate, Room treats 0 as unset on insert and assigns a new id, so a new row
    // should keep 0L here.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "notificationId")
    private long notificationId;

    @ColumnInfo(name = "notificationHistoryId")
    private long notificationHistoryId;

    @ColumnInfo(name = "customerId")
    private long customerId;

    public NotificationEntityVO(long notificationId, long notificationHistoryId, long customerId) {
        this.notificationId = notificationId;
        this.notificationHistoryId = notificationHistoryId;
        this.customerId = customerId;
    }

    public final long getCustomerId() {
        return this.customerId;
    }

    public final long getNotificationHistoryId() {
        return this.notificationHistoryId;
    }

    public final long getNotificationId() {
        return this.notificationId;
    }

    public final void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public final void setNotificationHistoryId(long notificationHistoryId) {
        this.notificationHistoryId = notificationHistoryId;
    }

    public final void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public NotificationEntityVO(long notificationId, long notificationHistoryId, long customerId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2 and 4 zero notificationId, notificationHistoryId and customerId in that order.
        this((mask & 1) != 0 ? 0L : notificationId, (mask & 2) != 0 ? 0L : notificationHistoryId, (mask & 4) != 0 ? 0L : customerId);
    }

    public NotificationEntityVO() {
        // 7 sets all three bits, so every column starts at 0L and an insert will generate
        // notificationId.
        this(0L, 0L, 0L, 7, null);
    }
}
