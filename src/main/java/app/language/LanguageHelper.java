/*
 * Reads the saved language code from the default shared preferences and applies it as the locale
 * of a context's resources. wrapContext chains the two steps: getLanguage falls back to "en", and
 * applyLocale sets the default locale and updates the resources' configuration in place before
 * returning the same context.
 */
package app.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

public final class LanguageHelper {
    public final String languageKey;
    public SharedPreferences prefs;

    public LanguageHelper(Context context) {
        this.languageKey = "language_key";
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.prefs = defaultSharedPreferences;
    }

    public final String getLanguage() {
        return this.prefs.getString(this.languageKey, "en");
    }

    public final Context wrapContext(Context context) {
        return applyLocale(context, getLanguage());
    }

    public final Context applyLocale(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        // This changes the process-wide default, so later Locale.getDefault() calls anywhere see
        // this language.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
