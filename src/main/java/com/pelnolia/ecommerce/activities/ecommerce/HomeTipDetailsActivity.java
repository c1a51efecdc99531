/*
 * Shows one home tip, identified by the "TIP_ID" intent extra. onCreate wires the toolbar and gets
 * a HomeTipLikeViewModel, registering this activity on it. When an id is present it shows a
 * loading dialog and enqueues the details request, with a callback built on that view model. The
 * reply reaches onHomeTipDetails, which stores the body in tipData and fills the title, date, like
 * count, description, like icon and either an image or a video thumbnail. Every error callback
 * dismisses the loading dialog before showing its own dialog; the like and list callbacks do
 * nothing here.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.request.ecommerce.HomeTipDetailsRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipDetailsResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipDetailsResponseBody;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipLikeResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipListResponse;

import app.base.BaseActivity;
import app.ui.listeners.HomeTipLikeClickListener;
import app.ui.listeners.TipDetailsCloseClickListener;
import app.ui.listeners.WatchVideoClickListener;
import app.ui.LoadingDialog;
import app.network.callback.HomeTipDetailsResponseCallback;
import app.network.callback.HomeTipLikeViewModel;
import app.ecommerce.callback.HomeTipCallback;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class HomeTipDetailsActivity extends BaseActivity implements HomeTipCallback {
    public static final int EMPTY_VALUE = 0;
    public HomeTipLikeViewModel mViewModel;
    /**
     * Stays null until a details response carrying data arrives, and is then replaced by each
     * later one.
     */
    public HomeTipDetailsResponseBody tipData;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Its dialog field is opened through getDialog before the request and closed through
     * dismissLoading once any callback runs.
     */
    public final LoadingDialog loadingHelper = new LoadingDialog();

    // Looks up a view through the delegate once and keeps it for later calls
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view == null) {
                return null;
            }
            map.put(id, view);
        }
        return view;
    }

    /**
     * Closes the loading dialog only while it is showing, so calling it from several callbacks in
     * a row is harmless.
     */
    public void dismissLoading() {
        Dialog dialog = loadingHelper.dialog;
        Boolean isShowing = dialog == null ? null : dialog.isShowing();
        if (isShowing) {
            loadingHelper.dialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tip_details);
        ((Toolbar) findCachedViewById(R.id.toolbar)).setTitle("");
        ((Toolbar) findCachedViewById(R.id.toolbar)).setSubtitle("");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new TipDetailsCloseClickListener(this));
        // The view model is registered with this activity before the request is enqueued, because
        // the response callback is constructed from this same view model.
        mViewModel = new ViewModelProvider(this).get(HomeTipLikeViewModel.class);
        mViewModel.setView(this);

        // A missing extra yields -1; then no request is sent, no loading dialog appears, and the
        // screen keeps its layout defaults.
        int tipId = getIntent().getIntExtra("TIP_ID", -1);
        if (tipId != -1) {
            loadingHelper.getDialog(this);
            HomeTipDetailsRequest request = new HomeTipDetailsRequest(tipId);
            mViewModel.api.homeTipDetails(request).enqueue(new HomeTipDetailsResponseCallback(mViewModel));
        }

        ((MaterialButton) findCachedViewById(R.id.btnLike)).setOnClickListener(new HomeTipLikeClickListener(this));
        ((ImageView) findCachedViewById(R.id.ivPlay)).setOnClickListener(new WatchVideoClickListener(this));

        logScreenView("Home Tips Detail", this);
    }

    @Override
    public void onHomeTipDetails(String message, HomeTipDetailsResponse response) {
        dismissLoading();
        // A response without data still closes the dialog, but it changes no view and keeps the
        // previous tipData.
        HomeTipDetailsResponseBody tipDetails = response.getData();
        if (tipDetails != null) {
            tipData = tipDetails;
            ((AppCompatTextView) findCachedViewById(R.id.tv_toolbarTitle)).setText(tipDetails.getTitle());
            ((TextView) findCachedViewById(R.id.tvTitle)).setText(tipDetails.getTitle());
            ((TextView) findCachedViewById(R.id.tvDate)).setText(tipDetails.getCreatedTime());
            ((MaterialButton) findCachedViewById(R.id.btnLike)).setText(String.valueOf(tipDetails.getLikeCount()));
            ((TextView) findCachedViewById(R.id.tvDesc)).setText(tipDetails.getDescription());
            // A value of 1 shows the filled like icon in the facebook colour; any other value
            // shows the outline icon tinted black.
            if (tipDetails.isAlreadyLike() == 1) {
                ((MaterialButton) findCachedViewById(R.id.btnLike)).setIconResource(R.drawable.ic_like);
                ((MaterialButton) findCachedViewById(R.id.btnLike)).setIconTintResource(R.color.facebook);
            } else {
                ((MaterialButton) findCachedViewById(R.id.btnLike)).setIconResource(R.drawable.ic_fb_like);
                ((MaterialButton) findCachedViewById(R.id.btnLike)).setIconTintResource(R.color.black);
            }
            // Media type 1 is treated as a plain image URL and the play overlay is hidden. Every
            // other value is treated as a YouTube link, with the overlay shown.
            if (tipDetails.getMediaType() == 1) {
                ((FrameLayout) findCachedViewById(R.id.viewPlay)).setVisibility(View.GONE);
                Glide.with(this).load(tipDetails.getMediaFileName()).into((ImageView) findCachedViewById(R.id.ivTip));
            } else {
                ((FrameLayout) findCachedViewById(R.id.viewPlay)).setVisibility(View.VISIBLE);
                // The lowercased copy is used only for the contains test, making the check
                // case-insensitive, while the id is cut from the original string so that its
                // letters keep their case. For example, ".../watch?v=AbC123" yields "AbC123". When
                // neither marker is found, substringAfter returns the whole file name.
                String mediaFileName = tipDetails.getMediaFileName().toLowerCase(Locale.getDefault());
                // The video id follows either "watch?v=" or the embed prefix of the link
                String youtubeId = mediaFileName.contains("watch?v=")
                        ? kotlin.text.StringsKt.substringAfter(tipDetails.getMediaFileName(), "watch?v=", tipDetails.getMediaFileName())
                        : kotlin.text.StringsKt.substringAfter(tipDetails.getMediaFileName(), "https://www.youtube.com/embed/", tipDetails.getMediaFileName());

                // The thumbnail address is the fixed image prefix, then the extracted id, then
                // "/sddefault.jpg". It is loaded into the same ImageView that image tips use.
                Glide.with(this)
                        .load("https://img.youtube.com/vi/" + youtubeId + "/sddefault.jpg")
                        .into((ImageView) findCachedViewById(R.id.ivTip));
            }
        }
    }

    /**
     * The like result is not handled on this screen.
     */
    @Override
    public void onHomeTipLiked(String message, HomeTipLikeResponse response) {
    }

    /**
     * Tip lists are not shown on this screen, so this callback does nothing.
     */
    @Override
    public void onHomeTipList(String message, HomeTipListResponse response) {
    }

    @Override
    public void showMessage(String message) {
        dismissLoading();
        showMessageDialog(message);
    }

    /**
     * The type argument is ignored; every error becomes a single-message alert.
     */
    @Override
    public void showError(String message, int type) {
        dismissLoading();
        showAlertDialog(message);
    }

    /**
     * The title and message come from string resources, so the wording follows the device locale.
     */
    @Override
    public void showNetworkError() {
        dismissLoading();
        String title = getString(R.string.no_active_connection);
        String message = getString(R.string.no_internet);
        showAlertDialog(title, message);
    }

    /**
     * Shown the same way as showMessage, after the loading dialog is closed.
     */
    @Override
    public void onRequestFailed(String message) {
        dismissLoading();
        showMessageDialog(message);
    }
}
