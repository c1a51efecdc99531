/*
 * Dialog that shows which app language is stored, and whose changeLanguage method saves a new
 * code, switches the locale and restarts HomeActivity. onCreateView inflates the layout into
 * rootView, and onViewCreated then reads the saved preference, checks the matching radio button
 * and wires the close and apply buttons through findCachedView. The view cache is emptied in
 * onDestroyView. changeLanguage needs both rootView from onCreateView and mActivity from onAttach,
 * so it works only while the fragment is attached and its view exists.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class is used for change language
 */
public final class ChangeLanguageFragment extends BaseDialogFragment {

    public static final int DEFAULT_FLAG;
    /**
     * This cache is separate from BaseDialogFragment.cachedViews, and findCachedView and
     * clearCachedViews here use only this map.
     */
    public Map<Integer, View> viewCache;

    public View rootView;

    /**
     * Host activity, set by the cast in onAttach; changeLanguage finishes it after starting the
     * new HomeActivity.
     */
    public HomeActivity mActivity;

    static {
        DEFAULT_FLAG = 0;
    }

    public ChangeLanguageFragment() {
        viewCache = new LinkedHashMap();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // getRootView throws unless onCreateView has already assigned rootView, which the normal
        // lifecycle order guarantees here.
        Context context = getRootView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "mView.context");
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(context)");
        Log.e("LANGUAGE_CHANGE", String.valueOf(preferences.getString("language_key", "en")));
        Context context_1 = getRootView().getContext();
        Intrinsics.checkNotNullExpressionValue(context_1, "mView.context");
        Intrinsics.checkNotNullParameter(context_1, "context");
        SharedPreferences preferences_1 = PreferenceManager.getDefaultSharedPreferences(context_1);
        Intrinsics.checkNotNullExpressionValue(preferences_1, "getDefaultSharedPreferences(context)");
        // Falls back to "en" when no language has been saved yet, so a first run checks the
        // English button.
        String currentLanguage_1 = preferences_1.getString("language_key", "en");
        if (currentLanguage_1 != null) {
            // The switch uses String.hashCode, with equals inside each case. For example, "en"
            // gives 101*31+110 = 3241, and equals rejects any other string that shares that hash.
            // An unlisted code matches no case, so no button is checked here.
            switch (currentLanguage_1.hashCode()) {
                case 3241:
                    if (currentLanguage_1.equals("en")) {
                        // The layout must contain this id, because a null from findCachedView
                        // would make setChecked throw.
                        AppCompatRadioButton rdb_english = (AppCompatRadioButton) findCachedView(R.id.rdb_english);
                        rdb_english.setChecked(true);
                    }
                    break;
                case 3276:
                    if (currentLanguage_1.equals("fr")) {
                        AppCompatRadioButton rdb_myanmar = (AppCompatRadioButton) findCachedView(R.id.rdb_myanmar);
                        rdb_myanmar.setChecked(true);
                    }
                    break;
                case 3500:
                    if (currentLanguage_1.equals("my")) {
                        AppCompatRadioButton rdb_myanmar_1 = (AppCompatRadioButton) findCachedView(R.id.rdb_myanmar);
                        rdb_myanmar_1.setChecked(true);
                    }
            }
        }

        AppCompatImageButton btnClose = (AppCompatImageButton) findCachedView(R.id.btnClose);
        btnClose.setOnClickListener(new DismissDialogListener(this));
        MaterialButton btnApply = (MaterialButton) findCachedView(R.id.btnApply);
        btnApply.setOnClickListener(new LanguageConfirmListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.dialog_change_language, container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(R.layou\u2026nguage, container, false)");
        // Kept so getRootView can supply a context without going through getView().
        this.rootView = view;
        return this.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // BaseDialogFragment.onDestroyView already reaches this class's clearCachedViews, so this
        // call clears a map that is already empty.
        this.clearCachedViews();
    }

    /**
     * Caches only views that were found. It returns null when getView() is null or lacks the id, and
     * misses are searched again on the next call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            View parentView = getView();
            if (parentView != null) {
                view = parentView.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                    return view;
                }
            }

            view = null;
        }

        return view;
    }

    @Override
    public void clearCachedViews() {
        this.viewCache.clear();
    }

    /**
     * Valid only after onCreateView has set rootView.
     */
    public final View getRootView() {
        View view = this.rootView;
        if (view == null) {
            // Throws instead of returning null, so any use before onCreateView fails right here.
            Intrinsics.throwUninitializedPropertyAccessException("mView");
        }

        return view;
    }

    public final void changeLanguage(final String language) {
        Context context = getRootView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "mView.context");
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkNotNullExpressionValue(preferences, "getDefaultSharedPreferences(context)");
        Context localeContext = getRootView().getContext();
        Intrinsics.checkNotNullExpressionValue(localeContext, "mView.context");
        Intrinsics.checkNotNullParameter(localeContext, "c");
        Intrinsics.checkNotNullParameter(language, "language");
        // commit() writes synchronously, so the new code is stored before the intent below is
        // started.
        preferences.edit().putString("language_key", language).commit();
        // Built from the bare language code; for example, "my" gives a locale with no country
        // part.
        Locale locale = new Locale(language);
        // Replaces the JVM default locale for the whole process, not just for this dialog.
        Locale.setDefault(locale);
        Resources resources = localeContext.getResources();
        // Copies the current configuration so that only the locale differs when it is applied to
        // these resources.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        HomeActivity.IntentFactory companion = HomeActivity.companion;
        Context homeContext = getRootView().getContext();
        Intrinsics.checkNotNullExpressionValue(homeContext, "mView.context");
        // HomeActivity's factory builds the intent and receives the menu_home id. Starting it
        // before the host is finished means a screen is always present.
        Intent homeIntent = companion.createIntent(homeContext, R.id.menu_home);
        startActivity(homeIntent);
        // Set in onAttach. If onAttach has not run, this is null and finish throws.
        Activity activity = mActivity;
        activity.finish();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The cast throws ClassCastException if this dialog is attached to any activity other than
        // HomeActivity.
        mActivity = (HomeActivity) context;
    }

}
