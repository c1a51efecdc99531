/*
 * Keeps the notification count in a private SharedPreferences file, opened once when the class
 * loads, so ProOneApp.context() must already be available at first use.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelnolia.ecommerce.ProOneApp;

/**
 * Notification prefs to store the notification count.
 */
public final class NotificationPrefs {
    public static final SharedPreferences prefs;
    public static final SharedPreferences.Editor editor;
    public static final NotificationPrefs instance = null;
    public static Gson gson = new Gson();

    public static final String prefsName = "com.pelnolia.ecommerce.notification";

    static {
        SharedPreferences mPreferences = ProOneApp.context().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefs = mPreferences;
        SharedPreferences.Editor mEditor = prefs.edit();
        editor = mEditor;
    }

    /**
     * commit writes synchronously on the calling thread, and its success result is ignored. Each
     * call overwrites the previous count.
     */
    public static final void setNotificationCount(int value) {
        SharedPreferences.Editor mEditor = editor;
        mEditor.putInt("Notification_Count", value);
        mEditor.commit();
    }
}
