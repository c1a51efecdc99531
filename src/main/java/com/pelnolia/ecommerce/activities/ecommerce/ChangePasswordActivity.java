/*
 * Sets up a change-password screen: the toolbar title and navigation button, and a save button
 * handed to ChangePasswordSubmitListener. onCreate gets an EditProfileViewModel and stores this
 * activity in its listener field. On success, a short toast shows the message and
 * PasswordChangeActions.onChanged decides what follows. Message and error callbacks close the
 * loading dialog and show a dialog.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.response.ecommerce.ChangePasswordResponse;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.ui.listeners.ChangePasswordSubmitListener;
import app.ui.listeners.ChangePasswordCloseListener;
import app.ui.LoadingDialog;
import app.network.callback.EditProfileViewModel;
import app.ecommerce.callback.PasswordChangeCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ChangePasswordActivity
        extends BaseActivity
        implements PasswordChangeCallback {

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final int defaultValue = 0;
    /**
     * Its dialog field is read by dismissProgress. Nothing in this class calls getDialog on it.
     */
    public final LoadingDialog progressDialogHelper = new LoadingDialog();

    public EditProfileViewModel viewModel;
    /**
     * checkNotNull throws when the helper's dialog is still null; otherwise only a dialog that is
     * currently showing is dismissed.
     */
    public void dismissProgress() {
        Boolean isShowing;
        Dialog dialog2 = progressDialogHelper.dialog;
        if (dialog2 == null) {
            isShowing = null;
        } else {
            isShowing = dialog2.isShowing();
        }
        Intrinsics.checkNotNull(isShowing);
        if (isShowing) {
            Dialog dialog = progressDialogHelper.dialog;
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
        }
    }
    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        dismissProgress();
        showMessageDialog(message);
    }

    /**
     * statusCode is not used; every error message goes to the same alert dialog.
     */
    @Override
    public void showError(String message, int statusCode) {
        Intrinsics.checkNotNullParameter(message, "message");
        dismissProgress();
        showAlertDialog(message);
    }

    /**
     * Shows two string resources through the two-argument alert, after closing the loading dialog.
     */
    @Override
    public void showNetworkError() {
        dismissProgress();
        String string = getString(R.string.no_active_connection);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_active_connection)");
        String string2 = getString(R.string.no_internet);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.no_internet)");
        showAlertDialog(string, string2);
    }

    @Override
    public void onRequestFailed(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        dismissProgress();
        showMessageDialog(message);
    }


    /**
     * Unlike the other callbacks, this one does not call dismissProgress. The toast uses the
     * application context, so it is not tied to this activity's window.
     */
    @Override
    public void onPasswordChanged(String message, ChangePasswordResponse changePasswordResponse) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(changePasswordResponse, "response");
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        PasswordChangeActions.onChanged(this);
    }

    /**
     * The layout must be set before getCachedView runs, or the toolbar and button lookups return
     * null and the casts' callers throw.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_change_password);
        ((AppCompatTextView) getCachedView(R.id.tv_toolbarTitle)).setText(getString(R.string.lbl_change_password));
        ((Toolbar) getCachedView(R.id.toolbar)).setNavigationOnClickListener(new ChangePasswordCloseListener(this));
        ViewModel a = new ViewModelProvider(this).get(EditProfileViewModel.class);
        Intrinsics.checkNotNullExpressionValue(a, "ViewModelProvider(this).…ordViewModel::class.java)");
        EditProfileViewModel editProfileViewModel = (EditProfileViewModel) a;
        viewModel = editProfileViewModel;
        // The listener is stored before the save button gets its click handler, so a tap can only
        // start a request once the view model can report back.
        editProfileViewModel.listener = this;
        ((MaterialButton) getCachedView(R.id.btnSave)).setOnClickListener(new ChangePasswordSubmitListener(this));
        logScreenView("Change Password", this);
    }

    // Finds a view by id and keeps it for later lookups
    public View getCachedView(int i) {
        // Misses are not stored, so an absent id is searched again each time. Hits are served from
        // viewCache without touching the layout.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View e = getDelegate().findViewById(i);
            if (e == null) {
                return null;
            }
            map.put(Integer.valueOf(i), e);
            view = e;
        }
        return view;
    }
}
