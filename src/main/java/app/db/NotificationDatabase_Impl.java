/*
 * Implements NotificationDatabase for Room: createOpenHelper wires a RoomOpenHelper delegate that
 * creates, validates and drops notification_table, and Room drives that delegate whenever the file
 * is opened. The identity hash written into room_master_table on create is compared on later opens
 * with the hash passed to RoomOpenHelper, so the DDL, the validation spec and the hash must change
 * together. The DAO is built lazily and shared, and clearAllTables empties the table off the main
 * thread.
 */
package app.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The implementation Room's annotation processor makes for NotificationDatabase, kept in the
 * sources like NotificationDaoImpl.
 */
public final class NotificationDatabase_Impl extends NotificationDatabase {
    /**
     * Written once under the lock in notificationDao(); volatile so the unlocked first read sees a
     * fully built DAO.
     */
    private volatile NotificationDao notificationDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 given to Delegate is the schema version and must match version = 1 on @Database;
        // the two trailing strings are the identity hash and the legacy hash.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification_table` (`notificationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notificationHistoryId` INTEGER NOT NULL, `customerId` INTEGER NOT NULL)");
                // This index must equal the one onValidateSchema expects, or validation reports a
                // mismatch.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_notification_table_notificationId` ON `notification_table` (`notificationId`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed row id keeps a single hash row; INSERT OR REPLACE overwrites it
                // instead of adding a second one.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'notification_table_1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `notification_table`");
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(3);
                // Each Column gives name, type, notNull, primary-key position and default;
                // notificationId is position 1, and the others are 0 because they are not part of
                // the key.
                columns.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("notificationHistoryId", new TableInfo.Column("notificationHistoryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("customerId", new TableInfo.Column("customerId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                Set<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                Set<TableInfo.Index> indices = new HashSet<>(1);
                indices.add(new TableInfo.Index("index_notification_table_notificationId", true, java.util.Arrays.asList("notificationId")));
                TableInfo expected = new TableInfo("notification_table", columns, foreignKeys, indices);
                // Reads the table's real shape from the file; any difference from this spec, even
                // in an index, fails validation and the open fails.
                TableInfo existing = TableInfo.read(db, "notification_table");
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "notification_table(com.pelnolia.ecommerce.models.ecommerce.NotificationEntityVO).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "notification_table_1", "notification_table_1");
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "notification_table");
    }

    @Override
    public void clearAllTables() {
        // Room throws here on the main thread unless main-thread queries were allowed on the
        // builder.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `notification_table`");
            super.setTransactionSuccessful();
        } finally {
            // If the DELETE threw, setTransactionSuccessful never ran, so ending the transaction
            // rolls the delete back and the rows stay.
            super.endTransaction();
            // A full WAL checkpoint moves the change out of the log, and VACUUM then shrinks the
            // file; VACUUM is skipped inside an outer transaction because SQLite rejects it there.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public NotificationDao notificationDao() {
        // Double-checked locking: the fast path skips the monitor once the DAO exists, and the
        // second null check under the lock stops two threads from each creating one.
        if (notificationDao != null) {
            return notificationDao;
        }
        synchronized (this) {
            if (notificationDao == null) {
                notificationDao = new NotificationDaoImpl(this);
            }
            return notificationDao;
        }
    }
}
