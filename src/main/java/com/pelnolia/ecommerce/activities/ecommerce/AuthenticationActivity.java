/*
 * Hosts the sign-in flow in one container, swapping a LoginFragment or a RegisterFragment into
 * flContainer as the fragments call back through AuthScreenListener. RegisterFragment reaches the
 * activity through the static RegisterFragment.listener, so every path that can put a register
 * fragment on screen, including recreation, points it at this instance first.
 * Companion.createIntent writes the isFreshStart extra that freshStartLazy reads back.
 * onLoginSuccess then either starts HomeActivity in a cleared task or returns RESULT_OK to the
 * caller.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.ui.fragments.LoginFragment;
import app.ui.fragments.RegisterFragment;
import app.ecommerce.listener.AuthScreenListener;
import kotlin.LazyKt;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.RegisterType;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Authentication activity
 */
public final class AuthenticationActivity extends BaseActivity implements AuthScreenListener {

    /**
     * Holds the static intent factory; its constructor ignores the marker argument.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Reads isFreshStart from the launching intent on the first getValue and keeps that value; an
     * intent without the extra yields false. The read waits until onLoginSuccess, when the
     * activity already has its intent.
     */
    public final Lazy<Boolean> freshStartLazy = LazyKt.lazy(new Function0<Boolean>() {
        @Override
        public Boolean invoke() {
            return getIntent().getBooleanExtra("isFreshStart", false);
        }
    });

    /**
     * Show register screen
     */
    @Override
    public void onRegisterTypeSelected(RegisterType signInType, String signInId) {
        Intrinsics.checkNotNullParameter(signInType, "signInType");
        Intrinsics.checkNotNullParameter(signInId, "signInId");

        // Set before the fragment is built so its callbacks reach this activity and not an earlier
        // instance.
        RegisterFragment.listener = this;
        Fragment registerFragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("signInType", signInType);
        bundle.putSerializable("signInId", signInId);
        // Only this path passes isFromLogin as true. The fragment built in onOpenRegister gets
        // no arguments at all.
        bundle.putSerializable("isFromLogin", true);
        registerFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(fragmentTransaction, "fragmentManager.beginTransaction()");
        // No back stack entry is added, so Back leaves the activity instead of returning to the
        // login fragment.
        fragmentTransaction.replace(R.id.flContainer, registerFragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public void onLoginSuccess() {
        // True only when the launch intent carried isFreshStart, e.g. from createIntent(companion,
        // ctx, true, 0).
        if (((Boolean) freshStartLazy.getValue()).booleanValue()) {
            // CLEAR_TASK with NEW_TASK empties the current task, so this activity goes with it and
            // Home opens at the menu_home destination.
            Intent intent = new Intent(this, HomeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("startDest", R.id.menu_home);
            startActivity(intent);
        } else {
            // Otherwise the screen that started this one gets RESULT_OK and comes back to the
            // front.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onOpenLogin() {
        // Also reached from the register screen, so a fresh login fragment replaces whatever is
        // shown.
        showInitialFragment();
    }

    /**
     * Runs on the first onCreate, but not on recreation, so a new LoginFragment replaces
     * whatever sits in flContainer.
     */
    public final void showInitialFragment() {
        LoginFragment loginFragment = new LoginFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(fragmentTransaction, "fragmentManager.beginTransaction()");
        fragmentTransaction.replace(R.id.flContainer, loginFragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_authentication_ecommerce);
        // A non-null bundle means recreation: the fragment manager restores the earlier fragment,
        // so only the static listener has to be pointed at this new instance.
        if (bundle == null) {
            showInitialFragment();
        } else {
            RegisterFragment.listener = this;
        }
    }

    @Override
    public void onOpenRegister() {
        RegisterFragment.listener = this;
        RegisterFragment registerFragment = new RegisterFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(fragmentTransaction, "fragmentManager.beginTransaction()");
        // Replaced without a back stack entry, like the other transactions here.
        fragmentTransaction.replace(R.id.flContainer, registerFragment, null);
        fragmentTransaction.commit();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        /**
         * Default-argument form of the intent factory; bit 2 of the mask leaves isFreshStart at false.
         */
        public static Intent createIntent(Companion companion, Context context, boolean isFreshStart,
                int mask) {
            // Example: createIntent(c, ctx, true, 2) ends with isFreshStart false, no task flags
            // and the extra false; with mask 0 it adds both flags and puts true.
            if ((mask & 2) != 0) {
                isFreshStart = false;
            }
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, AuthenticationActivity.class);
            // The task flags make the auth screen the root of a new task, with nothing left
            // beneath it.
            if (isFreshStart) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Written in both cases so freshStartLazy reads back exactly the value chosen here.
            return intent.putExtra("isFreshStart", isFreshStart);
        }
    }

}
