/*
 * Shows a member-service screen whose banner pager and two vertical lists are filled from values
 * built in code rather than from a network reply. onCreate inflates the layout, binds the view
 * model to this activity and links the banner ViewPager to its tab strip. getBanner then loads
 * three banner entries and starts a Timer that ticks every 3000 ms, and the header and body lists
 * each receive a fresh copy of the same three service items. Views are fetched through
 * findCachedViewById, which memoizes them once setContentView has run. The callback methods
 * dismiss the loading dialog before updating text or showing a dialog, and onDestroy cancels the
 * timer.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.models.ecommerce.OurServiceBannerVO;
import com.pelnolia.ecommerce.models.ecommerce.OurServiceDetailItemVO;
import com.pelnolia.ecommerce.models.ecommerce.OurServiceDetailVO;
import com.pelnolia.ecommerce.network.response.ecommerce.OurServiceDetailResponse;

import app.base.BaseActivity;
import app.ui.listeners.ServiceDetailCloseClickListener;
import app.ui.listeners.OurServiceDetailBannerRunnable;
import app.ui.listeners.OurServicePostTask;
import app.ui.listeners.OurServicePageChangeListener;
import app.ui.adapter.BannerPagerAdapter;
import app.ui.adapter.ServiceDetailAdapter;
import app.ui.LoadingDialog;
import app.network.callback.ServiceDetailViewModel;
import app.ecommerce.callback.OurServiceDetailCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public final class OurServiceDetailActivity extends BaseActivity implements OurServiceDetailCallback {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Views found by findCachedViewById, keyed by resource id; only non-null lookups are stored
     * here.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public ServiceDetailViewModel mViewModel;
    public final LoadingDialog dialogHelper = new LoadingDialog();
    public BannerPagerAdapter mBannerAdapter;
    public ServiceDetailAdapter mHeaderAdapter;
    public ServiceDetailAdapter mBodyAdapter;
    public Handler handler;
    public Runnable bannerRunnable;
    public Timer bannerTimer;
    /**
     * Page index for the banner auto-advance, starting at the Java default 0; it is public because
     * the runnable, timer task and page listener all receive this activity and can reach its
     * fields.
     */
    public int currentBannerIndex;
    /**
     * Number of banner pages, set in getBanner from the list size (3 here).
     */
    public int bannerCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_service_detail);
        ((AppCompatTextView) findCachedViewById(R.id.tv_toolbarTitle)).setText(getString(R.string.lbl_member_service));

        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new ServiceDetailCloseClickListener(this));

        //Configure ViewModel
        mViewModel = new ViewModelProvider(this).get(ServiceDetailViewModel.class);
        // ViewModelProvider hands back the same view model after a configuration change, so view
        // is reassigned to each new activity instance and must be set before any callback can
        // reach this activity.
        mViewModel.view = this;

        //Configure Adapter
        mBannerAdapter = new BannerPagerAdapter(this);
        ((ViewPager) findCachedViewById(R.id.vpBanner)).setAdapter(getMBannerAdapter());
        ((TabLayout) findCachedViewById(R.id.tlBanner)).setupWithViewPager((ViewPager) findCachedViewById(R.id.vpBanner));
        // Runs after the pager is linked to the tab strip, so the tab indicators follow the three
        // pages once notifyDataSetChanged is called inside getBanner.
        getBanner();

        mHeaderAdapter = new ServiceDetailAdapter(this);
        mBodyAdapter = new ServiceDetailAdapter(this);

        ((RecyclerView) findCachedViewById(R.id.rv_ourservice_header)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) findCachedViewById(R.id.rv_ourservice_body)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        ((RecyclerView) findCachedViewById(R.id.rv_ourservice_header)).setHasFixedSize(true);
        ((RecyclerView) findCachedViewById(R.id.rv_ourservice_body)).setHasFixedSize(true);

        ((RecyclerView) findCachedViewById(R.id.rv_ourservice_header)).setAdapter(mHeaderAdapter);
        ((RecyclerView) findCachedViewById(R.id.rv_ourservice_body)).setAdapter(mBodyAdapter);

        // getServiceItems builds a new list on every call, so the header and body adapters hold
        // separate lists with equal content.
        mHeaderAdapter.setItems(getServiceItems());
        mBodyAdapter.setItems(getServiceItems());

        logScreenView("Service Detail", this);
    }

    private void getBanner() {
        // One OurServiceBannerVO instance with id 1 is added three times, so all three pages share
        // that single object and a change to it shows on every page.
        ArrayList<OurServiceBannerVO> urls = new ArrayList<OurServiceBannerVO>();
        OurServiceBannerVO url = new OurServiceBannerVO();
        url.setId(1);
        urls.add(url);
        urls.add(url);
        urls.add(url);

        bannerCount = urls.size(); // 3

        //Add Data to Adapter
        ((ViewPager) findCachedViewById(R.id.vpBanner)).setAdapter(getMBannerAdapter());
        // The list is assigned straight to the adapter's field, so the notifyDataSetChanged call
        // that follows is what makes the pager and its tabs redraw with three pages.
        BannerPagerAdapter adapter = getMBannerAdapter();
        adapter.banners = urls;
        adapter.notifyDataSetChanged();

        //Countdown Banner Data
        handler = new Handler();
        // handler and bannerRunnable are created before the timer starts, so both exist when its
        // first tick runs 3000 ms later; new Handler() binds to the thread running onCreate, the
        // main thread.
        bannerRunnable = new OurServiceDetailBannerRunnable(this);
        bannerTimer = new Timer();
        // java.util.Timer runs the task on its own background thread: first after 3000 ms, then
        // every 3000 ms until onDestroy cancels it.
        bannerTimer.schedule(new OurServicePostTask(this), 3000, 3000);

        //Move to Another Page
        ((ViewPager) findCachedViewById(R.id.vpBanner)).addOnPageChangeListener(new OurServicePageChangeListener(OurServiceDetailActivity.this));
    }

    // Caches looked-up views by id
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // A miss is not cached, so a lookup made before setContentView returns null and is retried
        // on the next call; a hit is stored, e.g. the first vpBanner lookup queries the delegate
        // and the later ones in getBanner read the map.
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    public final BannerPagerAdapter getMBannerAdapter() {
        return mBannerAdapter;
    }

    @Override
    public void onDestroy() {
        if (bannerTimer != null) {
            // Stops the repeating banner ticks so no further runs are scheduled once the activity
            // is destroyed.
            bannerTimer.cancel();
        }
        super.onDestroy();
    }

    public void dismissDialog() {
        Dialog dialog = dialogHelper.dialog;
        // When no dialog has been created, showing is null and Boolean.TRUE.equals returns false,
        // so nothing is dismissed and null is never unboxed.
        Boolean showing = dialog == null ? null : dialog.isShowing();
        if (Boolean.TRUE.equals(showing)) {
            dialogHelper.dialog.dismiss();
        }
    }

    /**
     * Builds a new list of three items on each call, with ids 1 to 3, each with its own drawable,
     * name and placeholder description.
     */
    public final List<OurServiceDetailItemVO> getServiceItems() {
        List<OurServiceDetailItemVO> items = new ArrayList<>();
        OurServiceDetailItemVO item = new OurServiceDetailItemVO();
        item.setId(1);
        item.setImg(R.drawable.ic_ourservice_user);
        item.setDesc("What is lorem ipsum lorem ipsum is simply dummy text of the priting and typesetting industry lorem ipsum has been the partnerWhat is lorem ipsum lorem ipsum is simply dummy text of the priting and typesetting industry lorem ipsum has been the partner");
        item.setName("Member Privileges");

        OurServiceDetailItemVO item2 = new OurServiceDetailItemVO();
        item2.setId(2);
        item2.setImg(R.drawable.ic_ourservice_card);
        item2.setDesc("What is lorem ipsum lorem ipsum is simply dummy text of the priting and typesetting industry lorem ipsum has been the partnerWhat is lorem ipsum lorem ipsum is simply dummy text of the priting and typesetting industry lorem ipsum has been the partner");
        item2.setName("What's Example Shop Member");

        OurServiceDetailItemVO item3 = new OurServiceDetailItemVO();
        item3.setId(3);
        item3.setImg(R.drawable.ic_ourservice_phone);
        item3.setDesc("What is lorem ipsum lorem ipsum is simply dummy text of the priting and typesetting industry lorem ipsum has been the partnerWhat is lorem ipsum lorem ipsum is simply dummy text of the priting and typesetting industry lorem ipsum has been the partner");
        item3.setName("Member Application");

        items.add(item);
        items.add(item2);
        items.add(item3);

        return items;
    }


    @Override
    public void onOurServiceDetail(String message, OurServiceDetailResponse response) {
        dismissDialog();

        // response itself must be non-null; when it carries no detail, the terms text view keeps
        // its current text.
        if(response.getOurServicesDetail() != null){
            OurServiceDetailVO detail = response.getOurServicesDetail();
            ((AppCompatTextView) findCachedViewById(R.id.tv_terms_condition)).setText(detail == null ? null : detail.getDescription());
        }
    }

    @Override
    public void showError(String msg, int errorCode) {
        // Each callback dismisses the loading dialog first so it is not left showing over the
        // error or message dialog.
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
