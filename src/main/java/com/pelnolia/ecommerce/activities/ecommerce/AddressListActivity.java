/*
 * Shows the user's delivery addresses and lets them be edited, deleted, set as default or added.
 * Requests go through DeliveryAddressApiViewModel, which holds the API service; this activity
 * registers itself with setView, and the DeliveryAddressCallback methods below handle the results.
 * Each load opens a progress dialog through progressHelper, and the result handlers close it with
 * dismissProgress. onResume resets page to 1 and reloads, so the list is fetched again on each
 * return to the screen, including after an address is edited in AddNewAddressActivity.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.DeliveryAddressVO;
import com.pelnolia.ecommerce.network.request.ecommerce.SetDefaultAddressRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.DeleteAddressResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.DeliveryAddressResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.SaveUpdateAddressResponse;
import com.pelnolia.ecommerce.network.response.ecommerce.UpdateDeliveryDetailAddressResponse;

import app.ui.adapters.BaseRecyclerAdapter;
import app.ui.adapter.AddressAdapter;
import app.base.BaseActivity;
import app.ui.listeners.AddAddressClickListener;
import app.ui.listeners.AddressListCloseClickListener;
import app.ui.listeners.AddressSwipeCallback;
import app.ui.listeners.DeleteAddressAction;
import app.ecommerce.callback.DeliveryAddressCallback;
import app.ui.dialog.ConfirmationDialog;
import app.ecommerce.listener.DeliveryAddressListener;
import app.ui.LoadingDialog;
import app.ui.ScrollPositionFinder;
import app.network.callback.SetDefaultAddressCallback;
import app.network.callback.DeliveryAddressListCallback;
import app.network.callback.DeliveryAddressApiViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class AddressListActivity extends BaseActivity implements DeliveryAddressListener, DeliveryAddressCallback {
    public static final int emptyId = 0;
    /**
     * Created in onCreate; every method that uses it throws if it is still unset.
     */
    public DeliveryAddressApiViewModel viewModel;
    /**
     * Created in onCreate with this activity passed twice; onDeliveryAddress replaces or appends
     * its items.
     */
    public AddressAdapter adapter;
    /**
     * Built once in onCreate; confirming it runs a DeleteAddressAction bound to this activity.
     */
    public ConfirmationDialog deleteDialog;
    public DeliveryAddressVO selectedAddress;
    /**
     * Built in onCreate from the list and its layout manager; the scroll listener reads visible
     * positions from it and throws if it is unset.
     */
    public ScrollPositionFinder positionHelper;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Mirrors the adapter's items: replaced by page 1 results and extended by later pages.
     */
    public List<DeliveryAddressVO> addresses = new ArrayList<>();
    /**
     * loadAddresses and onSetDefaultAddress call getDialog before each request; dismissProgress
     * closes the dialog held here.
     */
    public final LoadingDialog progressHelper = new LoadingDialog();
    /**
     * Stays false: the call takes no page, so page 1 holds every address and scrolling loads
     * nothing more.
     */
    public Boolean hasMore = Boolean.FALSE;
    /**
     * Page to load next; reset to 1 in onCreate, in onResume and after a deletion, and raised only
     * by the scroll listener.
     */
    public int page = 1;

    // Loads the next page once the list has been scrolled to its last item, while hasMore is set;
    // page 1 holds every address and leaves it unset.
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            ScrollPositionFinder helper = AddressListActivity.this.positionHelper;
            if (helper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recyclerViewPositionHelper");
                throw null;
            }
            int firstVisible = helper.findFirstVisibleItemPosition();
            int firstCompletelyVisible = helper.findFirstCompletelyVisibleItemPosition();
            // Is 0 when the first item is fully visible, meaning the list is at its top, and a
            // load then never starts. For example, three addresses that all fit on screen give
            // first 0 and first complete 0, so nothing loads even though the last item is visible.
            int hasScrolled = firstVisible == 0 && firstCompletelyVisible == 0 ? 0 : 1;
            int lastVisible = helper.findLastVisibleItemPosition();
            int lastCompletelyVisible = helper.findLastCompletelyVisibleItemPosition();
            RecyclerView.Adapter<?> listAdapter = ((RecyclerView) AddressListActivity.this.getCachedView(R.id.rvAddresses))
                    .getAdapter();
            Intrinsics.checkNotNull(listAdapter);
            // Index of the last item: with 5 addresses it is 4, and a load needs both the last
            // visible and the last completely visible positions to equal 4.
            int lastIndex = listAdapter.getItemCount() - 1;
            if (lastCompletelyVisible == lastIndex && lastVisible == lastIndex && hasScrolled != 0) {
                Boolean more = AddressListActivity.this.hasMore;
                Intrinsics.checkNotNull(more);
                if (more) {
                    AddressListActivity activity = AddressListActivity.this;
                    // The page moves forward before loading, so that onDeliveryAddress appends the
                    // results rather than replacing the list.
                    activity.page++;
                    activity.loadAddresses();
                }
            }
        }
    };

    public View getCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.getDelegate().findViewById(id);
            if (view == null) {
                view = null;
            } else {
                cache.put(id, view);
            }
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_address_list);
        ((AppCompatTextView) this.getCachedView(R.id.tv_toolbarTitle)).setText(this.getString(R.string.add_new_address));
        ((Toolbar) this.getCachedView(R.id.toolbar)).setTitle("");
        ((Toolbar) this.getCachedView(R.id.toolbar)).setSubtitle("");
        // The toolbar title and subtitle are blanked and the action bar title is hidden, so only
        // tv_toolbarTitle shows a heading.
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        ((Toolbar) this.getCachedView(R.id.toolbar)).setNavigationOnClickListener(new AddressListCloseClickListener(this));
        // ViewModelProvider scopes the model to this activity, so the same instance comes back
        // after a configuration change; setView then points it at this activity.
        ViewModel providedModel = new ViewModelProvider(this).get(DeliveryAddressApiViewModel.class);
        Intrinsics.checkNotNullExpressionValue(providedModel, "ViewModelProvider(this).\u2026essViewModel::class.java)");
        (this.viewModel = (DeliveryAddressApiViewModel) providedModel).setView(this);
        this.adapter = new AddressAdapter(this, this);
        RecyclerView addressList = (RecyclerView) this.getCachedView(R.id.rvAddresses);
        AddressAdapter addressAdapter = this.adapter;
        if (addressAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }

        addressList.setAdapter(addressAdapter);
        this.getApplicationContext();
        addressList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        Context dividerContext = this.getApplicationContext();
        addressList.addItemDecoration(new DividerItemDecoration(dividerContext, DividerItemDecoration.VERTICAL));
        ((RecyclerView) this.getCachedView(R.id.rvAddresses)).addOnScrollListener(this.scrollListener);
        RecyclerView recyclerViewLayout = (RecyclerView) this.getCachedView(R.id.rvAddresses);
        Intrinsics.checkNotNullExpressionValue(recyclerViewLayout, "rvAddresses");
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) this.getCachedView(R.id.rvAddresses)).getLayoutManager();
        Intrinsics.checkNotNullParameter(recyclerViewLayout, "recyclerView");
        RecyclerView recyclerView = (RecyclerView) this.getCachedView(R.id.rvAddresses);
        Objects.requireNonNull(recyclerView, "Recycler View is null");
        // The helper is given the layout manager set above, so it must be created after
        // setLayoutManager; it is assigned within this same onCreate, after the scroll listener
        // was attached.
        ScrollPositionFinder helper = new ScrollPositionFinder(recyclerView, layoutManager);
        Intrinsics.checkNotNull(helper);
        this.positionHelper = helper;
        // onResume runs after onCreate and also sets page 1 and loads, so the first fetch happens
        // there.
        this.page = 1;
        String text = this.getString(R.string.str_delete_confirmation);
        DeleteAddressAction deleteAction = new DeleteAddressAction(this);
        this.deleteDialog = new ConfirmationDialog(text, true, null, deleteAction, 4);
        Context viewContext = this.getApplicationContext();
        View addressesView = this.getCachedView(R.id.rvAddresses);
        // Only the constructor's effect is used; no reference to the swipe callback is kept.
        new AddressSwipeCallback(this, viewContext, addressesView);
        this.getCachedView(R.id.btnAddNewAddress).setOnClickListener(new AddAddressClickListener(this));
        this.logScreenView("Address List", this);
    }

    /**
     * Opens the progress dialog, then enqueues the list request; the response arrives later,
     * outside this call, through a DeliveryAddressListCallback built around the view model.
     */
    public final void loadAddresses() {
        this.progressHelper.getDialog(this);
        DeliveryAddressApiViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }

        model.apiService.getDeliveryAddressList().enqueue(new DeliveryAddressListCallback(model));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading page 1 on every resume shows changes made in AddNewAddressActivity after an
        // edit.
        this.page = 1;
        this.loadAddresses();
    }

    @Override
    public void onSetDefaultAddress(DeliveryAddressVO item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.progressHelper.getDialog(this);
        DeliveryAddressApiViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }

        Long id = item.getId();
        // An address without an id is sent as id 0; for example, an item whose getId returns null
        // produces a request for 0.
        SetDefaultAddressRequest request = new SetDefaultAddressRequest(id == null ? 0L : id.longValue());
        Objects.requireNonNull(model);
        Intrinsics.checkNotNullParameter(request, "request");
        model.apiService.changeDeliveryAddress(request).enqueue(new SetDefaultAddressCallback(model));
    }

    @Override
    public void onAddressSelected(DeliveryAddressVO item) {
        Intrinsics.checkNotNullParameter(item, "item");
    }

    @Override
    public void onAddressDeleted(DeliveryAddressVO item) {
    }

    @Override
    public void onAddressEdit(DeliveryAddressVO item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The intent is built with the application context but started from this activity. The
        // address travels under the key DELIVERY_ADDRESS, which requires DeliveryAddressVO to be
        // Parcelable or Serializable.
        Context context = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, AddNewAddressActivity.class);
        intent.putExtra("DELIVERY_ADDRESS", item);
        this.startActivity(intent);
    }

    @Override
    public void onAddressUpdated(DeliveryAddressVO item, String updatedAddress) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(updatedAddress, "updatedAddress");
    }

    @Override
    public void onDeliveryAddress(String message, DeliveryAddressResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
        this.dismissProgress();

        // Later pages are appended both to addresses and to the adapter; an empty later page only
        // clears hasMore. Page 1, which holds every address, replaces both and clears hasMore; an
        // empty page 1 also clears the items shown.
        if (this.page > 1) {
            if (response.getDeliveryAddressList().size() == 0) {
                this.hasMore = Boolean.FALSE;
            } else {
                this.hasMore = Boolean.TRUE;
                this.addresses.addAll(response.getDeliveryAddressList());
                BaseRecyclerAdapter listAdapter = this.adapter;
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }

                listAdapter.addItems(response.getDeliveryAddressList());
            }
        } else {
            // This second dismissProgress does nothing once the dialog is closed, since
            // dismissProgress checks isShowing.
            this.dismissProgress();
            if (response.getDeliveryAddressList().size() == 0) {
                this.hasMore = Boolean.FALSE;
                this.addresses = response.getDeliveryAddressList();
                this.adapter.setItems(response.getDeliveryAddressList());
            } else {
                this.hasMore = Boolean.FALSE;
                this.addresses = response.getDeliveryAddressList();
                BaseRecyclerAdapter listAdapter = this.adapter;
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }

                listAdapter.setItems(response.getDeliveryAddressList());
            }
        }

    }

    @Override
    public void onAddressDeleted(String message, DeleteAddressResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
        // Closes the dialog, shows the server's message as a short toast, then fetches again from
        // page 1 so the deleted address disappears.
        this.dismissProgress();
        // After a deletion the list is fetched again from page 1.
        Toast.makeText(this.getApplicationContext(), response.getResponseMessage(), Toast.LENGTH_SHORT).show();
        this.page = 1;
        this.loadAddresses();
    }

    @Override
    public void onAddressSaved(String message, SaveUpdateAddressResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public void onDeliveryDetailUpdated(UpdateDeliveryDetailAddressResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    /**
     * Failures and errors close the progress dialog before showing their own dialog.
     */
    @Override
    public void onRequestFailed(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.dismissProgress();
        showMessageDialog(message);
    }

    @Override
    public void showError(String message, int errorCode) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.dismissProgress();
        showErrorDialog(message);
    }

    @Override
    public void showNetworkError() {
        this.dismissProgress();
        String text = this.getString(R.string.no_active_connection);
        Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.no_active_connection)");
        String details = this.getString(R.string.no_internet);
        Intrinsics.checkNotNullExpressionValue(details, "getString(R.string.no_internet)");
        // With no connection, a title and detail text from resources are shown instead of a server
        // message.
        showErrorDialog(text, details);
    }

    @Override
    public void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.dismissProgress();
        showMessageDialog(message);
    }

    /**
     * Requires an earlier getDialog call: if no dialog has been created, showing stays null and
     * checkNotNull throws; a dialog that is already closed is left alone.
     */
    public void dismissProgress() {
        Dialog dialog = this.progressHelper.dialog;
        Boolean showing;
        if (dialog == null) {
            showing = null;
        } else {
            showing = dialog.isShowing();
        }
        Intrinsics.checkNotNull(showing);
        if (showing) {
            Dialog shownDialog = this.progressHelper.dialog;
            Intrinsics.checkNotNull(shownDialog);
            shownDialog.dismiss();
        }

    }
}
