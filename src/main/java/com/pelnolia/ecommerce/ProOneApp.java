/*
 * Keeps the running application in a static field and keeps a static LanguageHelper that wraps a
 * context with the chosen language. attachBaseContext creates the helper before the base context
 * is attached, and onConfigurationChanged reuses it. The helper must therefore exist before any
 * configuration change arrives.
 */
package com.pelnolia.ecommerce;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import app.language.LanguageHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ProOneApp extends Application {
    public static ProOneApp instance;

    public static LanguageHelper localizeManager;

    /**
     * Returns the instance that onCreate stored; if it is called before that, it creates and
     * stores a new ProOneApp instead.
     */
    public static final ProOneApp getInstance() {
        if (instance == null) {
            instance = new ProOneApp();
        }
        ProOneApp app = instance;
        Intrinsics.checkNotNull(app);
        return app;
    }

    /** The application context that the whole app reads preferences, resources and services from. */
    public static final Context context() {
        return getInstance().getApplicationContext();
    }

    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.checkNotNull(base);
        LanguageHelper helper = new LanguageHelper(base);
        Intrinsics.checkNotNullParameter(helper, "<set-?>");
        localizeManager = helper;
        helper.wrapContext(base);
        super.attachBaseContext(base);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // Set in attachBaseContext; if it is still unset, the check below throws instead of
        // applying the language again.
        LanguageHelper helper = localizeManager;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localizeManager");
            throw null;
        }
        helper.wrapContext(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        instance = this;
    }
}
