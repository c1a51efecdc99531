/*
 * Shows a form for requesting changes to a customer's profile, filled from two Serializable intent
 * extras: the current profile, and preload lists of NRC numbers, names, types and occupations.
 * onCreate binds the spinners and buttons, then converts the stored birth date into the slash
 * format kept in formattedDob. Camera and gallery results return through onActivityResult, which
 * uses pictureType to choose which preview to show and which Base64 field (front, back or selfie)
 * to fill. CustomerProfileViewModel reports back through the callback methods; the error callbacks
 * and onUserInfoChange close the progress dialog, and a successful info change finishes the
 * screen.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.NrcName;
import com.pelnolia.ecommerce.models.Occupation;
import com.pelnolia.ecommerce.network.response.NrcNameResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CustomerPreloadResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.EditCustomerProfileResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.PreloadCustomerProfileResponseBody;
import com.pelnolia.ecommerce.network.response.ecommerce.UserInfoChangeResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ViewCustomerProfileResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.ViewCustomerProfileResponseBody;

import app.base.BaseActivity;
import app.ui.listeners.RequestDatePickerListener;
import app.ui.listeners.RequestToChangeCloseListener;
import app.ui.listeners.RequestToChangeSubmitListener;
import app.ui.listeners.RequestToChangeCancelListener;
import app.ui.listeners.RequestGalleryPickListener;
import app.ui.listeners.RequestGalleryPickFirstListener;
import app.ui.listeners.NrcSelectionListener;
import app.ui.listeners.CameraPickClickListener;
import app.ui.adapters.NrcNameSpinnerAdapter;
import app.ui.adapters.NrcNoSpinnerAdapter;
import app.ui.adapters.OccupationSpinnerAdapter;
import app.ui.adapter.NrcTypeSpinnerAdapter;
import app.ui.LoadingDialog;
import app.network.callback.CustomerProfileViewModel;
import app.ecommerce.callback.CustomerProfileCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Implements CustomerProfileCallback so the view model, once handed this activity through setView
 * in onCreate, can deliver its results straight to these methods.
 */
public final class RequestToChangeActivity extends BaseActivity implements CustomerProfileCallback {

    public static final int DEFAULT_INT;

    /**
     * Scoped to this activity by ViewModelProvider, so the same instance is returned while the
     * activity's ViewModelStore lives.
     */
    public CustomerProfileViewModel mViewModel;

    public ViewCustomerProfileResponseBody customerProfile;
    public PreloadCustomerProfileResponseBody preloadProfile;

    public NrcTypeSpinnerAdapter nrcTypeAdapter;
    public NrcNoSpinnerAdapter nrcNoAdapter;
    public NrcNameSpinnerAdapter nrcNameAdapter;
    /**
     * Starts empty, then takes the preload name list in onCreate; onNrcName later replaces it
     * together with nrcNameAdapter so both describe the same entries.
     */
    public List<NrcName> nrcNameList = new ArrayList<>();

    /**
     * Maps a view id to its view so each id is looked up in the layout only once; see
     * findCachedViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        DEFAULT_INT = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_to_change);

        ((AppCompatTextView) findCachedViewById(R.id.tv_toolbarTitle)).setText(getString(R.string.request_change_info));
        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new RequestToChangeCloseListener(this));

        // setView must run before any request is made through mViewModel, or its results have no
        // receiver.
        mViewModel = new ViewModelProvider(this).get(CustomerProfileViewModel.class);
        mViewModel.setView(this);

        customerProfile = (ViewCustomerProfileResponseBody) getIntent().getSerializableExtra("CUSTOMER_PROFILE");
        preloadProfile =
            (PreloadCustomerProfileResponseBody) getIntent().getSerializableExtra("PRELOAD_CUSTOMER_PROFILE");

        // Both extras must be present; a missing one throws NullPointerException here, and
        // onCreate stops before any view is filled.
        ViewCustomerProfileResponseBody c = Objects.requireNonNull(customerProfile);
        PreloadCustomerProfileResponseBody p = Objects.requireNonNull(preloadProfile);

        EditText etName = (AppCompatEditText) findCachedViewById(R.id.etName);
        etName.setText(Objects.requireNonNull(c.getPhoneNo()));
        ((TextView) findCachedViewById(R.id.btnDOB)).setText(c.getDob());

        nrcNoAdapter = new NrcNoSpinnerAdapter(this, p.getNrcNoList());
        nrcNameAdapter = new NrcNameSpinnerAdapter(this, p.getNrcNameList());
        // Set from the same preload list the name adapter was built from, so list positions and
        // spinner positions match.
        nrcNameList = p.getNrcNameList();
        nrcTypeAdapter = new NrcTypeSpinnerAdapter(this, p.getNrcTypeList());
        ArrayList<Occupation> occupList = new ArrayList<>();
        // A placeholder with id -1 sits at position 0, ahead of the real occupations from the
        // preload.
        occupList.add(new Occupation(-1, getString(R.string.lbl_select_one)));
        occupList.addAll(p.getOccupationList());
        new OccupationSpinnerAdapter(this, occupList);

        ((AppCompatSpinner) findCachedViewById(R.id.spNRCNo)).setAdapter(nrcNoAdapter);
        ((AppCompatSpinner) findCachedViewById(R.id.spNRCName)).setAdapter(nrcNameAdapter);
        ((AppCompatSpinner) findCachedViewById(R.id.spNRCType)).setAdapter(nrcTypeAdapter);

        ((AppCompatSpinner) findCachedViewById(R.id.spNRCNo)).setSelection(nrcNoAdapter.indexOfNrcNo(c.getNrcNo()));
        ((AppCompatSpinner) findCachedViewById(R.id.spNRCNo)).setOnItemSelectedListener(new NrcSelectionListener(this));

        ((AppCompatSpinner) findCachedViewById(R.id.spNRCName)).setSelection(nrcNameAdapter.indexOfNrcName(c.getNrcName()));
        ((AppCompatSpinner) findCachedViewById(R.id.spNRCType)).setSelection(nrcTypeAdapter.indexOfCode(c.getNrcTypeCode()));

        ((AppCompatEditText) findCachedViewById(R.id.etNRCNo)).setText(c.getNrcNumber());

        ((TextView) findCachedViewById(R.id.btnDOB)).setOnClickListener(
            new RequestDatePickerListener(
                this
            )
        );

        ((MaterialButton) findCachedViewById(R.id.btn_open_camera)).setOnClickListener(new CameraPickClickListener(this));
        ((MaterialButton) findCachedViewById(R.id.button2)).setOnClickListener(new RequestGalleryPickFirstListener(this));
        ((MaterialButton) findCachedViewById(R.id.button3)).setOnClickListener(new RequestGalleryPickListener(this));
        ((MaterialButton) findCachedViewById(R.id.button5)).setOnClickListener(new RequestToChangeCancelListener(this));
        ((MaterialButton) findCachedViewById(R.id.button6)).setOnClickListener(new RequestToChangeSubmitListener(this));


        // Converts the displayed birth date to the API form, e.g. "05 Mar 1990" parses with dd MMM
        // yyyy and apiDateFormat turns it into "05/03/1990".
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

        // If the stored date does not match dd MMM yyyy, the ParseException is only logged and
        // formattedDob keeps its initial empty string.
        try {
            Date date = inputFormat.parse(Objects.requireNonNull(customerProfile).getDob());
            formattedDob = apiDateFormat.format(date).toString();
            Log.e("PARSE", formattedDob);
        } catch (ParseException e) {
            Log.e("PARSE1", String.valueOf(e.getMessage()));
        }

        logScreenView("Profile Request To Change", this);
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so apiDateFormat
     * is ready when onCreate formats the birth date.
     */
    public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    public final SimpleDateFormat apiDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

    // 1 = NRC front, 2 = NRC back, anything else = selfie
    public int pictureType = 1;
    /**
     * Each Base64 field stays empty until a picture for its slot comes back in onActivityResult; a
     * later picture for the same slot overwrites it.
     */
    public String frontImageBase64 = "";
    public String backImageBase64 = "";
    public String selfieBase64 = "";
    /**
     * Holds the birth date in dd/MM/yyyy form, or empty if onCreate could not parse the profile's
     * date.
     */
    public String formattedDob = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Everything is caught as Throwable and rethrown unchanged through sneakyThrow, so checked
        // exceptions such as FileNotFoundException from openInputStream escape without this
        // override declaring them.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            File file = null;
            String errorMessage = null;
            // Only ImagePicker.RESULT_ERROR shows a toast, using the "extra.error" text when present. Any
            // other non-OK code, including a cancel, is ignored and leaves the images as they
            // were.
            if (resultCode != RESULT_OK) {
                if (resultCode == ImagePicker.RESULT_ERROR) {
                    Context applicationContext = getApplicationContext();
                    if (data != null) {
                        errorMessage = data.getStringExtra("extra.error");
                    }
                    Toast.makeText(
                        applicationContext,
                        errorMessage == null ? "Unknown Error!" : errorMessage,
                        Toast.LENGTH_SHORT
                    ).show();
                }
            } else {
                Log.e("TAG", "Path:" + (data != null ? data.getStringExtra("extra.file_path") : null));
                // The picker returns the chosen image as an absolute file path in the
                // "extra.file_path" extra.
                String filePath = data != null ? data.getStringExtra("extra.file_path") : null;
                if (filePath != null) {
                    file = new File(filePath);
                }
                // A RESULT_OK with no file path throws NullPointerException here, before any
                // preview or Base64 field changes.
                Objects.requireNonNull(file);
                // Whatever pictureType holds when the result arrives picks the slot; e.g. with 2
                // the back preview is shown and lblBackUpload and button3 are hidden, so that
                // image cannot be picked again from this screen.
                if (pictureType == 1) {
                    AppCompatImageView ivNrcFront = (AppCompatImageView) findCachedViewById(R.id.iv_nrc_front);
                    Glide.with(ivNrcFront).load(file).into(ivNrcFront);
                    ((AppCompatImageView) findCachedViewById(R.id.iv_nrc_front)).setVisibility(View.VISIBLE);
                    ((TextView) findCachedViewById(R.id.lblUpload)).setVisibility(View.GONE);
                    ((MaterialButton) findCachedViewById(R.id.button2)).setVisibility(View.GONE);
                } else if (pictureType == 2) {
                    AppCompatImageView ivNrcBack = (AppCompatImageView) findCachedViewById(R.id.iv_nrc_back);
                    Glide.with(ivNrcBack).load(file).into(ivNrcBack);
                    ((AppCompatImageView) findCachedViewById(R.id.iv_nrc_back)).setVisibility(View.VISIBLE);
                    ((TextView) findCachedViewById(R.id.lblBackUpload)).setVisibility(View.GONE);
                    ((MaterialButton) findCachedViewById(R.id.button3)).setVisibility(View.GONE);
                } else {
                    AppCompatImageView ivSelfie = (AppCompatImageView) findCachedViewById(R.id.iv_selfie);
                    Glide.with(ivSelfie).load(file).into(ivSelfie);
                    ((AppCompatImageView) findCachedViewById(R.id.iv_selfie)).setVisibility(View.VISIBLE);
                    ((TextView) findCachedViewById(R.id.lblPhotoUpload)).setVisibility(View.GONE);
                    ((MaterialButton) findCachedViewById(R.id.btn_open_camera)).setVisibility(View.GONE);
                }
                // Reads the same file back through the content resolver as a full-size Bitmap,
                // separately from the Glide preview load.
                Uri uri = Uri.fromFile(file);
                Bitmap mBitmap = BitmapFactory.decodeStream(
                    getApplicationContext().getContentResolver().openInputStream(uri));

                if (pictureType == 1) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The image is re-encoded as JPEG at quality 100 whatever its original format,
                    // and Base64.DEFAULT output contains line breaks.
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    frontImageBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                } else if (pictureType == 2) {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    backImageBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                } else {
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    selfieBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onNrcName(String message, NrcNameResponse response) {
        // Replaces both the list and the adapter with the server's names for the chosen NRC
        // number, keeping them in step as in onCreate.
        nrcNameList = Objects.requireNonNull(response.getNrcNameList());
        nrcNameAdapter = new NrcNameSpinnerAdapter(this, Objects.requireNonNull(response.getNrcNameList()));
        nrcNameAdapter.notifyDataSetChanged();
        ((AppCompatSpinner) findCachedViewById(R.id.spNRCName)).setAdapter(nrcNameAdapter);
        // Tries to reselect the customer's own NRC name in the new list; any exception during that
        // lookup falls back to the first entry.
        try {
            ((AppCompatSpinner) findCachedViewById(R.id.spNRCName)).setSelection(
                nrcNameAdapter.indexOfNrcName(
                    customerProfile.getNrcName()
                )
            );
        } catch (Exception e) {
            ((AppCompatSpinner) findCachedViewById(R.id.spNRCName)).setSelection(0);
        }

    }

    @Override
    public void onEditCustomerProfile(
        String message,
        EditCustomerProfileResponse response
    ) {

    }

    @Override
    public void onCustomerPreload(
        String message,
        CustomerPreloadResponse response
    ) {

    }

    @Override
    public void onViewCustomerProfile(
        String message,
        ViewCustomerProfileResponse response
    ) {

    }

    @Override
    public void onUserInfoChange(
        String message,
        UserInfoChangeResponse response
    ) {
        // A successful change request closes the progress dialog and then ends this screen.
        dismissProgressDialog();
        finish();
    }

    @Override
    public void showError(
        String message,
        int errorCode
    ) {
        // Each failure path closes the progress dialog first so it does not stay on screen under
        // the error or message dialog.
        dismissProgressDialog();
        showErrorDialog(message);
    }

    @Override
    public void onRequestFailed(String message) {
        dismissProgressDialog();
        showMessageDialog(message);
    }

    @Override
    public void showNetworkError() {
        // Uses the two-argument dialog with fixed no-connection strings instead of a server
        // message.
        dismissProgressDialog();

        showErrorDialog(
            getString(R.string.no_active_connection),
            getString(R.string.no_internet)
        );
    }

    /**
     * Returns the view for id, filling viewCache on first use; callers cast the result and use it
     * at once, so the id must exist in the current layout.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            // Misses are not stored, so a lookup for an absent id goes to the layout again each
            // time and keeps returning null.
            if (view == null) {
                return null;
            }
            map.put(id, view);
        }
        return view;
    }

    /**
     * One LoadingDialog per activity, shared by every callback that dismisses it.
     */
    public final LoadingDialog progressHelper = new LoadingDialog();

    public void dismissProgressDialog() {
        // Dismisses only when showing, so calling it twice or with no request running is harmless.
        if (progressHelper.dialog.isShowing()) {
            progressHelper.dialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        dismissProgressDialog();
        showMessageDialog(message);
    }

    // Rethrows checked exceptions without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(t), so the compiler
        // treats that branch as ending.
        throw (T) thrown;
    }
}
