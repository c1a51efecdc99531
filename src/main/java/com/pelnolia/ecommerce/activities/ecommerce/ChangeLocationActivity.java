/*
 * Lets a guest pick a division and then a township from two spinners. onCreate sends users who are
 * logged in, or who already have a temporary address, to HomeActivity and finishes. Otherwise it
 * binds a TownshipViewModel with this activity as its view, opens the loading dialog and asks for
 * divisions. The division list fills the first spinner, and each division selection requests that
 * division's townships, which fill the second spinner and feed selectedTownship. Each callback
 * below closes the loading dialog through dismissProgress before it acts.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.DivisionVO;
import com.pelnolia.ecommerce.models.ecommerce.EcommerceTownshipVO;
import com.pelnolia.ecommerce.network.request.ecommerce.TownshipListRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.DivisionAndTownshipListResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.TownshipListResponse;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import app.ui.listeners.ChangeLocationSubmitListener;
import app.ui.adapter.DivisionSpinnerAdapter;
import app.ui.adapter.TownshipSpinnerAdapter;
import app.ui.LoadingDialog;
import app.network.callback.TownshipViewModel;
import app.ecommerce.callback.TownshipCallback;
import app.prefs.SessionStore;
import app.prefs.TempAddressPrefs;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChangeLocationActivity
        extends BaseActivity
        implements TownshipCallback {

    /**
     * Holds views found by getCachedView, keyed by id, for as long as the activity lives. Only
     * successful lookups are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final int defaultValue = 0;
    /**
     * One helper is shared by every request: getDialog(this) is called before each load, and its
     * dialog field is what dismissProgress later closes.
     */
    public final LoadingDialog progressDialogHelper = new LoadingDialog();

    public TownshipViewModel mViewModel;
    public DivisionSpinnerAdapter mSpinnerAdapter;
    public TownshipSpinnerAdapter mTownshipAdapter;

    /**
     * Stays null until the township spinner reports a selection, then holds the township at the
     * selected position.
     */
    public EcommerceTownshipVO selectedTownship;

    /**
     * When the helper has no dialog, isShowing stays null and checkNotNull throws, so this must
     * run only after a dialog has been created. Only a showing dialog is dismissed, so a second
     * call after the first does nothing.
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
     * statusCode plays no part here; every error goes to the same alert dialog.
     */
    @Override
    public void showError(String message, int statusCode) {
        Intrinsics.checkNotNullParameter(message, "message");
        dismissProgress();
        showAlertDialog(message);
    }

    /**
     * Uses the two-argument alert with two string resources, unlike showError, which passes only
     * the message.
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

    /**
     * Takes the same path as showMessage: close the loading dialog, then show a plain message
     * dialog.
     */
    @Override
    public void onRequestFailed(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        dismissProgress();
        showMessageDialog(message);
    }


    /**
     * A null division list leaves adapter null and checkNotNull throws; an empty list still builds
     * an adapter and an empty spinner. The item listener is attached only after the adapter is
     * set.
     */
    @Override
    public void onDivisionAndTownshipList(String message, DivisionAndTownshipListResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
        dismissProgress();
        DivisionSpinnerAdapter adapter;
        List<DivisionVO> divisionList = response.getDivisionList();
        if (divisionList == null) {
            adapter = null;
        } else {
            adapter = new DivisionSpinnerAdapter(this, divisionList);
        }
        Intrinsics.checkNotNull(adapter);
        mSpinnerAdapter = adapter;
        AppCompatSpinner appCompatSpinner = (AppCompatSpinner) getCachedView(R.id.spn_division);
        DivisionSpinnerAdapter divisionSpinnerAdapter = mSpinnerAdapter;
        if (divisionSpinnerAdapter != null) {
            appCompatSpinner.setAdapter(divisionSpinnerAdapter);
            ((AppCompatSpinner) getCachedView(R.id.spn_division)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override // android.widget.AdapterView.OnItemSelectedListener
                public void onNothingSelected(AdapterView<?> adapterView) {
                }

                // Android spinners report their initial position once laid out, so the first
                // division's townships are usually requested without the user touching the
                // spinner.
                @Override // android.widget.AdapterView.OnItemSelectedListener
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                    DivisionSpinnerAdapter divisionSpinnerAdapter = ChangeLocationActivity.this.mSpinnerAdapter;
                    if (divisionSpinnerAdapter != null) {
                        // Position i indexes the adapter's own divisions list, so the list and the
                        // spinner rows must stay in step. A null entry at that position makes the
                        // selection do nothing.
                        DivisionVO divisionVO = divisionSpinnerAdapter.divisions.get(i);
                        if (divisionVO != null) {
                            Long id = divisionVO.getId();
                            // The loading dialog is opened before the request so that
                            // dismissProgress in onTownshipList has a dialog to close.
                            progressDialogHelper.getDialog(ChangeLocationActivity.this);
                            TownshipViewModel townshipViewModel = mViewModel;
                            if (townshipViewModel != null) {
                                townshipViewModel.loadTownships(new TownshipListRequest(id));
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                            throw null;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mSpinnerAdapter");
                    throw null;
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mSpinnerAdapter");
        throw null;
    }

    /**
     * Runs once per division selection and replaces the township adapter each time.
     * selectedTownship is not cleared here; it changes only when the new spinner reports a
     * selection. A null township list makes checkNotNull throw.
     */
    @Override
    public void onTownshipList(String message, TownshipListResponse response) {
        TownshipSpinnerAdapter adapter;
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
        dismissProgress();
        List<EcommerceTownshipVO> townshipList = response.getTownshipList();
        if (townshipList == null) {
            adapter = null;
        } else {
            adapter = new TownshipSpinnerAdapter(this, townshipList);
        }
        Intrinsics.checkNotNull(adapter);
        mTownshipAdapter = adapter;
        AppCompatSpinner appCompatSpinner = (AppCompatSpinner) getCachedView(R.id.spn_township);
        TownshipSpinnerAdapter townshipSpinnerAdapter = mTownshipAdapter;
        if (townshipSpinnerAdapter != null) {
            appCompatSpinner.setAdapter(townshipSpinnerAdapter);
            ((AppCompatSpinner) getCachedView(R.id.spn_township)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override // android.widget.AdapterView.OnItemSelectedListener
                public void onNothingSelected(AdapterView<?> adapterView) {
                }

                @Override // android.widget.AdapterView.OnItemSelectedListener
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                    TownshipSpinnerAdapter townshipSpinnerAdapter = mTownshipAdapter;
                    if (townshipSpinnerAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mTownshipAdapter");
                        throw null;
                    }
                    // Position i maps straight into the adapter's townships list, so the stored
                    // value is whatever object sits at that index, null included.
                    selectedTownship = townshipSpinnerAdapter.townships.get(i);
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mTownshipAdapter");
        throw null;
    }

    /**
     * setContentView must come first, because getCachedView searches the content view.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_change_location);
        logScreenView("Change Location", this);
        SessionStore sessionStore = SessionStore.INSTANCE;
        // finish() does not end onCreate, so the apply button listener and the font below are
        // still set on the redirect paths.
        if (SessionStore.isLoggedIn()) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            TempAddressPrefs tempAddressPrefs = TempAddressPrefs.INSTANCE;
            // A stored temporary address counts as a location already chosen, so the screen is
            // skipped just as for a logged-in user.
            if (TempAddressPrefs.getTempAddress() != null) {
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            } else {
                ViewModel baseViewModel = new ViewModelProvider(this).get(TownshipViewModel.class);
                Intrinsics.checkNotNullExpressionValue(baseViewModel, "ViewModelProvider(this).…hipViewModel::class.java)");
                TownshipViewModel townshipViewModel = (TownshipViewModel) baseViewModel;
                mViewModel = townshipViewModel;
                // The view is attached before loadDivisions so the view model has this activity to
                // report to.
                townshipViewModel.setView(this);
                // Opened before the first load; the division callback's dismissProgress depends on
                // this dialog existing.
                progressDialogHelper.getDialog(this);
                TownshipViewModel townshipViewModel2 = mViewModel;
                if (townshipViewModel2 != null) {

                    townshipViewModel2.loadDivisions();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
            }
        }
        ((MaterialButton) getCachedView(R.id.btn_apply)).setOnClickListener(new ChangeLocationSubmitListener(this));
        RadioButton button = (RadioButton) getCachedView(R.id.rbtn_myanmar_zawgyi);
        button.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.pyidaungsu));
    }
    // Finds a view by id and keeps it for later lookups
    public View getCachedView(int i) {
        // Misses are not cached, so an id that is absent is searched again on every call. A null
        // return makes the caller's cast and method call throw.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            // Goes through the AppCompat delegate, so it searches the layout set by
            // setContentView; before that call, nothing is found.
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
