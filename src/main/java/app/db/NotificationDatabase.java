/*
 * Declares the Room database over the single NotificationEntityVO table at schema version 1,
 * without an exported schema file, and exposes notificationDao() as its only way into the data.
 */
package app.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.pelnolia.ecommerce.models.ecommerce.NotificationEntityVO;

/**
 * Room database holding notification_table, the shop notifications the customer deleted on this
 * device. Room.databaseBuilder finds its implementation as NotificationDatabase_Impl.
 */
@Database(entities = {NotificationEntityVO.class}, version = 1, exportSchema = false)
public abstract class NotificationDatabase extends RoomDatabase {
    public abstract NotificationDao notificationDao();
}
