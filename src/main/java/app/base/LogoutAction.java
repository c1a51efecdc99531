/*
 * Kotlin no-argument function run to sign the user out. It logs a logout event to both loggers and
 * clears the stored session. It then opens the home screen via an intent built with the home menu
 * id.
 */
package app.base;

import android.os.Bundle;

import app.prefs.SessionStore;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

public final class LogoutAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MainActivity activity;

    public LogoutAction(MainActivity activity) {
        // Arity 0 matches Function0, and invoke returns Unit because Kotlin callers expect that
        // value.
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        Bundle signoutBundle = new Bundle();
        signoutBundle.putBoolean("signout_success", true);
        activity.getLogger().logEvent("logout", signoutBundle);
        activity.getFirebaseAnalytics().logEvent("logout", signoutBundle);
        SessionStore.clear();
        activity.startActivity(HomeActivity.companion.createIntent(activity, R.id.menu_home));
        return kotlin.Unit.INSTANCE;
    }
}
