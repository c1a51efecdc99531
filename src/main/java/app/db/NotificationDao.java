/*
 * Room data-access contract for notification_table. It inserts one row, lists one customer's rows
 * in ascending notificationId order, and deletes every row.
 */
package app.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.pelnolia.ecommerce.models.ecommerce.NotificationEntityVO;

import java.util.List;

@Dao
public interface NotificationDao {
    @Insert
    long insert(NotificationEntityVO entity);

    @Query("SELECT * FROM notification_table WHERE customerId = :id ORDER BY notificationId ASC")
    List<NotificationEntityVO> getNotificationsByCustomer(long id);

    @Query("DELETE FROM notification_table")
    void deleteAll();
}
