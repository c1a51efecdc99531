/*
 * Adds member authentication and language headers to each outgoing request. The language code is
 * read from the default shared preferences and mapped to a header value, and memberId plus a
 * Bearer Authorization header are taken from SessionStore's user when the member condition holds.
 * langCode is added every time.
 */
package app.interceptor;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelnolia.ecommerce.ProOneApp;

import java.io.IOException;

import app.prefs.SessionStore;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class MemberAuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        ProOneApp companion = ProOneApp.getInstance();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(companion);
        String languageKey = prefs.getString("language_key", "en");
        String authorization = "";
        // Maps the stored language to the value sent in the langCode header
        String langCode = "";
        if (languageKey != null) {
            int hashCode = languageKey.hashCode();
            // Only exact "en", "fr" or "my" produce a value: "fr" maps to "my" and "my" to
            // "my-MM"; anything else sends an empty langCode.
            if (hashCode != 3241) {
                if (hashCode != 3276) {
                    if (hashCode == 3500 && languageKey.equals("my")) {
                        langCode = "my-MM";
                    }
                } else if (languageKey.equals("fr")) {
                    langCode = "my";
                }
            } else if (languageKey.equals("en")) {
                langCode = "en";
            }
        }
        Request.Builder builder = new Request.Builder(chain.request());
        SessionStore sessionStore = SessionStore.instance;
        // With a shop session, memberId and Authorization go only for a member (areEqual treats a
        // null isMember as not one); without it, for the token a member's own log-in stored.
        if (SessionStore.isLoggedIn() ? Intrinsics.areEqual(SessionStore.getUser().isMember(), Boolean.TRUE)
                : SessionStore.hasMemberToken()) {
            String memberId = String.valueOf(SessionStore.getUser().getMemberId());
            // stringPlus concatenates the prefix and the token, e.g. token abc gives "Bearer abc".
            String bearer = Intrinsics.stringPlus("Bearer ", SessionStore.getUser().getMemberJwtToken());
            if (bearer != null) {
                authorization = bearer;
            }
            builder.addHeader("memberId", memberId);
            builder.addHeader("Authorization", authorization);
        }
        // langCode goes on every request, whether or not the member headers were added.
        builder.addHeader("langCode", langCode);
        return chain.proceed(builder.build());
    }
}
