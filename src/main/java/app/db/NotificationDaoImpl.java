/*
 * Implements the notification data-access calls by hand on a RoomDatabase. The constructor builds
 * two reusable pieces: an insertion adapter that binds an entity's three ids into an INSERT, and a
 * shared DELETE statement. Both writes run inside a transaction that commits only if the statement
 * finishes without throwing. The read binds the customer id, walks the cursor and maps each row to
 * a new value object.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnolia.ecommerce.models.ecommerce.NotificationEntityVO;

import java.util.ArrayList;
import java.util.List;

public final class NotificationDaoImpl implements NotificationDao {
    public final SharedSQLiteStatement deleteStatement;
    public final RoomDatabase database;
    public final EntityInsertionAdapter<NotificationEntityVO> insertionAdapter;

    public NotificationDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<NotificationEntityVO>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, NotificationEntityVO entity) {
                NotificationEntityVO vo = (NotificationEntityVO) entity;
                // Bind indexes 1 to 3 must match the column order in createQuery below.
                statement.bindLong(1, vo.getNotificationId());
                statement.bindLong(2, vo.getNotificationHistoryId());
                statement.bindLong(3, vo.getCustomerId());
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `notification_table` (`notificationId`,`notificationHistoryId`,`customerId`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM notification_table";
            }
        };
    }

    @Override
    public long insert(NotificationEntityVO vo) {
        // Refuses to run this blocking call on a thread inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long insertAndReturnId = this.insertionAdapter.insertAndReturnId(vo);
            // Without this mark, endTransaction in the finally rolls back, so an insert that
            // throws leaves the table unchanged.
            this.database.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<NotificationEntityVO> getNotificationsByCustomer(long id) {
        // Takes a query from Room's pool with space for one bound argument; it must be released in
        // the finally below.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM notification_table WHERE customerId = ? ORDER BY notificationId ASC", 1);
        statement.bindLong(1, id);
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied, and null means no cancellation signal.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Columns are looked up once by name and throw if missing, so the loop can read by
            // index.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "notificationId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "notificationHistoryId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "customerId");
            // Sized from the row count; no matching rows gives an empty list, not null.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new NotificationEntityVO(cursor.getLong(columnIndexOrThrow), cursor.getLong(columnIndexOrThrow2), cursor.getLong(columnIndexOrThrow3)));
            }
            return result;
        } finally {
            // The cursor is closed before the query goes back to the pool.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, and the release in the finally returns
        // it for reuse even if the delete throws.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }
    }
}
