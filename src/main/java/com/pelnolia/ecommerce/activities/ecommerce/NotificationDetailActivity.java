/*
 * Shows one notification's detail: its title, its date, a swiping image banner and an HTML
 * description in a WebView. onCreate sets up the toolbar, the banner pager with its tab indicator
 * and the view model. Unless the notification id is 0, it shows the loading dialog and enqueues
 * the detail request. onNotificationDetail splits the image path into banner pages, restarts a
 * 3-second Timer for the banner, and wraps the description in a styled body before loading it. The
 * error callbacks dismiss the dialog and show a message. onDestroy cancels the timer so no banner
 * task outlives the activity.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnolia.ecommerce.ProOneApp;
import com.pelnolia.ecommerce.R;
import app.base.BaseActivity;
import app.ui.listeners.NotificationBannerAutoScroller;
import app.ui.listeners.NotificationRefreshTask;
import app.ui.listeners.NotificationPageChangeListener;
import app.ui.listeners.NotificationDetailCloseListener;
import app.ui.adapter.NotificationImagePagerAdapter;
import com.pelnolia.ecommerce.models.NotificationVO;
import com.pelnolia.ecommerce.network.request.ecommerce.EcommerceNotiDetailRequest;
import com.pelnolia.ecommerce.network.response.ecommerce.EcommerceNotiDetailResponse;
import app.ui.LoadingDialog;
import app.network.callback.NotiDetailCallback;
import app.network.callback.NotificationDetailViewModel;
import app.ecommerce.callback.NotificationDetailCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NotificationDetailActivity extends BaseActivity implements NotificationDetailCallback {
    public static final int defaultId = 0;

    /**
     * Maps a layout id to its View so findCachedView searches the view tree only once per found
     * id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Loading dialog shown in onCreate before the request; the response and error callbacks
     * dismiss it through hideProgressDialog.
     */
    public final LoadingDialog dialogHolder = new LoadingDialog();

    /**
     * Reads the notification id from the intent the first time it is needed, then reuses that
     * value; onCreate reads it twice.
     */
    public final Lazy notificationIdLazy;

    /**
     * Banner timer; onNotificationDetail replaces it on each response and onDestroy cancels it.
     */
    public Timer bannerTimer;

    public Handler bannerHandler;

    public Runnable bannerRunnable;

    public NotificationDetailViewModel viewModel;

    public NotificationImagePagerAdapter bannerAdapter;

    /**
     * Number of banner images in the latest response, for example 3 for the image path "a*b*c".
     */
    public int bannerCount;

    public int bannerIndex;

    public NotificationDetailActivity() {
        // Built in the constructor, but the function runs only on the first getValue call, by
        // which time the activity has its intent.
        this.notificationIdLazy = LazyKt.lazy(new Function0<Long>() {
            @Override
            public Long invoke() {
                Intent intent = NotificationDetailActivity.this.getIntent();
                Long notificationId;
                if (intent == null) {
                    notificationId = null;
                } else {
                    // A null intent gives null, and a missing extra gives -1.
                    notificationId = intent.getLongExtra("notificationId", -1L);
                }

                return notificationId;
            }
        });
    }

    @Override
    public void onNotificationDetail(String message, EcommerceNotiDetailResponse response) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(response, "response");
        this.hideProgressDialog();
        // Without a detail, the dialog is still dismissed but no views change.
        if (response.getNotificationDetail() != null) {
            NotificationVO notification = response.getNotificationDetail();
            ((AppCompatTextView) this.findCachedView(R.id.tv_notification_title)).setText(notification.getTitle());
            ((AppCompatTextView) this.findCachedView(R.id.tv_notification_date)).setText(notification.getCreatedDate());
            ArrayList imagePaths = new ArrayList();

            // Several banner images come as one "*"-separated path
            int bannerItemSize;
            List splitData;
            if (StringsKt.contains(String.valueOf(response.getNotificationDetail().getDetailImagePath()), "*", false)) {
                // Splitting "a.jpg*b.jpg" on "*" gives two paths, and each one becomes a banner
                // page in order.
                splitData = StringsKt.split(String.valueOf(response.getNotificationDetail().getDetailImagePath()), new String[]{"*"}, false, 0);
                bannerItemSize = splitData.size();

                for (int index = 0; index < bannerItemSize; ++index) {
                    imagePaths.add(splitData.get(index));
                }
            } else {
                // A path with no "*" becomes a single banner page.
                imagePaths.add(String.valueOf(response.getNotificationDetail().getDetailImagePath()));
            }

            if (imagePaths.size() > 0) {
                // bannerCount is set before the pager gets the new images, so it matches the list
                // the adapter is about to show.
                bannerCount = imagePaths.size();
                ((ViewPager) this.findCachedView(R.id.vpBanner)).setAdapter(this.bannerAdapter);
                bannerAdapter.images = imagePaths;
                bannerAdapter.notifyDataSetChanged();

                bannerHandler = new Handler();
                bannerRunnable = new NotificationBannerAutoScroller(this);

                // Cancels the previous timer before a new one replaces it, so only one timer
                // drives the banner.
                if (bannerTimer != null) {
                    bannerTimer.cancel();
                }
                bannerTimer = new Timer();
                // The timer first fires after 3 s and then every 3 s. Each response with a detail
                // starts a new Timer in place of the previous one.
                bannerTimer.schedule(new NotificationRefreshTask(this), 3000L, 3000L);

                ((ViewPager) this.findCachedView(R.id.vpBanner)).addOnPageChangeListener(new NotificationPageChangeListener(this));
            }

            // The WebView stays hidden unless the notification has a description.
            this.findCachedView(R.id.webView).setVisibility(View.GONE);
            if (notification.getDescription() != null) {
                WebView webView = (WebView) this.findCachedView(R.id.webView);
                String description = notification.getDescription();
                Intrinsics.checkNotNull(description);
                Intrinsics.checkNotNullParameter(description, "html");
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                String lowerCaseHtml = description.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCaseHtml, "this as java.lang.String).toLowerCase(locale)");
                boolean startBodyTag = false;
                // startBodyTag becomes true when the lower-cased HTML has no "<body>", meaning the
                // opening tag must be added.
                if (!StringsKt.contains(lowerCaseHtml, "<body>", false)) {
                    startBodyTag = true;
                }

                locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                lowerCaseHtml = description.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCaseHtml, "this as java.lang.String).toLowerCase(locale)");
                boolean endHtmlTag = false;
                // The check matches "</body" without the closing bracket, so any closing body tag
                // counts as present.
                if (!StringsKt.contains(lowerCaseHtml, "</body", false)) {
                    endHtmlTag = true;
                }

                ProOneApp app = ProOneApp.getInstance();
                Intrinsics.checkNotNullParameter(app, "context");
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);
                Intrinsics.checkNotNullExpressionValue(settings, "getDefaultSharedPreferences(context)");
                // English uses Poppins, other languages use Pyidaungsu
                String fontStyle;
                // A missing language_key preference defaults to "en", so the Poppins font is used.
                if (Intrinsics.areEqual(settings.getString("language_key", "en"), "en")) {
                    fontStyle = "@font-face {font-family: CustomFont;src: url(\"file:///android_res/font/poppins.ttf\")}body {font-family: CustomFont;font-size: 13px;color:black;}</style>";
                } else {
                    fontStyle = "@font-face {font-family: CustomFont;src: url(\"file:///android_res/font/pyidaungsu.ttf\")}body {font-family: CustomFont;font-size: 13px;color:black;}</style>";
                }

                // The style block comes first, then the description, wrapped in body tags only
                // where they were missing. For "<p>Hi</p>" the result is "<style
                // type=\"text/css\">@font-face ...</style><body><p>Hi</p></body>".
                String html = new StringBuilder("<style type=\"text/css\">" + fontStyle)
                        .append(!startBodyTag ? "" : "<body>").append(description).append(!endHtmlTag ? "" : "</body>").toString();
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                ((WebView) this.findCachedView(R.id.webView)).reload();
                this.findCachedView(R.id.webView).setVisibility(View.VISIBLE);
            }

        }
    }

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
     * Returns the cached View or finds it through the AppCompat delegate; a null result is not
     * cached, so callers that cast it would dereference null for a missing id.
     */
    public View findCachedView(int viewId){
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
     * Requires that dialogHolder has created its dialog; if it has not, isShowing stays null and
     * checkNotNull throws.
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
    public void showNetworkError(){
        this.hideProgressDialog();
        String title = this.getString(R.string.no_active_connection);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.no_active_connection)");
        String message = this.getString(R.string.no_internet);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.no_internet)");
        showAlertDialog(title, message);
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_notification_detail);
        ((AppCompatTextView) this.findCachedView(R.id.tv_toolbarTitle)).setText(this.getString(R.string.lbl_notification_detail));
        ((Toolbar) this.findCachedView(R.id.toolbar)).setNavigationOnClickListener(new NotificationDetailCloseListener(this));

        // The adapter is attached and the TabLayout is linked to the pager before any response
        // arrives, so the indicator follows the pages added later.
        bannerAdapter = new NotificationImagePagerAdapter(this);
        ((ViewPager)this.findCachedView(R.id.vpBanner)).setAdapter(bannerAdapter);
        ((TabLayout)this.findCachedView(R.id.tlBanner)).setupWithViewPager((ViewPager)this.findCachedView(R.id.vpBanner), true);

        ViewModel model = (new ViewModelProvider(this)).get(NotificationDetailViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).\u2026ailViewModel::class.java)");
        viewModel = (NotificationDetailViewModel) model;
        Intrinsics.checkNotNullParameter(this, "myView");
        // Registers the activity as the listener before the request is enqueued.
        viewModel.listener = this;

        Long notificationId = (Long) this.notificationIdLazy.getValue();
        // Only an id of exactly 0 skips loading. A missing extra (-1) or a null intent still sends
        // a request and shows the dialog.
        if (notificationId == null || notificationId.longValue() != 0L) {
            dialogHolder.showDialog(this);
            Long currentId;

            // A null id from a missing intent is sent as -1.
            EcommerceNotiDetailRequest request = new EcommerceNotiDetailRequest((currentId = (Long) this.notificationIdLazy.getValue()) == null ? -1L : currentId);
            NotificationDetailViewModel mViewModel = viewModel;
            if (mViewModel != null) {
                Intrinsics.checkNotNullParameter(request, "request");
                // Runs asynchronously; NotiDetailCallback receives the view model, which holds
                // this activity as its listener.
                mViewModel.api.notificationDetail(request).enqueue(new NotiDetailCallback(mViewModel));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
        }

        logScreenView("Notification Detail", this);
    }

    @Override
    public void showError(String message, int errorCode){
        Intrinsics.checkNotNullParameter(message, "message");
        hideProgressDialog();
        // Errors go to the alert dialog, and errorCode is not used.
        showAlertDialog(message);
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops its scheduled task, and clearing the field ensures it is not
        // cancelled twice.
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        super.onDestroy();
    }
}
