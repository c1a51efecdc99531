/*
 * Shows a two-product comparison screen: each slot's image, name and buttons, plus a vertical list
 * of specification rows. onCreate reads the first product id and category from the launching
 * intent, wires the toolbar, cards and buttons, binds the adapter, and registers this activity as
 * the view model's view before the first fetchComparison. fetchComparison opens a loading dialog
 * and enqueues a compare request for both current ids. Each implemented callback method dismisses
 * that dialog before showing data or an error. Picking a product opens the product list with a
 * per-slot request code, and onActivityResult stores the returned id and fetches again.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.network.request.ecommerce.CompareProductRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.CompareProductResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.CompareProductResponseBody;

import app.ui.adapter.CompareProductAdapter;
import app.base.BaseActivity;
import app.ui.listeners.CompareProductEnableClickListener;
import app.ui.listeners.CompareEnableClickListener;
import app.ui.listeners.CompareProductEnableCheckClickListener;
import app.ui.listeners.CompareProductClearListener;
import app.ui.listeners.CompareProductCloseListener;
import app.ui.listeners.CompareProductDisableClickListener;
import app.ui.listeners.CompareDisableClickListener;
import app.ui.listeners.CompareProductCancelListener;
import app.ui.listeners.CompareResetClickListener;
import app.ui.LoadingDialog;
import app.ecommerce.listener.ViewStateListener.ViewExtensionsKt;
import app.network.callback.CompareProductResponseCallback;
import app.network.callback.CompareProductViewModel;
import app.ecommerce.callback.CompareProductCallback;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class CompareProductActivity extends BaseActivity implements CompareProductCallback {
    public static final int DEFAULT_ID = 0;
    public CompareProductAdapter mAdapter;
    public CompareProductViewModel mViewModel;
    /**
     * Product id shown in each slot; onCompareProduct treats a value of 0 or below as an empty
     * slot, and secondProductId is never read from the intent so it starts at 0.
     */
    public long firstProductId;
    public long secondProductId;
    public long categoryId;
    /**
     * Insertion-ordered map from view id to the view found for it, filled only by
     * findCachedViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Holds the loading dialog whose dialog field dismissProgress checks and dismisses.
     */
    public final LoadingDialog dialogManager = new LoadingDialog();

    @Override
    public void onRequestFailed(String message) {
        dismissProgress();
        showMessageDialog(message);
    }

    @Override
    public void onCompareProduct(String message, CompareProductResponse response) {
        dismissProgress();
        // With no data nothing on screen changes, but the dialog has already been dismissed above.
        if (response.getData() != null) {
            CompareProductResponseBody data = response.getData();
            MaterialButton btnSecondRemove = (MaterialButton) findCachedViewById(R.id.btnSecondRemove);
            // Each slot shows either its remove and change buttons or its compare button, never
            // both; for example with secondProductId 0 the second remove and change buttons are
            // hidden and the second compare button is shown.
            ViewExtensionsKt.setVisibilityState(btnSecondRemove, secondProductId > 0L, true);
            MaterialButton btnSecondChange = (MaterialButton) findCachedViewById(R.id.btnSecondChange);
            ViewExtensionsKt.setVisibilityState(btnSecondChange, secondProductId > 0L, true);
            MaterialButton btnCompareSecondProduct = (MaterialButton) findCachedViewById(R.id.btn_compare_second_product);
            ViewExtensionsKt.setVisibilityState(btnCompareSecondProduct, secondProductId <= 0L, true);
            MaterialButton btnFirstRemove = (MaterialButton) findCachedViewById(R.id.btnFirstRemove);
            ViewExtensionsKt.setVisibilityState(btnFirstRemove, firstProductId > 0L, true);
            MaterialButton btnFirstChange = (MaterialButton) findCachedViewById(R.id.btnFirstChange);
            ViewExtensionsKt.setVisibilityState(btnFirstChange, firstProductId > 0L, true);
            MaterialButton btnCompareFirstProduct = (MaterialButton) findCachedViewById(R.id.btn_compare_first_product);
            ViewExtensionsKt.setVisibilityState(btnCompareFirstProduct, firstProductId <= 0L, true);
            ImageView ivFirst = (ImageView) findCachedViewById(R.id.ivFirst);
            // The image falls back to the default product drawable passed here.
            ViewExtensionsKt.loadImage(ivFirst, data.getFirstProductImgPath(), R.drawable.default_product, null, null,
                    null, null, 60);
            ImageView ivSecond = (ImageView) findCachedViewById(R.id.ivSecond);
            ViewExtensionsKt.loadImage(ivSecond, data.getSecondProductImgPath(), R.drawable.default_product, null,
                    null, null, null, 60);
            ((TextView) findCachedViewById(R.id.tvFirst)).setText(data.getFirstProductName());
            ((TextView) findCachedViewById(R.id.tvSecond)).setText(data.getSecondProductName());
            // The specification rows from the response replace the adapter's items.
            mAdapter.setItems(data.getSpecification());
        }
    }

    @Override
    public void showMessage(String message) {
        dismissProgress();
        showMessageDialog(message);
    }

    // Looks a view up once and keeps it by id for later calls.
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // A miss is looked up through the activity's delegate and stored only when found, so an id
        // with no view is searched again on every call and null is returned.
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view == null) {
                view = null;
            } else {
                map.put(id, view);
            }
        }
        return view;
    }

    public final void fetchComparison() {
        // Opened before the request so dismissProgress later has a dialog to check.
        dialogManager.getDialog(this);
        CompareProductViewModel viewModel = mViewModel;
        // Both current ids go in the request; on first launch the second id is 0.
        CompareProductRequest request = new CompareProductRequest(firstProductId, secondProductId);
        // The call is asynchronous; the callback is built from the view model, whose view field
        // onCreate sets to this activity before the first fetch.
        viewModel.apiService.compareProduct(request).enqueue(new CompareProductResponseCallback(viewModel));
    }

    @Override
    public void showNetworkError() {
        dismissProgress();
        String title = getString(R.string.no_active_connection);
        String message = getString(R.string.no_internet);
        showAlertDialog(title, message);
    }

    public void dismissProgress() {
        Dialog dialog = dialogManager.dialog;
        Boolean showing;
        if (dialog == null) {
            showing = null;
        } else {
            showing = dialog.isShowing();
        }
        // dismissProgress needs a dialog to exist: if dialogManager has none, showing is null and
        // requireNonNull throws, so it must run only after fetchComparison has opened one.
        Objects.requireNonNull(showing);
        if (showing) {
            Dialog shownDialog = dialogManager.dialog;
            Objects.requireNonNull(shownDialog);
            shownDialog.dismiss();
        }
    }

    /** A tap on a product's card: the product list opens to pick another product for that slot. */
    public final void setSelectionMode(boolean isFirst) {
        // Card taps go through here into the same picker used by the change buttons.
        openProductPicker(isFirst);
    }

    // Opens the product list; the request code tells which slot the picked product fills.
    public final void openProductPicker(boolean isFirst) {
        // Both branches build the same product-list intent for the current category; only the
        // request code differs, and onActivityResult uses it to choose the slot (25742 first,
        // 26076 second).
        if (isFirst) {
            ProductListActivity.Companion companion = ProductListActivity.Companion;
            Context applicationContext = getApplicationContext();
            long category = categoryId;
            startActivityForResult(companion.createIntent(applicationContext, 0L, "",
                    category, 0L, null, "", true, false), 25742);
        } else {
            ProductListActivity.Companion companion = ProductListActivity.Companion;
            Context applicationContext = getApplicationContext();
            long category = categoryId;
            startActivityForResult(companion.createIntent(applicationContext, 0L, "",
                    category, 0L, null, "", true, false), 26076);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two request codes differ, so at most one branch runs; a result without a productId
        // extra stores 0 and the slot then shows as empty after the refetch.
        if (requestCode == 25742 && resultCode == RESULT_OK && data != null) {
            firstProductId = data.getLongExtra("productId", 0L);
            fetchComparison();
        }
        if (requestCode == 26076 && resultCode == RESULT_OK && data != null) {
            secondProductId = data.getLongExtra("productId", 0L);
            fetchComparison();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_product);
        // Missing extras give 0, and the first fetch below still runs with that value.
        firstProductId = getIntent().getLongExtra("firstProductId", 0L);
        categoryId = getIntent().getLongExtra("categoryId", 0L);
        ((AppCompatTextView) findCachedViewById(R.id.tv_toolbarTitle)).setText(getString(R.string.lbl_compare));
        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new CompareProductCloseListener(this));
        mAdapter = new CompareProductAdapter(this);
        RecyclerView rvCompare = (RecyclerView) findCachedViewById(R.id.rvCompare);
        rvCompare.setAdapter(mAdapter);
        // Rows stack vertically with a divider between each pair.
        rvCompare.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        Context applicationContext = getApplicationContext();
        rvCompare.addItemDecoration(new DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL));
        // The view must be set before fetchComparison below, since the request's callback is built
        // from this view model.
        CompareProductViewModel viewModel = mViewModel = new ViewModelProvider(this).get(CompareProductViewModel.class);
        viewModel.view = this;
        ((MaterialButton) findCachedViewById(R.id.btnSecondChange))
                .setOnClickListener(new CompareDisableClickListener(this));
        ((MaterialButton) findCachedViewById(R.id.btnFirstChange))
                .setOnClickListener(new CompareEnableClickListener(this));
        ((MaterialCardView) findCachedViewById(R.id.cardFirstPhone))
                .setOnClickListener(new CompareProductEnableClickListener(this));
        ((MaterialCardView) findCachedViewById(R.id.cardSecondPhone))
                .setOnClickListener(new CompareProductDisableClickListener(this));
        ((MaterialButton) findCachedViewById(R.id.btn_compare_second_product))
                .setOnClickListener(new CompareProductCancelListener(this));
        ((MaterialButton) findCachedViewById(R.id.btn_compare_first_product))
                .setOnClickListener(new CompareProductEnableCheckClickListener(this));
        ((MaterialButton) findCachedViewById(R.id.btnFirstRemove))
                .setOnClickListener(new CompareProductClearListener(this));
        ((MaterialButton) findCachedViewById(R.id.btnSecondRemove))
                .setOnClickListener(new CompareResetClickListener(this));
        // Loads the comparison for the intent's first product and an empty second slot; the screen
        // view is logged after the request is only enqueued.
        fetchComparison();
        logScreenView("Compare Product", this);
    }

    @Override
    public void showError(String message, int code) {
        dismissProgress();
        showAlertDialog(message);
        // After an error the first slot is reset to the id from the launching intent, dropping any
        // first product picked since; the second id is left as it was.
        firstProductId = getIntent().getLongExtra("firstProductId", 0L);
    }
}
