package app.base2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelnolia.ecommerce.activities.ecommerce.AuthenticationActivity;

import app.helpers.CommonUtils;

import com.facebook.appevents.AppEventsLogger;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base fragment that logs screen views and starts the authentication screen.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Returns true only when getContext() is non-null and the check returns 0. An exception from the check
     * gives false instead of propagating.
     */
    public final boolean isGooglePlayServicesAvailable() {
        if (getContext() != null) {
            try {
                if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) == 0) {
                    return true;
                }
            } catch (Exception ignore) {
                return false;
            }
        }

        return false;
    }

    public AppEventsLogger logger;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Throws while logger is still null, for example before the first logScreenView call.
     */
    public final AppEventsLogger getLogger() {
        AppEventsLogger logger = this.logger;
        if (logger == null) {
            Intrinsics.throwUninitializedPropertyAccessException("logger");
            throw null;
        }
        return logger;
    }

    public final FirebaseAnalytics getFirebaseAnalytics() {
        FirebaseAnalytics firebaseAnalytics = this.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            return firebaseAnalytics;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mFirebaseAnalytics");
        throw null;
    }

   /**
     * Logs a screen view with the given screen name.
     *
     * @param screenName  Screen name to log.
     * @param context     To get logger.
     */
    public final void logScreenView(String screenName, Context context) {
        Intrinsics.checkNotNullParameter(screenName, "mScreenName");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        // A fresh logger and the analytics instance are assigned on every call, so the getters
        // below cannot hit their null branch.
        AppEventsLogger newLogger = AppEventsLogger.newLogger(context);
        Intrinsics.checkNotNullParameter(newLogger, "<set-?>");
        logger = newLogger;

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(firebaseAnalytics, "getInstance(context)");
        Intrinsics.checkNotNullParameter(firebaseAnalytics, "<set-?>");
        this.firebaseAnalytics = firebaseAnalytics;
        // The same bundle, holding screen_name, goes to both the logger and Firebase under the
        // event name screen_view.
        Bundle bundle = CommonUtils.newBundleString("screen_name", screenName);
        getLogger().logEvent("screen_view", bundle);
        getFirebaseAnalytics().logEvent("screen_view", bundle);
    }

    public final void startAuthenticationForResult(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        AuthenticationActivity.Companion intentBuilder = AuthenticationActivity.Companion;
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // 252 is the request code of the authentication result
        fragment.startActivityForResult(
            AuthenticationActivity.Companion.createIntent(intentBuilder, requireActivity, false, 2), 252);
    }

    /**
     * The message of a reply that ended the session (the listeners' showMessage): shown in the host's
     * logout dialog, as the wallet screens do.
     */
    public void showMessage(String message) {
        if (getActivity() instanceof app.base.BaseActivity) {
            ((app.base.BaseActivity) getActivity()).showLogoutDialog(getChildFragmentManager(), message);
        }
    }

    public void clearViews() {
        viewCache.clear();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Calls super.onDestroyView, then clearViews. Subclasses that override clearViews clear their own cache
     * here instead of viewCache.
     */
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
