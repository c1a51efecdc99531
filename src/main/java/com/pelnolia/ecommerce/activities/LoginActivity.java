/*
 * Sign-in screen. A user who is already logged in never sees the form: the launch intent goes
 * straight through onNewIntent, which gathers notification and app-link data and starts
 * MainActivity. Otherwise the version label is filled in and LoginFragment is shown, with
 * extrasBundle as its arguments when that bundle is set. The sign-up button leads to registration
 * through LoginToRegisterListener. The static step tells onBackPressed when the OTP fragment's
 * timer must be cancelled.
 */
package com.pelnolia.ecommerce.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelnolia.ecommerce.R;

import app.base.BaseActivity;
import app.ui.AppUtils;
import app.base.LoginToRegisterListener;
import app.login.otp.LoginFragment;
import app.login.otp.LoginOtpFragment;
import app.prefs.SessionStore;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class LoginActivity extends BaseActivity {
    /**
     * Static, so its value outlives each LoginActivity instance; onBackPressed acts only on 2.
     */
    public static int step = 1;
    public Bundle extrasBundle;
    public String notiType;
    public AppCompatTextView signUpButton;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Stays empty until onNewIntent finds an ofid link parameter or an offerId extra.
     */
    public String offerId = "";

    @Override
    public void onBackPressed() {
        if (step == 2) {
            LoginOtpFragment fragment1 = (LoginOtpFragment) this.getSupportFragmentManager()
                    .findFragmentByTag("FragmentLoginOTP");
            if (fragment1 != null) {
                fragment1.cancelTimer();
            }
        }

        AppUtils.dismissKeyboard(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        SessionStore sessionStore = SessionStore.INSTANCE;
        // For a logged-in user, onNewIntent starts MainActivity and finishes this activity, so the
        // form is never built.
        if (SessionStore.isLoggedIn()) {
            this.onNewIntent(this.getIntent());
        } else {
            // The version label is found once and kept in viewCache, then set to the version_text
            // string followed by 1.4.
            Map<Integer, View> cache = this.viewCache;
            View versionView = cache.get(R.id.tv_app_version);
            if (versionView == null) {
                versionView = this.getDelegate().findViewById(R.id.tv_app_version);
                if (versionView == null) {
                    versionView = null;
                } else {
                    cache.put(R.id.tv_app_version, versionView);
                }
            }
            ((TextView) versionView).setText(Intrinsics.stringPlus(this.getString(R.string.version_text), "1.4"));

            Fragment fragment = new LoginFragment();
            // extrasBundle is filled by onNewIntent; when it is set, the login fragment receives
            // the notification data as its arguments.
            Bundle arguments = this.extrasBundle;
            if (arguments != null) {
                fragment.setArguments(arguments);
            }

            FragmentManager fragmentManager = this.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            FragmentTransaction tx = fragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(tx, "fragmentManager.beginTransaction()");
            tx.replace(R.id.flContainer, fragment, null);
            tx.commit();
            AppCompatTextView button = (AppCompatTextView) this.findViewById(R.id.btn_sign_up);
            this.signUpButton = button;
            Intrinsics.checkNotNull(button);
            button.setOnClickListener(new LoginToRegisterListener(this));
        }

    }

    // Forwards the launch extras (e.g. from a notification) to MainActivity.
    @Override
    public void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
            // Stored so that the lookups below, which all read getIntent, see this intent rather
            // than the launch one.
            this.setIntent(intent);
            // When a URL is returned, its ofid query parameter, if it has one, becomes the offer id.
            Uri targetUrl = bolts.AppLinks.getTargetUrlFromInboundIntent(this, this.getIntent());
            if (targetUrl != null) {
                String ofid = targetUrl.getQueryParameter("ofid");
                if (ofid != null) this.offerId = ofid;
            }

            if (this.getIntent().getExtras() != null) {
                JSONObject json = new JSONObject();
                this.extrasBundle = new Bundle();
                Bundle extras = this.getIntent().getExtras();
                Intrinsics.checkNotNull(extras);
                String data = "";
                // Every key is walked; the data key also sets data, and an offerId extra overrides
                // any ofid already taken from the app link.
                for (String key : extras.keySet()) {
                    if (Intrinsics.areEqual(key, "data")) {
                        Bundle dataExtras = this.getIntent().getExtras();
                        Intrinsics.checkNotNull(dataExtras);
                        // String.valueOf turns null into the text null, so a data extra that is
                        // not a String leaves data equal to the text null.
                        data = String.valueOf(dataExtras.getString(key));
                    }

                    Bundle valueExtras = this.getIntent().getExtras();
                    Intrinsics.checkNotNull(valueExtras);
                    String value = valueExtras.getString(key);
                    json.put(key, value);
                    if (Intrinsics.areEqual(key, "offerId")) {
                        // Same conversion: an offerId extra with no string value sets offerId to
                        // the text null.
                        this.offerId = String.valueOf(value);
                    }

                    if (Intrinsics.areEqual(key, "notiType")) {
                        this.notiType = value;
                        Bundle notiBundle = this.extrasBundle;
                        Intrinsics.checkNotNull(notiBundle);
                        // Put into extrasBundle only when a notiType key exists; otherwise
                        // notiType keeps its earlier value, which is null on a fresh instance.
                        notiBundle.putString("notiType", this.notiType);
                    }
                }

                Bundle dataBundle = this.extrasBundle;
                Intrinsics.checkNotNull(dataBundle);
                dataBundle.putString("data", data);
                Bundle offerBundle = this.extrasBundle;
                Intrinsics.checkNotNull(offerBundle);
                // The outgoing key is OfferId with a capital O, while the incoming extra is named
                // offerId.
                offerBundle.putString("OfferId", this.offerId);

                // Only data, notiType and OfferId are passed on, once as direct extras and again
                // through extrasBundle with the same values; other incoming keys are not copied
                // into this intent.
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.putExtra("data", data);
                mainIntent.putExtra("notiType", this.notiType);
                mainIntent.putExtra("OfferId", this.offerId);
                Bundle allExtras = this.extrasBundle;
                Intrinsics.checkNotNull(allExtras);
                mainIntent.putExtras(allExtras);
                this.startActivity(mainIntent);
                this.finish();
            } else {
                this.startActivity(new Intent(this, MainActivity.class));
                this.finish();
            }
        } catch (Throwable thrown) {
            // sneakyThrow does the throwing itself; its RuntimeException return type only lets the
            // call stand in a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
