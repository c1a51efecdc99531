/*
 * Stores the signed-in user and a few app values in one private SharedPreferences file, opened
 * once at class load with a single shared editor. The user is kept as Gson JSON under "USER".
 * getUser rebuilds it on every call, and the login checks are built on getUser. saveUser and
 * setNotificationJson use apply, which writes to disk in the background. saveTopUp and clear use
 * commit, which finishes writing before returning.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.models.ecommerce.UserVO;

import kotlin.jvm.internal.Intrinsics;

public final class SessionStore {

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public static final SessionStore instance = null;
    public static final SessionStore INSTANCE = instance;
    public static final SessionStore Companion = instance;
    public static Gson gson = new Gson();

    static {
        SharedPreferences sharePref =
                ProOneApp.context()
                        .getSharedPreferences(
                                "com.pelnolia.ecommerce_ecommerce",
                                Context.MODE_PRIVATE);
        prefs = sharePref;
        editor = prefs.edit();
    }

    public static final void saveUser(UserVO userVO) {
        SharedPreferences.Editor app = editor.putString("USER", SessionStore.gson.toJson(userVO));
        if (app != null) {
            app.apply();
        }
    }

    /**
     * With nothing stored, a fresh UserVO is returned rather than null, so callers can read its
     * fields without a null check.
     */
    public static final UserVO getUser() {
        UserVO user = new UserVO();
        if (!Intrinsics.areEqual(prefs.getString("USER", ""), "")) {
            Object fromJson = SessionStore.gson.fromJson(prefs.getString("USER", ""), UserVO.class);
            user = (UserVO) fromJson;
        }
        return user;
    }

    /**
     * Requires an id above 0 and a non-blank session id; a null id counts as 0 and fails. Each
     * getUser call here parses the stored JSON again.
     */
    public static final boolean isLoggedIn() {
        getUser();
        Long id = getUser().getId();
        long userId = id == null ? 0L : id.longValue();
        if (userId > 0L) {
            String sessionId = getUser().getSessionId();
            // logged in only with a non-blank session id
            return sessionId != null && !kotlin.text.StringsKt.isBlank(sessionId);
        }
        return false;
    }

    /** Holds the token a member's own log-in stored (sent by MemberAuthInterceptor without a shop session). */
    public static final boolean hasMemberToken() {
        return !android.text.TextUtils.isEmpty(getUser().getMemberJwtToken());
    }

    /** Signed in for the member area: a shop session, or a member's own log-in. */
    public static final boolean isMemberAreaLoggedIn() {
        return isLoggedIn() || hasMemberToken();
    }

    /**
     * Removes every key in this file, including the user, the top-up and the notification JSON,
     * and writes before returning.
     */
    public static final void clear() {
        editor.clear().commit();
    }

    /**
     * Returns "" when nothing is stored under the key.
     */
    public static final String getApplicationPolicyLink() {
        String applicationPolicyLink = prefs.getString("ApplicationPolicyLink", "");
        Intrinsics.checkNotNull(applicationPolicyLink);
        return applicationPolicyLink;
    }

    public static final void saveTopUp(String str) {
        editor.putString("KEY_TOP_UP", str);
        editor.commit();
    }

    /**
     * Returns "" when no top-up was saved.
     */
    public static final String getTopUp() {
        return prefs.getString("KEY_TOP_UP", "");
    }

    /** Keeps the JSON of the notification a screen was opened from; "" clears it. */
    public static final void setNotificationJson(String json) {
        editor.putString("NOTIFICATION_JSON", json);
        editor.apply();
    }
}
