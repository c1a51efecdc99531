/*
 * Adds customer, address and language headers to each outgoing request. The language comes from
 * the default shared preferences and the delivery address from TempAddressPrefs, with missing ids
 * sent as 0. customerId, sessionId and addressId are added only when SessionStore reports a
 * logged-in user, while divisionId, townshipId and langCode go on every request.
 */
package app.interceptor;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;

import java.io.IOException;

import app.prefs.SessionStore;
import app.prefs.TempAddressPrefs;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class DeliveryAddressInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String divisionId;
        String townshipId;
        ProOneApp companion = ProOneApp.getInstance();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(companion);
        String languageKey = prefs.getString("language_key", "en");
        // Maps the stored language to the value sent in the langCode header
        String mappedLanguage = "";
        if (languageKey != null) {
            // The hash test only narrows the candidates and equals confirms the exact string, so
            // only "en", "fr" and "my" set a value; any other key leaves the header value empty.
            int hashCode = languageKey.hashCode();
            if (hashCode != 3241) {
                if (hashCode != 3276) {
                    if (hashCode == 3500 && languageKey.equals("my")) {
                        mappedLanguage = "my-MM";
                    }
                } else if (languageKey.equals("fr")) {
                    // "fr" is sent as "my", while "my" itself is sent as "my-MM".
                    languageKey = "my";
                    mappedLanguage = languageKey;
                }
            } else if (languageKey.equals("en")) {
                languageKey = "en";
                mappedLanguage = languageKey;
            }
        }
        String langCode = mappedLanguage;
        TempAddressPrefs tempAddressPrefs = TempAddressPrefs.instance;
        long addressId = 0;
        if (TempAddressPrefs.getTempAddress() != null) {
            DeliveryAddressVO address = TempAddressPrefs.getTempAddress();
            // Each id that is absent falls back to 0, e.g. an address with division 5 and no
            // township sends divisionId "5" and townshipId "0".
            Long township = address != null ? address.getTownshipId() : null;
            long townshipValue = township != null ? township.longValue() : 0L;
            Long division = address != null ? address.getDivisionId() : null;
            long divisionValue = division != null ? division.longValue() : 0L;
            Long id = address != null ? address.getId() : null;
            if (id != null) {
                addressId = id.longValue();
            }
            divisionId = String.valueOf(divisionValue);
            townshipId = String.valueOf(townshipValue);
        } else {
            // With no saved address both location headers send "0" and addressId stays 0.
            divisionId = "0";
            addressId = 0;
            townshipId = divisionId;
        }
        Request.Builder builder = new Request.Builder(chain.request());
        SessionStore sessionStore = SessionStore.instance;
        // addressId is sent only with a logged-in session, so a guest's saved address reaches the
        // server only through divisionId and townshipId.
        if (SessionStore.isLoggedIn()) {
            String customerId = String.valueOf(SessionStore.getUser().getId());
            String sessionId = SessionStore.getUser().getSessionId();
            String sessionValue = "";
            // A null session id is still sent, as an empty string, rather than leaving the header
            // out.
            if (sessionId != null) {
                sessionValue = sessionId;
            }
            // addHeader appends, so a header of the same name set earlier is kept alongside this
            // one.
            builder.addHeader("customerId", customerId);
            builder.addHeader("sessionId", sessionValue);
            builder.addHeader("addressId", String.valueOf(addressId));
        }
        builder.addHeader("divisionId", divisionId);
        builder.addHeader("townshipId", townshipId);
        // langCode is added even when it is empty because the stored language was not recognised.
        builder.addHeader("langCode", langCode);
        return chain.proceed(builder.build());
    }
}
