/*
 * Shows one service's detail: the id and title come from the launching Intent, a loading dialog is
 * shown and a detail request is sent through the view model. When onOurServiceDetail gets a reply
 * with detail, the image path is split on "*" into banner pages, a Timer repeating every 3000 ms
 * is (re)started, and the HTML description is rendered into the body text. findCachedViewById
 * memoizes view lookups, the error callbacks dismiss the dialog before showing a message, and
 * onDestroy cancels the timer and removes any queued banner runnable.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.OurServiceBannerVO;
import com.pelnolia.ecommerce.network.request.ecommerce.OurServiceDetailRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.OurServiceDetailResponse;

import app.base.BaseActivity;
import app.ui.listeners.OurServiceDetailOtherFinishClickListener;
import app.ui.listeners.OurServiceDetailOtherBannerRunnable;
import app.ui.listeners.OurServiceOtherPostTask;
import app.ui.listeners.OurServiceOtherBannerPageChangeListener;
import app.ui.adapter.BannerPagerAdapter;
import app.ui.LoadingDialog;
import app.network.callback.ServiceDetailRequestCallback;
import app.network.callback.ServiceDetailViewModel;
import app.ecommerce.callback.OurServiceDetailCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import kotlin.text.StringsKt;

public final class OurServiceDetailOtherActivity extends BaseActivity implements OurServiceDetailCallback {

    public static final int DEFAULT_INDEX = 0;
    public final LoadingDialog dialogHelper = new LoadingDialog();
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public ServiceDetailViewModel mViewModel;
    public BannerPagerAdapter mBannerAdapter;
    public Timer bannerTimer;
    public Runnable bannerRunnable;
    public Handler handler;
    public int currentBannerIndex;
    public int bannerCount;
    /**
     * Service id from the "id" extra; 0 when the extra is absent.
     */
    public int serviceId;
    /**
     * Replaced in onCreate by the "title" extra, which is null when that extra is absent.
     */
    public String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_service_detail_other);

        serviceId = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");

        ((AppCompatTextView) findCachedViewById(R.id.tv_toolbarTitle)).setText(title);
        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new OurServiceDetailOtherFinishClickListener(this));

        //Configure ViewModel
        mViewModel = new ViewModelProvider(this).get(ServiceDetailViewModel.class);
        // Assigned before the request is enqueued, so view is already set when the callback
        // holding mViewModel runs.
        mViewModel.view = this;

        //Banner Adapter
        mBannerAdapter = new BannerPagerAdapter(this);
        ((ViewPager) findCachedViewById(R.id.vpBanner)).setAdapter(getMBannerAdapter());
        ((TabLayout) findCachedViewById(R.id.tlBanner)).setupWithViewPager((ViewPager) findCachedViewById(R.id.vpBanner));

        //Show ProgressBar
        dialogHelper.getDialog(this);

        //Call API
        OurServiceDetailRequest request = new OurServiceDetailRequest();
        request.setOurServicesId(serviceId);
        // enqueue returns at once, so onCreate goes on to logScreenView without waiting for the
        // reply.
        mViewModel.api.getOurServiceDetail(request).enqueue(new ServiceDetailRequestCallback(mViewModel));

        logScreenView("Service Detail", this);
    }

    @Override
    public void onOurServiceDetail(String message, OurServiceDetailResponse response) {
        dismissDialog();

        Log.e("SERVICE_DETAIL", new Gson().toJson(response.getOurServicesDetail()));

        if (response.getOurServicesDetail() != null) {
            ArrayList<OurServiceBannerVO> banners = new ArrayList<>();

            // String.valueOf turns a null path into "null", which has no "*", so a null path takes
            // the else branch and becomes a single banner with a null image path.
            if (String.valueOf(response.getOurServicesDetail().getImagePath()).contains("*")) {
                // Limit 0 means no limit, and empty pieces are kept: "a.jpg*b.jpg" gives two
                // banners, while "a.jpg*" gives "a.jpg" plus an empty string, so bannerCount is 2.
                List<String> bannerList = StringsKt.split(String.valueOf(response.getOurServicesDetail().getImagePath()), new String[]{"*"}, false, 0);

                for (String banner : bannerList) {
                    OurServiceBannerVO bannerData = new OurServiceBannerVO();
                    bannerData.setImagePath(banner);
                    banners.add(bannerData);
                }
            } else {
                OurServiceBannerVO bannerData = new OurServiceBannerVO();
                bannerData.setImagePath(response.getOurServicesDetail().getImagePath());
                banners.add(bannerData);
            }

            bannerCount = banners.size();

            //Banner Setup
            ((ViewPager) findCachedViewById(R.id.vpBanner)).setAdapter(getMBannerAdapter());
            BannerPagerAdapter adapter = getMBannerAdapter();
            adapter.banners = banners;
            adapter.notifyDataSetChanged();

            //Countdown Banner Data
            handler = new Handler();
            bannerRunnable = new OurServiceDetailOtherBannerRunnable(this);
            // A second reply would otherwise leave the earlier timer ticking alongside the new
            // one; cancelling it keeps a single 3000 ms schedule.
            if (bannerTimer != null) {
                bannerTimer.cancel();
            }
            bannerTimer = new Timer();
            bannerTimer.schedule(new OurServiceOtherPostTask(OurServiceDetailOtherActivity.this), 3000, 3000);

            //Move to Another Page
            ((ViewPager) findCachedViewById(R.id.vpBanner)).addOnPageChangeListener(new OurServiceOtherBannerPageChangeListener(OurServiceDetailOtherActivity.this));

            // Falls back to an empty string so Html.fromHtml never receives null; the overload
            // taking flags exists only from API 24 (N), so older devices use the single-argument
            // form.
            String description = response.getOurServicesDetail().getDescription() != null ? response.getOurServicesDetail().getDescription() : "";
            ((AppCompatTextView) findCachedViewById(R.id.tv_body)).setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(description));
        }
    }

    // Caches looked-up views by id
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // Only non-null results are cached; a miss queries the delegate again on the next call.
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // The timer and handler exist only after a reply with detail has arrived, hence the null
        // checks; cancelling stops further ticks, and removeCallbacks drops a bannerRunnable that
        // was posted but has not run yet.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        if (handler != null && bannerRunnable != null) {
            handler.removeCallbacks(bannerRunnable);
        }
        super.onDestroy();
    }

    public final BannerPagerAdapter getMBannerAdapter() {
        return mBannerAdapter;
    }

    public void dismissDialog() {
        Dialog dialog = dialogHelper.dialog;
        Boolean showing = dialog == null ? null : dialog.isShowing();
        if (showing) {
            dialogHelper.dialog.dismiss();
        }
    }

    @Override
    public void showError(String msg, int errorCode) {
        dismissDialog();
        showErrorDialog(msg);
    }

    @Override
    public void showNetworkError() {
        dismissDialog();
        showErrorDialog(getString(R.string.no_active_connection), getString(R.string.no_internet));
    }

    @Override
    public void showMessage(String msg) {
        dismissDialog();
        showMessageDialog(msg);
    }

    @Override
    public void onRequestFailed(String msg) {
        dismissDialog();
        showMessageDialog(msg);
    }

}
