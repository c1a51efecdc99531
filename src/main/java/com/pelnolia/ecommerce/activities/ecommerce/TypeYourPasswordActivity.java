/*
 * Checks the password the user types and, once the check succeeds, moves on to
 * ChangePhoneNumberActivity. onCreate sets a custom toolbar title and close listener, gets an
 * EcommerceApiProvider and stores this activity in its listener field, then puts a
 * TypeYourPasswordSubmitClickListener on the Next button. Each CheckPasswordCallback method closes
 * the progress dialog first. Failures show a message or alert dialog.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceCheckPasswordResponse;

import app.base.BaseActivity;
import app.ecommerce.callback.CheckPasswordCallback;
import app.network.callback.EcommerceApiProvider;
import app.ui.LoadingDialog;
import app.ui.listeners.TypeYourPasswordCloseClickListener;
import app.ui.listeners.TypeYourPasswordSubmitClickListener;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class TypeYourPasswordActivity extends BaseActivity implements CheckPasswordCallback {
    public static final int INITIAL_INDEX;
    public EcommerceApiProvider viewModel;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final LoadingDialog progressDialogHelper = new LoadingDialog();

    static {
        INITIAL_INDEX = 0;
    }

    @Override
    public void onPasswordChecked(String message, EcommerceCheckPasswordResponse response) {
        dismissProgress();
        Context applicationContext = getApplicationContext();
        startActivity(new Intent(applicationContext, ChangePhoneNumberActivity.class));
        // Finishing after startActivity drops this screen from the back stack, so Back from the
        // next screen skips it.
        finish();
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

    // Looks up a view by id and caches it for later calls.
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // Misses go through the AppCompat delegate. Null results are not cached, so a missing id
        // is looked up again each time.
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    public void dismissProgress() {
        Dialog progressDialog = progressDialogHelper.dialog;
        Boolean isShowing;
        if (progressDialog == null) {
            isShowing = null;
        } else {
            isShowing = progressDialog.isShowing();
        }
        // Unlike the dismiss in SetPasswordEcommerceActivity, this requires
        // progressDialogHelper.dialog to exist. With no dialog, isShowing stays null and
        // requireNonNull throws NullPointerException, so each callback that calls this first needs
        // the dialog to have been created.
        Objects.requireNonNull(isShowing);
        // A dialog that exists but is hidden is left alone.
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
        setContentView(R.layout.activity_type_your_password);
        ((AppCompatTextView) findCachedViewById(R.id.tv_toolbarTitle))
                .setText(getString(R.string.type_your_password));
        ((Toolbar) findCachedViewById(R.id.toolbar)).setTitle("");
        ((Toolbar) findCachedViewById(R.id.toolbar)).setSubtitle("");
        // With the toolbar's title and subtitle blanked above and the action bar title turned off
        // here, tv_toolbarTitle is the only visible heading. getSupportActionBar() is null when no
        // action bar is set, hence the check.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new TypeYourPasswordCloseClickListener(this));
        ViewModel model = new ViewModelProvider(this).get(EcommerceApiProvider.class);
        EcommerceApiProvider apiProvider = viewModel = (EcommerceApiProvider) model;
        // Stores this activity in the provider's listener field; the Next button listener is
        // attached only after that.
        apiProvider.listener = this;
        ((MaterialButton) findCachedViewById(R.id.btnNext)).setOnClickListener(new TypeYourPasswordSubmitClickListener(this));
        logScreenView("Type Password", this);
    }

    @Override
    public void showError(String message, int errorCode) {
        dismissProgress();
        showAlertDialog(message);
    }
}
