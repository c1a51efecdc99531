/*
 * Lists services in pages: onCreate wires a RecyclerView to ServiceAdapter and requests page 1
 * through RegisterViewModel, which answers through OurServiceListCallback. Each non-empty page
 * either replaces or extends the services list, depending on loadMode, and advances pageNo.
 * Tapping an item opens a web view for special services or a detail screen otherwise.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.ServiceVO;
import com.pelnolia.ecommerce.network.request.ecommerce.OurServiceListRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.OurServiceListResponse;

import app.base.BaseActivity;
import app.ui.listeners.ServicesScrollListener;
import app.ui.listeners.ServicesCloseClickListener;
import app.ui.adapter.ServiceAdapter;
import app.ecommerce.listener.ServiceListener;
import app.ui.LoadingDialog;
import app.network.callback.RegisterViewModel;
import app.ecommerce.callback.OurServiceListCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Serves as its own ServiceListener for item taps and its own OurServiceListCallback for page
 * results.
 */
public final class ServicesActivity extends BaseActivity implements ServiceListener, OurServiceListCallback {

    public static final int DEFAULT_INT;

    public RegisterViewModel mViewModel;
    public ServiceAdapter mAdapter;
    /**
     * The next page to request; it only grows after a non-empty response.
     */
    public int pageNo = 1;
    // 2 replaces the list, other values append to it
    public int loadMode = 2;
    /**
     * Null until the first non-empty page arrives in replace mode.
     */
    public List<ServiceVO> services;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        DEFAULT_INT = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_services);

        // This activity is passed twice: once as the context and once as the listener that
        // receives onServiceClick.
        mAdapter = new ServiceAdapter(this, this);

        ((AppCompatTextView) findCachedViewById(R.id.tv_toolbarTitle)).setText(getString(R.string.lbl_our_services));
        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new ServicesCloseClickListener(this));

        // setView registers this activity as the receiver for the view model's results before the
        // first request is sent.
        mViewModel = new ViewModelProvider(this).get(RegisterViewModel.class);
        mViewModel.setView(this);

        RecyclerView rvOurServices = (RecyclerView) findCachedViewById(R.id.rv_our_services);
        rvOurServices.setLayoutManager(new LinearLayoutManager(this));
        rvOurServices.setAdapter(mAdapter);
        rvOurServices.setHasFixedSize(true);
        ((RecyclerView) findCachedViewById(R.id.rv_our_services)).addOnScrollListener(
            new ServicesScrollListener(
                this
            )
        );
        // The first request goes out with pageNo 1 and loadMode 2, so its result replaces the
        // list.
        loadServiceList();
        logScreenView("Service List", this);
    }


    /**
     * Shows the progress dialog, then requests whatever page pageNo currently holds; the dialog
     * closes in whichever callback answers.
     */
    public final void loadServiceList() {
        progressHelper.showDialog(this);
        OurServiceListRequest req = new OurServiceListRequest();
        req.setPageNo(pageNo);
        mViewModel.getOurServiceList(req);
    }

    @Override
    public void onServiceClick(ServiceVO item) {
        Integer specialService = item.getSpecialService();
        // A value of 1 opens the service's link in a web view; any other value opens the detail
        // screen by id. Both screens receive the item's title.
        if (specialService.intValue() == 1) {
            String specialServiceLink = Objects.requireNonNull(item.getSpecialServiceLink());
            String title = Objects.requireNonNull(item.getTitle());
            startActivity(
                new Intent(this, OurServiceDetailWebViewActivity.class)
                    .putExtra("url", specialServiceLink)
                    .putExtra("title", title)
            );

        } else {
            Integer id = item.getId();
            String title = item.getTitle();
            startActivity(
                new Intent(this, OurServiceDetailOtherActivity.class)
                    .putExtra("id", id)
                    .putExtra("title", title)
            );

        }
    }

    @Override
    public void onOurServiceList(String message, OurServiceListResponse response) {
        dismissProgressDialog();

        // An empty page changes nothing, and pageNo stays the same, so the next load asks for that
        // page again.
        if (response.getOurServicesList().size() > 0) {
            if (loadMode == 2) {
                services = response.getOurServicesList();
                mAdapter.setItems(Objects.requireNonNull(services));
            } else {
                // In append mode with no list yet, nothing is stored; the adapter is still
                // notified.
                if (services != null) {
                    services.addAll(Objects.requireNonNull(response.getOurServicesList()));
                }
                mAdapter.notifyDataSetChanged();
            }

            // E.g. the first load asks for page 1 and gets 10 items, the list is set, and pageNo
            // becomes 2 for the next request.
            pageNo++;
        }
    }

    @Override
    public void onRequestFailed(String message) {
        dismissProgressDialog();
        showMessageDialog(message);
    }

    @Override
    public void showNetworkError() {
        dismissProgressDialog();

        showErrorDialog(
            getString(R.string.no_active_connection),
            getString(R.string.no_internet)
        );
    }

    @Override
    public void showError(String message, int i) {
        // Like the other failure callbacks, closes the progress dialog first; the int code is not
        // used here.
        dismissProgressDialog();
        showErrorDialog(message);
    }

    /**
     * Returns the view for id, caching hits in viewCache; absent ids are not cached and return
     * null.
     */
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

    public final LoadingDialog progressHelper = new LoadingDialog();

    public void dismissProgressDialog() {
        // Dismisses only when showing, so it is harmless when no request is running.
        if (progressHelper.dialog.isShowing()) {
            progressHelper.dialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        dismissProgressDialog();
        showMessageDialog(message);
    }
}
