/*
 * Opens a plain SQLite database at schema version 7 that holds a single notification table, and
 * rebuilds that table on upgrade.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class NotificationDbHelper extends SQLiteOpenHelper {
    public NotificationDbHelper(Context context) {
        super(context, "pro_one_db", null, 7);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // On Conflict Replace means that inserting an existing notification_id replaces the old
        // row instead of failing.
        db.execSQL("Create Table If Not Exists notification_table ( _id Integer Primary Key Autoincrement, notification_id Integer Not Null,  Unique (notification_id) On Conflict Replace);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion && "notification_table".equals("notification")) {
            db.execSQL("ALTER TABLE notification Rename To notification_table");
        }
        // Every upgrade drops the table and recreates it empty, so stored rows are lost whenever
        // the version rises.
        db.execSQL("Drop Table If Exists notification_table");
        onCreate(db);
    }
}
