/*
 * Shows a web page in a WebView, with the toolbar title taken from the "title" extra. onCreate
 * installs ProgressChromeClient to drive the progress bar and WebViewReloadClient, enables
 * JavaScript, then posts LoadUrlRunnable with the "url" extra 500 ms later. Any exception during
 * this setup is handed, with its message and stack trace, to ErrorDetailsWebViewRunnable on the UI
 * thread.
 */
package com.pelnolia.ecommerce.activities.ecommerce;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.pelnolia.ecommerce.R;

import app.base.BaseActivity;
import app.ui.listeners.ServiceWebViewCloseClickListener;
import app.ui.listeners.ErrorDetailsWebViewRunnable;
import app.ui.listeners.LoadUrlRunnable;
import app.ui.listeners.WebViewReloadClient;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OurServiceDetailWebViewActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    // Caches looked-up views by id
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        ((AppCompatTextView) findCachedViewById(R.id.tv_toolbarTitle)).setText(getIntent().getStringExtra("title"));
        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new ServiceWebViewCloseClickListener(this));

        try {
            ((WebView) findCachedViewById(R.id.web_view)).setWebChromeClient(new ProgressChromeClient());
            ((WebView) findCachedViewById(R.id.web_view)).setWebViewClient(new WebViewReloadClient());
            ((WebView) findCachedViewById(R.id.web_view)).getSettings().setJavaScriptEnabled(true);

            String url = getIntent().getStringExtra("url");
            if (url == null) {
                // A missing "url" extra becomes an empty string, so LoadUrlRunnable never receives
                // null.
                url = "";
            }
            ((WebView) findCachedViewById(R.id.web_view)).postDelayed(new LoadUrlRunnable(this, url), 500L);
        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace array is turned into a list for ErrorDetailsWebViewRunnable; because
            // onCreate already runs on the UI thread, runOnUiThread executes it immediately.
            List<StackTraceElement> stackTrace = kotlin.collections.ArraysKt.toList(e.getStackTrace());
            String message = e.getMessage();
            runOnUiThread(new ErrorDetailsWebViewRunnable(message, stackTrace, this));
        }

        logScreenView("Our Service Web", this);
    }

    /**
     * Inner (non-static) class, so it can call the activity's findCachedViewById.
     */
    public final class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // The null check skips layouts that have no progress_bar view.
            if (findCachedViewById(R.id.progress_bar) != null) {
                ProgressBar progressBar = (ProgressBar) findCachedViewById(R.id.progress_bar);
                progressBar.setProgress(newProgress);

                // newProgress runs from 0 to 100; at 100 the int widens to exactly 100.0, so the
                // bar is hidden once the page finishes loading.
                if (progressBar.getProgress() == 100.0d) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

}
