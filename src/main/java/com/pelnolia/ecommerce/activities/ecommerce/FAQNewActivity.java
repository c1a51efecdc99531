/*
 * Shows the FAQ list. onCreate sets the FaqsViewModel's view field to this activity, attaches a
 * FaqMainAdapter to the list, calls getDialog on the progress helper and enqueues one FAQ request
 * through the view model's apiService. onFaqs hands the returned list to the adapter, and the
 * failure handlers dismiss the dialog and show a message or alert. The request is sent only from
 * onCreate, so the list loads once per activity instance.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.FaqMainAdapter;
import app.base.BaseActivity;
import app.ui.listeners.FaqCloseClickListener;
import app.ui.LoadingDialog;
import app.network.callback.FaqsApiCallback;
import app.network.callback.FaqsViewModel;
import app.ecommerce.callback.FaqCallback;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.FAQMainVO;
import com.pelnolia.ecommerce.network.request.ecommerce.FAQsRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.FAQsResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class FAQNewActivity extends BaseActivity implements FaqCallback {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in onCreate before the request is sent; onFaqs throws an uninitialized-property
     * exception if it is null.
     */
    public FaqMainAdapter adapter;
    public final LoadingDialog progressDialogHelper = new LoadingDialog();
    /**
     * Obtained through ViewModelProvider in onCreate, which also sets its view field to this
     * activity.
     */
    public FaqsViewModel viewModel;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        hideProgress();
        showMessageDialog(message);
    }

    /**
     * Same as showMessage: the progress dialog is dismissed before the message dialog appears.
     */
    @Override
    public void onRequestFailed(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        hideProgress();
        showMessageDialog(message);
    }

    /**
     * The code argument is not used; only the message is shown in an alert.
     */
    @Override
    public void showError(String message, int code) {
        Intrinsics.checkNotNullParameter(message, "message");
        hideProgress();
        showAlertDialog(message);
    }

    /**
     * A null list in the response leaves the adapter's current items unchanged; otherwise setItems
     * receives the returned list.
     */
    @Override
    public void onFaqs(String message, FAQsResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
        this.hideProgress();
        if (response.getFaqList() != null) {
            FaqMainAdapter faqAdapter = this.adapter;
            if (faqAdapter != null) {
                List<FAQMainVO> faqList = response.getFaqList();
                faqAdapter.setItems(faqList == null ? new ArrayList<>() : faqList);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        }

    }

    /**
     * Shows the no-connection title and no-internet text from string resources after dismissing
     * the dialog.
     */
    @Override
    public void showNetworkError() {
        this.hideProgress();
        String title = this.getString(R.string.no_active_connection);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.no_active_connection)");
        String text = this.getString(R.string.no_internet);
        Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.no_internet)");
        showAlertDialog(title, text);
    }

    /**
     * Unlike the orders screen there is no loading flag to clear. It expects the helper's dialog
     * to exist, since checkNotNull throws on a null dialog; a dialog that is not showing is left
     * alone.
     */
    public void hideProgress() {
        Dialog dialog = this.progressDialogHelper.dialog;
        Boolean showing;
        if (dialog == null) {
            showing = null;
        } else {
            showing = dialog.isShowing();
        }

        Intrinsics.checkNotNull(showing);
        if (showing) {
            dialog = this.progressDialogHelper.dialog;
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
        }

    }

    /**
     * The view model's view is set and the adapter is attached to the list before the request is
     * enqueued, so both are in place by the time a handler runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_faq);
        this.logScreenView("FAQ", this);
        ((AppCompatTextView) this.findViewCached(R.id.tv_toolbarTitle)).setText(this.getString(R.string.faq));
        ((Toolbar) this.findViewCached(R.id.toolbar)).setNavigationOnClickListener(new FaqCloseClickListener(this));
        ViewModel model = (new ViewModelProvider(this)).get(FaqsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).…AQsViewModel::class.java)");
        FaqsViewModel faqsViewModel = (FaqsViewModel) model;
        Intrinsics.checkNotNullParameter(faqsViewModel, "<set-?>");
        this.viewModel = faqsViewModel;
        Intrinsics.checkNotNullParameter(this, "myView");
        faqsViewModel.view = this;
        FaqMainAdapter faqAdapter = new FaqMainAdapter(this);
        Intrinsics.checkNotNullParameter(faqAdapter, "<set-?>");
        this.adapter = faqAdapter;
        ((RecyclerView) this.findViewCached(R.id.rv_faq_main)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) this.findViewCached(R.id.rv_faq_main)).setHasFixedSize(true);
        RecyclerView faqRecycler = (RecyclerView) this.findViewCached(R.id.rv_faq_main);
        FaqMainAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            faqRecycler.setAdapter(currentAdapter);
            // Called just before the request; hideProgress works on the dialog this helper holds.
            this.progressDialogHelper.getDialog(this);
            // Built from fixed values, so each instance of this screen sends the same request.
            FAQsRequest request = new FAQsRequest(null, 1, null);
            request.setMember(1);
            FaqsViewModel currentViewModel = this.viewModel;
            if (currentViewModel != null) {
                Intrinsics.checkNotNullParameter(request, "request");
                // enqueue returns at once; the outcome arrives later through FaqsApiCallback,
                // which is given this view model.
                currentViewModel.apiService.faqsList(request).enqueue(new FaqsApiCallback(currentViewModel));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    /**
     * Per-id view cache: only found views are stored, so a null result is looked up again on the
     * next call.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.getDelegate().findViewById(id);
            if (view == null) {
                return null;
            }
            cache.put(id, view);
        }

        return view;
    }
}
