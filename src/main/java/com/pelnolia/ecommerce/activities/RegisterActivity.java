/*
 * Hosts the sign-up flow. It fills in the version label, hands RegisterStepOneFragment this
 * activity through a static field, places that fragment in flContainer, and lets the sign-in
 * button go back to login through RegisterToLoginListener. The static step tells onBackPressed
 * when the OTP fragment's countdown must be cancelled.
 */
package com.pelnolia.ecommerce.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.pelnolia.ecommerce.R;

import app.base.BaseActivity;
import app.ui.AppUtils;
import app.base.RegisterToLoginListener;
import app.register.fragment.RegisterOtpFragment;
import app.register.fragment.RegisterStepOneFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterActivity extends BaseActivity {
    public static int step;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Caches each view found by id; an id that is not found returns null and is not cached, so it
     * is searched for again on the next call.
     */
    public View getCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.getDelegate().findViewById(id);
            if (view == null) {
                view = null;
            } else {
                cache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        // At step 2, the fragment tagged FragmentRegisterOTP has its countdown stopped if it is
        // present; other steps only dismiss the keyboard.
        if (step == 2) {
            RegisterOtpFragment fragment = (RegisterOtpFragment) this.getSupportFragmentManager()
                    .findFragmentByTag("FragmentRegisterOTP");
            if (fragment != null) {
                fragment.cancelCountDown();
            }
        }

        AppUtils.dismissKeyboard(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_register);
        ((TextView) this.getCachedView(R.id.tv_app_version))
                .setText(Intrinsics.stringPlus(this.getResources().getString(R.string.version_text), "1.4"));
        Intrinsics.checkNotNullParameter(this, "context");
        RegisterStepOneFragment.mContext = this;
        RegisterStepOneFragment fragment = new RegisterStepOneFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        FragmentTransaction tx = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(tx, "fragmentManager.beginTransaction()");
        // The fragment is replaced on every onCreate, including recreation after a configuration
        // change.
        tx.replace(R.id.flContainer, fragment, null);
        tx.commit();
        this.getCachedView(R.id.btn_sign_in).setOnClickListener(new RegisterToLoginListener(this));
    }
}
