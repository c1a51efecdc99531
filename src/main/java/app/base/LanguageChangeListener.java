/*
 * Reacts to a choice in the drawer's language radio group. It switches the main activity's
 * language, then records a language_change event in both the app logger and Firebase Analytics.
 * The event carries the chosen language's display name. The drawer is closed afterwards.
 */
package app.base;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.RadioGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

public final class LanguageChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final MainActivity activity;

    public LanguageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup RadioGroup, int id) {
        // Each branch passes a fixed language code to changeLanguage, then builds a fresh Bundle
        // so the same payload goes to both loggers.
        switch (id) {
            case R.id.rbtn_myanmar_zawgyi:
                activity.changeLanguage("fr");
                Bundle bundleZawgyi = new Bundle();
                bundleZawgyi.putString("language_name", activity.getString(R.string.myanmar_1));
                activity.getLogger().logEvent("language_change", bundleZawgyi);
                activity.getFirebaseAnalytics().logEvent("language_change", bundleZawgyi);
                break;
            case R.id.rbtn_myanmar_unicode:
                activity.changeLanguage("my");
                Bundle bundleUni = new Bundle();
                bundleUni.putString("language_name", activity.getString(R.string.myanmar_2));
                activity.getLogger().logEvent("language_change", bundleUni);
                activity.getFirebaseAnalytics().logEvent("language_change", bundleUni);
                break;
            case R.id.rbtn_english:
                activity.changeLanguage("en");
                Bundle bundleEn = new Bundle();
                bundleEn.putString("language_name", activity.getString(R.string.english));
                activity.getLogger().logEvent("language_change", bundleEn);
                activity.getFirebaseAnalytics().logEvent("language_change", bundleEn);
                break;
        }
        ((DrawerLayout) activity.findCachedViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
    }
}
