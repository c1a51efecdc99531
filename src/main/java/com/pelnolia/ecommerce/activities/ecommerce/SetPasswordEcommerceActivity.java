/*
 * Lets a customer choose a password and reports the outcome. The intent supplies a token, a
 * customer id and a phoneNoOrEmail value. onCreate reads those extras, picks the heading from the
 * isImportedCustomer flag, attaches listeners to the confirm button and both password fields, and
 * gets an OrderApiViewModel to which it hands this activity. Each SetPasswordCallback method first
 * closes the progress dialog. The two success paths show a SuccessDialog whose action opens
 * AuthenticationActivity and finishes this one, while failures show a message or alert dialog.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.ecommerce.SetCustomerPasswordResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.SetImportedCustomerPasswordResponse;

import app.base.BaseActivity;
import app.ecommerce.callback.SetPasswordCallback;
import app.network.callback.OrderApiViewModel;
import app.ui.LoadingDialog;
import app.ui.dialog.SuccessDialog;
import app.ui.listeners.PasswordVisibilityToggleListener;
import app.ui.listeners.PasswordVisibilityTouchListener;
import app.ui.listeners.SetPasswordClickListener;

import kotlin.LazyKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SetPasswordEcommerceActivity extends BaseActivity implements SetPasswordCallback {
    public static final Companion Companion = new Companion(null);
    public OrderApiViewModel viewModel;
    public SuccessDialog dialog;
    /**
     * Set in onCreate from the token extra; empty string when the extra is absent.
     */
    public String token;
    /**
     * Set in onCreate; 0 when the customerId extra is absent.
     */
    public long customerId;
    public boolean passwordVisible;
    public boolean confirmPasswordVisible;
    /**
     * Views found by findCachedViewById, keyed by resource id; only non-null results are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final LoadingDialog progressDialogHelper = new LoadingDialog();
    public String phoneNoOrEmail = "";
    /**
     * Holds a Boolean that is null when getIntent() returns null; onCreate compares it with
     * Boolean.TRUE, so null counts as false.
     */
    public final Lazy isImportedCustomer;

    public SetPasswordEcommerceActivity() {
        // Read lazily: the intent is not available while the activity is being constructed.
        isImportedCustomer = LazyKt.lazy(() -> {
            Intent intent = getIntent();
            return intent == null ? null : Boolean.valueOf(intent.getBooleanExtra("isImportedCustomer", false));
        });
    }

    @Override
    public void onCustomerPasswordSet(String message, SetCustomerPasswordResponse response) {
        dismissProgress();
        String responseMessage;
        // The dialog is kept in the dialog field. A null response message becomes an empty body,
        // so the dialog shows just the success title.
        SuccessDialog successDialog = dialog = new SuccessDialog(getString(R.string.lbl_success),
                (responseMessage = response.getResponseMessage()) == null ? "" : responseMessage, () -> {
                    startActivity(AuthenticationActivity.Companion.createIntent(AuthenticationActivity.Companion,
                            SetPasswordEcommerceActivity.this, false, 2));
                    // Finishing after starting the authentication screen removes this screen from
                    // the back stack, so Back does not return to it.
                    finish();
                    return Unit.INSTANCE;
                });
        FragmentManager fragmentManager = getSupportFragmentManager();
        successDialog.show(fragmentManager, "set_password_success");
    }

    @Override
    public void showMessage(String message) {
        dismissProgress();
        showMessageDialog(message);
    }

    @Override
    public void onRequestFailed(String message) {
        dismissProgress();
        showMessageDialog(message);
    }

    @Override
    public void onImportedCustomerPasswordSet(String message, SetImportedCustomerPasswordResponse response) {
        dismissProgress();
        String responseMessage;
        SuccessDialog successDialog = dialog = new SuccessDialog(getString(R.string.lbl_success),
                (responseMessage = response.getResponseMessage()) == null ? "" : responseMessage, () -> {
                    startActivity(AuthenticationActivity.Companion.createIntent(AuthenticationActivity.Companion,
                            SetPasswordEcommerceActivity.this, false, 2));
                    finish();
                    return Unit.INSTANCE;
                });
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A tag different from the regular-customer path keeps the two success dialogs apart in
        // the fragment manager.
        successDialog.show(fragmentManager, "set_imported_password_success");
    }

    /** The same lookup as findCachedViewById, under the name the password listeners use. */
    public View findViewCached(int id) {
        return findCachedViewById(id);
    }

    // Looks up a view by id and caches it for later calls.
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // A miss goes through the AppCompat delegate. A null result is not cached, so an id absent
        // from the layout is searched again on every call.
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    /**
     * When progressDialogHelper.dialog does not exist, this returns quietly. Every callback here
     * calls this first.
     */
    public void dismissProgress() {
        Dialog progressDialog = progressDialogHelper.dialog;
        Boolean isShowing;
        if (progressDialog == null) {
            isShowing = null;
        } else {
            isShowing = progressDialog.isShowing();
        }
        // No dialog means nothing to dismiss.
        if (isShowing == null) return;
        if (isShowing) {
            Dialog shownDialog = progressDialogHelper.dialog;
            Objects.requireNonNull(shownDialog);
            shownDialog.dismiss();
        }
    }

    @Override
    public void showNetworkError() {
        dismissProgress();
        String title = getString(R.string.no_active_connection);
        String text = getString(R.string.no_internet);
        showAlertDialog(title, text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedViewById call below, since each cast result
        // is used at once and an earlier lookup would return null.
        setContentView(R.layout.activity_set_password_ecommerce_activity);
        String tokenExtra = getIntent().getStringExtra("token");
        token = tokenExtra == null ? "" : tokenExtra;
        customerId = getIntent().getLongExtra("customerId", 0L);
        String phoneNoOrEmailExtra = getIntent().getStringExtra("phoneNoOrEmail");
        phoneNoOrEmail = phoneNoOrEmailExtra != null ? phoneNoOrEmailExtra : "";
        String welcomeText;
        // Example: with no isImportedCustomer extra the lazy value is false, so the heading uses
        // lbl_new_password; true selects set_password.
        if (Boolean.TRUE.equals((Boolean) isImportedCustomer.getValue())) {
            welcomeText = getString(R.string.set_password);
        } else {
            welcomeText = getString(R.string.lbl_new_password);
        }
        ((AppCompatTextView) findCachedViewById(R.id.lbl_welcome)).setText(welcomeText);
        ((MaterialButton) findCachedViewById(R.id.btn_confirm)).setOnClickListener(new SetPasswordClickListener(this));
        ((AppCompatEditText) findCachedViewById(R.id.et_password)).setOnTouchListener(new PasswordVisibilityToggleListener(this));
        ((AppCompatEditText) findCachedViewById(R.id.et_confirm_password)).setOnTouchListener(new PasswordVisibilityTouchListener(this));
        ViewModel model = new ViewModelProvider(this).get(OrderApiViewModel.class);
        OrderApiViewModel orderViewModel = viewModel = (OrderApiViewModel) model;
        // Hands this activity to the view model through its view field.
        orderViewModel.view = this;
        logScreenView("Set Password", this);
    }

    @Override
    public void showError(String message, int errorCode) {
        dismissProgress();
        // Only the message is shown, as a one-argument alert, unlike showMessage and
        // onRequestFailed, which use the message dialog.
        showAlertDialog(message);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
