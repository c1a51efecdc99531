/*
 * Shows the details of one in-store promotion, whose id comes from the launching intent. onCreate
 * builds the toolbar and the vertical list, registers the activity on its view model, shows the
 * loading dialog and enqueues the detail request through the view model's api. The answer returns
 * through the InStorePromotionDetailCallback methods. Each of them first dismisses the loading
 * dialog through hideProgressDialog. The success path then fills the toolbar title, the header
 * image and the list adapter, and the other paths show a message or alert dialog.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.pelnolia.ecommerce.R;
import app.base.BaseActivity;
import app.ui.listeners.InStorePromotionDetailFinishClickListener;
import app.ui.adapter.InStorePromotionDetailChildAdapter;
import com.pelnolia.ecommerce.network.request.ecommerce.InStorePromotionDetailRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.InStorePromotionDetailResponse;
import app.ui.LoadingDialog;
import app.network.callback.InStorePromotionCallback;
import app.network.callback.InStorePromotionDetailViewModel;
import app.ecommerce.callback.InStorePromotionDetailCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class InStorePromotionDetailActivity extends BaseActivity implements InStorePromotionDetailCallback {
    public static final int defaultId = 0;

    /**
     * Maps a layout id to its View, filled on demand by findCachedView so later lookups of the
     * same id skip the view search.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Loading dialog that onCreate shows before the request and that every callback dismisses;
     * hideProgressDialog reads its dialog field.
     */
    public final LoadingDialog dialogHolder = new LoadingDialog();

    public InStorePromotionDetailViewModel viewModel;

    public InStorePromotionDetailChildAdapter adapter;

    /**
     * Promotion key taken from the "id" intent extra; it is 0 when the extra is missing, and the
     * request is still sent with it.
     */
    public long promotionId;

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        hideProgressDialog();
        showMessageDialog(message);
    }

    @Override
    public void onRequestFailed(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        hideProgressDialog();
        showMessageDialog(message);
    }

    /**
     * Returns the cached View for the id, or looks it up through the AppCompat delegate and caches
     * it; only found views are stored, so a missing id is searched again on every call and returns
     * null, which the casting callers would then dereference.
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
     * Dismisses the loading dialog if it is showing; it requires that dialogHolder has already
     * created a dialog, which onCreate does through showDialog before any request.
     */
    public void hideProgressDialog() {
        Dialog dialog = this.dialogHolder.dialog;
        Boolean isShowing;
        if (dialog == null) {
            isShowing = null;
        } else {
            isShowing = dialog.isShowing();
        }

        // Throws when no dialog exists yet, because isShowing stays null in that case.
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
    public void onInStorePromotionDetail(InStorePromotionDetailResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        hideProgressDialog();
        // With no data the dialog is still dismissed but the screen stays as laid out, with an
        // empty list.
        if (response.getData() != null) {
            ((AppCompatTextView) this.findCachedView(R.id.tv_toolbarTitle)).setText(response.getData().getTitle());
            ((RequestBuilder) Glide.with(this).load(response.getData().getHeaderImagePath()).placeholder(2131231175)).into((AppCompatImageView) this.findCachedView(R.id.iv_header));
            // The adapter is created in onCreate before the request is enqueued, so it is set by
            // the time the response arrives.
            adapter.setItems(response.getData().getChildDTOList());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_in_store_promotions_detail);
        // A missing extra gives 0.
        promotionId = this.getIntent().getLongExtra("id", 0L);
        ((Toolbar) this.findCachedView(R.id.toolbar)).setNavigationOnClickListener(new InStorePromotionDetailFinishClickListener(this));
        this.adapter = new InStorePromotionDetailChildAdapter(this);
        ((RecyclerView) this.findCachedView(R.id.rvInStorePromotionDetail)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) this.findCachedView(R.id.rvInStorePromotionDetail)).setAdapter(this.adapter);
        // ViewModelProvider returns the same view model instance for this activity across
        // configuration changes.
        ViewModel model = (new ViewModelProvider(this)).get(InStorePromotionDetailViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).\u2026ailViewModel::class.java)");
        viewModel = (InStorePromotionDetailViewModel) model;
        Intrinsics.checkNotNullParameter(this, "myView");
        // Registers the activity as the receiver of results before the call is enqueued.
        viewModel.repository = this;
        // Shown before the request so that hideProgressDialog, called by every result path, finds
        // a dialog to dismiss.
        dialogHolder.showDialog(this);

        InStorePromotionDetailViewModel currentViewModel = this.viewModel;
        if (currentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }

        InStorePromotionDetailRequest request = new InStorePromotionDetailRequest(promotionId);
        Intrinsics.checkNotNullParameter(request, "request");
        // The call runs asynchronously; InStorePromotionCallback gets the view model, which holds
        // this activity as its repository.
        currentViewModel.api.getInStorePromotionDetail(request).enqueue(new InStorePromotionCallback(currentViewModel));

        logScreenView("In Store Promotion Detail", this);
    }

    @Override
    public void showError(String message, int errorCode) {
        Intrinsics.checkNotNullParameter(message, "message");
        hideProgressDialog();
        // Unlike showMessage, errors use the alert dialog, and errorCode is not used here.
        showAlertDialog(message);
    }
}
