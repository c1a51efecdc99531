/*
 * Hosts the forgot-password flow. On first creation it hands ForgotPasswordFragment this activity
 * through a static field and places that fragment in flContainer. A static step value drives the
 * back button: step 1 leaves for the login screen, and steps 10 and 20 stop the OTP timer of the
 * email or phone OTP fragment found by tag. The toolbar's navigation button gets a
 * BackClickListener.
 */
package com.pelnolia.ecommerce.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.pelnolia.ecommerce.R;

import app.base.BackClickListener;
import app.base.BaseActivity;
import app.ui.AppUtils;
import app.forgotpassword.ForgotPasswordFragment;
import app.forgotpassword.ForgotPasswordOtpFragment;
import app.forgotpassword.ForgotPasswordPhoneOtpFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordActivity extends BaseActivity {
    /**
     * Read by onBackPressed, which acts on 1, 10 and 20; any other value only dismisses the
     * keyboard.
     */
    public static int step;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onBackPressed() {
        switch (step) {
            case 1:
                this.finish();
                this.startActivity(new Intent(this, LoginActivity.class));
                break;
            case 10:
                // The tag must match the one given when the email OTP fragment was added; if no
                // fragment has that tag, no timer is cancelled.
                ForgotPasswordOtpFragment emailFragment = (ForgotPasswordOtpFragment) this.getSupportFragmentManager()
                        .findFragmentByTag("FragmentLoginOTPEmail");
                if (emailFragment != null) {
                    emailFragment.cancelTimer();
                }
                break;
            case 20:
                ForgotPasswordPhoneOtpFragment phoneFragment = (ForgotPasswordPhoneOtpFragment) this
                        .getSupportFragmentManager().findFragmentByTag("FragmentLoginOTPPhone");
                if (phoneFragment != null) {
                    phoneFragment.cancelTimer();
                }
                break;
        }

        AppUtils.dismissKeyboard(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_forgot_password);
        this.getIntent();
        Intrinsics.checkNotNullParameter(this, "context");
        // Set before the fragment is created, so the fragment can reach this activity through the
        // static field.
        ForgotPasswordFragment.mContext = this;
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        FragmentTransaction tx = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(tx, "fragmentManager.beginTransaction()");
        View toolbarView = null;
        // On recreation the fragment manager restores the earlier fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            tx.replace(R.id.flContainer, fragment, null);
            tx.commit();
        }
        // The toolbar is looked up once and kept in viewCache, so a later lookup for the same id
        // skips findViewById.
        Map<Integer, View> cache = this.viewCache;
        View cachedView = cache.get(R.id.toolbar);
        if (cachedView == null) {
            cachedView = this.getDelegate().findViewById(R.id.toolbar);
            if (cachedView != null) {
                cache.put(R.id.toolbar, cachedView);
                toolbarView = cachedView;
            }
        } else {
            toolbarView = cachedView;
        }
        ((Toolbar) toolbarView).setNavigationOnClickListener(new BackClickListener(this));
    }
}
