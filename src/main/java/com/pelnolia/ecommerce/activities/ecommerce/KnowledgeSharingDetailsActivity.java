/*
 * Shows one knowledge-sharing tip, whose id comes from the "TIP_ID" intent extra. onCreate
 * registers the activity as the view of a HomeTipLikeViewModel. When an id is present, it shows
 * the loading dialog and enqueues the detail request, and it sets click listeners on the like
 * button and the play icon. onHomeTipDetails dismisses the dialog, stores the returned tip, fills
 * the title, date, like count, like state and description, and loads either the tip image or a
 * YouTube thumbnail depending on the media type. The error callbacks dismiss the dialog and show a
 * message.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.pelnolia.ecommerce.R;
import app.base.BaseActivity;
import app.ui.listeners.KnowledgeSharingCloseClickListener;
import app.ui.listeners.KnowledgeLikeClickListener;
import app.ui.listeners.KnowledgeSharingVideoClickListener;
import com.pelnolia.ecommerce.network.request.ecommerce.HomeTipDetailsRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipDetailsResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipDetailsResponseBody;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipLikeResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.HomeTipListResponse;
import app.ui.LoadingDialog;
import app.network.callback.HomeTipDetailsResponseCallback;
import app.network.callback.HomeTipLikeViewModel;
import app.ecommerce.callback.HomeTipCallback;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class KnowledgeSharingDetailsActivity extends BaseActivity implements HomeTipCallback {
    public static final int defaultId = 0;

    /**
     * Maps a layout id to its View so that repeated findCachedView calls for the same id reuse the
     * first lookup.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Loading dialog that onCreate shows when a tip id is present; every callback that calls
     * hideProgressDialog expects it to exist.
     */
    public final LoadingDialog dialogHolder = new LoadingDialog();

    public HomeTipLikeViewModel viewModel;

    /**
     * Latest tip returned by the server, stored only when a response carries data, so it stays
     * null until the first successful detail response.
     */
    public HomeTipDetailsResponseBody tipDetails;

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.hideProgressDialog();
        showMessageDialog(message);
    }

    @Override
    public void onRequestFailed(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.hideProgressDialog();
        showMessageDialog(message);
    }

    /**
     * Looks the id up in viewCache first and only then through the AppCompat delegate; only
     * non-null results are cached, so a missing id returns null and is searched again on each
     * call.
     */
    public View findCachedView(int viewId) {
        Map cache = this.viewCache;
        View view = (View) cache.get(viewId);
        if (view == null) {
            View foundView = this.getDelegate().findViewById(viewId);
            if (foundView != null) {
                cache.put(viewId, foundView);
                view = foundView;
            } else {
                view = null;
            }
        }

        return view;
    }

    /**
     * Dismisses the loading dialog when it is showing; if no dialog was ever created, for example
     * when onCreate skipped the request because TIP_ID was missing, checkNotNull throws.
     */
    public void hideProgressDialog() {
        Dialog dialog = this.dialogHolder.dialog;
        Boolean isShowing;
        if (dialog == null) {
            isShowing = null;
        } else {
            isShowing = dialog.isShowing();
        }

        Intrinsics.checkNotNull(isShowing);
        if (isShowing) {
            Dialog shownDialog = this.dialogHolder.dialog;
            Intrinsics.checkNotNull(shownDialog);
            shownDialog.dismiss();
        }

    }

    @Override
    public void showNetworkError() {
        this.hideProgressDialog();
        String title = this.getString(R.string.no_active_connection);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.no_active_connection)");
        String message = this.getString(R.string.no_internet);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_internet)");
        showAlertDialog(title, message);
    }

    @Override
    public void onHomeTipDetails(String message, HomeTipDetailsResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
        // The dialog is dismissed even when the response has no data, so a null body leaves the
        // screen unchanged but not blocked.
        hideProgressDialog();
        HomeTipDetailsResponseBody tip = response.getData();
        if (tip != null) {
            // Stored before the views are filled so the activity holds the same tip the screen
            // shows.
            tipDetails = tip;
            ((AppCompatTextView) this.findCachedView(R.id.tv_toolbarTitle)).setText(tip.getTitle());
            ((TextView) this.findCachedView(R.id.tvTitle)).setText(tip.getTitle());
            ((TextView) this.findCachedView(R.id.tvDate)).setText(tip.getCreatedTime());
            ((MaterialButton) this.findCachedView(R.id.btnLike)).setText(String.valueOf(tip.getLikeCount()));
            ((TextView) this.findCachedView(R.id.tvDesc)).setText(tip.getDescription());
            // The like state is the integer 1 when the user already liked the tip; any other value
            // shows the unliked icon and black tint.
            if (tip.isAlreadyLike() == 1) {
                ((MaterialButton) this.findCachedView(R.id.btnLike)).setIconResource(R.drawable.ic_like);
                ((MaterialButton) this.findCachedView(R.id.btnLike)).setIconTintResource(R.color.facebook);
            } else {
                ((MaterialButton) this.findCachedView(R.id.btnLike)).setIconResource(R.drawable.ic_fb_like);
                ((MaterialButton) this.findCachedView(R.id.btnLike)).setIconTintResource(R.color.black);
            }

            // Media type 1 loads the media file directly as an image and hides the play overlay;
            // every other type is treated as a YouTube video that shows the overlay and a
            // thumbnail.
            if (tip.getMediaType() == 1) {
                this.findCachedView(R.id.viewPlay).setVisibility(View.GONE);
                Glide.with(this).load(tip.getMediaFileName()).into((ImageView) this.findCachedView(R.id.ivTip));
            } else {
                this.findCachedView(R.id.viewPlay).setVisibility(View.VISIBLE);
                String fileName = tip.getMediaFileName();
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                // The lower-cased copy is used only to test for "watch?v="; the id itself is cut
                // from the original string.
                String mediaFileName = fileName.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(mediaFileName, "this as java.lang.String).toLowerCase(locale)");

                // Take the YouTube video id from either a watch link or an embed link
                String videoId;
                if (StringsKt.contains(mediaFileName, "watch?v=", false)) {
                    // substringAfter returns its third argument when the delimiter is absent, so
                    // an unmatched link falls back to the whole media file name. For example, a
                    // watch link ending in "watch?v=abc123" yields "abc123".
                    videoId = StringsKt.substringAfter(tip.getMediaFileName(), "watch?v=", tip.getMediaFileName());
                } else {
                    videoId = StringsKt.substringAfter(tip.getMediaFileName(), "https://www.youtube.com/embed/", tip.getMediaFileName());
                }

                // Builds the standard-definition thumbnail address from the video id; with
                // "abc123" the image loaded is ".../vi/abc123/sddefault.jpg".
                String imagePath = "https://img.youtube.com/vi/" + videoId + "/sddefault.jpg";
                Glide.with(this).load(imagePath).into((ImageView) this.findCachedView(R.id.ivTip));
            }
        }
    }

    @Override
    public void onHomeTipLiked(String message, HomeTipLikeResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public void onHomeTipList(String message, HomeTipListResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_knowledge_sharing_details);
        ((Toolbar) this.findCachedView(R.id.toolbar)).setNavigationOnClickListener(new KnowledgeSharingCloseClickListener(this));
        ViewModel model = (new ViewModelProvider(this)).get(HomeTipLikeViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).\u2026dgeViewModel::class.java)");
        viewModel = (HomeTipLikeViewModel) model;
        // The view is registered before any request is enqueued, so the view model already has the
        // activity when the call is made.
        viewModel.setView(this);
        // A missing extra gives -1, which means no tip to load.
        final int tipId = this.getIntent().getIntExtra("TIP_ID", -1);
        // Without an id no dialog is shown and no request is made; the layout stays empty but the
        // listeners below are still attached.
        if (tipId != -1) {
            dialogHolder.showDialog(this);
            HomeTipLikeViewModel mModel = viewModel;
            if (mModel != null) {
                HomeTipDetailsRequest request = new HomeTipDetailsRequest(tipId);
                Intrinsics.checkNotNullParameter(request, "request");
                // Runs asynchronously; HomeTipDetailsResponseCallback receives the view model,
                // which holds this activity as its view.
                mModel.api.homeTipDetails(request).enqueue(new HomeTipDetailsResponseCallback(mModel));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
        }

        // The listeners receive the activity itself, so they can reach the public fields,
        // including tipDetails.
        this.findCachedView(R.id.btnLike).setOnClickListener(new KnowledgeLikeClickListener(this));
        this.findCachedView(R.id.ivPlay).setOnClickListener(new KnowledgeSharingVideoClickListener(this));
        logScreenView("Knowledge Sharing Details", this);
    }

    @Override
    public void showError(String message, int errorCode) {
        Intrinsics.checkNotNullParameter(message, "message");
        hideProgressDialog();
        // Errors go to the alert dialog; errorCode is not used here.
        showAlertDialog(message);
    }
}
