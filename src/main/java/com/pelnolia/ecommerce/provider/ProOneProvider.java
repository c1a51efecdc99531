/*
 * Backs a content provider over a single SQLite table, notification_table, that onCreate opens
 * once into the shared database field, so onCreate must run before any query or write. Each call
 * first checks the URI against a matcher and throws for anything else. Reads pass the caller's
 * projection, selection and sort straight to the table. Writes return a row count or an item URI
 * after notifying observers of the incoming URI.
 */
package com.pelnolia.ecommerce.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import app.db.NotificationDbHelper;
import app.provider.ProviderContract.NotificationUris;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes notification_table through content URIs under the com.pelnolia.ecommerce.provider authority
 * and notifies observers after every write.
 */
public final class ProOneProvider extends ContentProvider {

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public static final Companion Companion = new Companion(null);

    // Used by query(), which accepts both the list path and single-item paths.
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Set by onCreate from the helper's writable database and read by every query and write.
     */
    public SQLiteDatabase database;

    // Used by insert, update, delete and getType; only the list path is accepted.
    public final UriMatcher notificationMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    public ProOneProvider() {
        // Only the exact path "notification" gets code 100, so a URI with an id appended, such as
        // notification/5, gets NO_MATCH and is rejected by insert, update, delete and getType.
        this.notificationMatcher.addURI("com.pelnolia.ecommerce.provider", "notification", 100);
    }

    static {
        // Both paths map to code 1, so query treats notification/5 exactly like the list path: the
        // trailing segment never becomes a WHERE clause, and any filtering comes only from the
        // caller's selection.
        uriMatcher.addURI("com.pelnolia.ecommerce.provider", "notification", 1);
        uriMatcher.addURI("com.pelnolia.ecommerce.provider", "notification/*", 1);
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // Throws a NullPointerException at startup if the provider has no context.
        Intrinsics.checkNotNull(context);


        NotificationDbHelper notificationDbHelper = new NotificationDbHelper(context);
        database = notificationDbHelper.getWritableDatabase();
        return (database != null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
        qBuilder.setTables("notification_table");
        int match1 = notificationMatcher.match(uri);

        switch (uriMatcher.match(uri)) {
            case 1:
                // With no projection map, column names in the caller's projection are used as
                // given.
                qBuilder.setProjectionMap(null);
                break;
            default:
                throw new IllegalArgumentException(Intrinsics.stringPlus("Unknown URI ", uri));
        }

        // A missing or empty sort order falls back to ascending notification_id.
        if (sortOrder == null || sortOrder.isEmpty()){
            sortOrder = "notification_id";
        }
        Cursor c = qBuilder.query(database, projection, selection,
                selectionArgs, null, null, sortOrder);
        Intrinsics.checkNotNull(getContext());

        // A cursor queried through the list path is then notified when insert, update or delete
        // call notifyChange on that same path.
        c.setNotificationUri(getContext().getContentResolver(), uri);

        return c;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        int match1 = notificationMatcher.match(uri);

        switch (match1){
            case 100:
                return "vnd.android.cursor.dir/vnd.pro1.ecommerce.notification";
            default:
                throw new UnsupportedOperationException(Intrinsics.stringPlus("Invalid Uri : ", match1));
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        int match1 = notificationMatcher.match(uri);


        if (match1 != 100){
            throw new UnsupportedOperationException(Intrinsics.stringPlus("Unknown uri : " , uri));
        }

        Intrinsics.checkNotNull(contentValues);
        Log.e("ProOneProvider", Intrinsics.stringPlus("insert: ", contentValues));
        Intrinsics.checkNotNull(database);
        // The row id that insert returns is not used. The result URI is built from the
        // notification_id value in contentValues, so "42" yields the contract's notification URI
        // with "/42" appended.
        database.insert("notification_table", null, contentValues);
        Intrinsics.checkNotNull(getContext());
        getContext().getContentResolver().notifyChange(uri, null);
        String notificationId = contentValues.getAsString("notification_id");
        return NotificationUris.notificationUri.buildUpon().appendPath(notificationId).build();
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        int match1 = notificationMatcher.match(uri);

        if (match1 != 100){
            throw new UnsupportedOperationException(Intrinsics.stringPlus("Unknown uri : ", uri));
        }

        Intrinsics.checkNotNull(database);
        // The selection and its arguments go straight to SQLite, so a null selection deletes every
        // row. The returned count is the number of rows removed.
        int i = database.delete("notification_table", s, strings);
        Intrinsics.checkNotNull(getContext());
        getContext().getContentResolver().notifyChange(uri, null);
        return i;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        int match1 = notificationMatcher.match(uri);

        if (match1 != 100){
            throw new UnsupportedOperationException(Intrinsics.stringPlus("Unknown uri : ", uri));
        }

        Intrinsics.checkNotNull(database);
        // Observers are notified even when the returned count of changed rows is zero.
        int update = database.update("notification_table", contentValues, s, strings);
        Intrinsics.checkNotNull(getContext());
        getContext().getContentResolver().notifyChange(uri, null);

        return update;
    }
}
