/*
 * Shows a web page named in the intent. The title extra goes to the toolbar, and the url extra is
 * loaded after a 500 ms delay. ProgressChromeClient moves a progress bar until the page reaches
 * 100, then hides it. Any exception while setting up the WebView is printed, and its message and
 * stack frames are handed to ShowStackTraceTask on the UI thread.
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
import app.ui.listeners.ReloadingWebViewClient;
import app.ui.listeners.ShowStackTraceTask;
import app.ui.listeners.WebViewCloseListener;
import app.ui.listeners.WebViewLoadUrlTask;

import kotlin.collections.ArraysKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WebViewActivity extends BaseActivity {
    public static final int INITIAL_INDEX;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        INITIAL_INDEX = 0;
    }

    // Looks up a view by id and caches it for later calls.
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // Null results are not cached. ProgressChromeClient calls this on every progress update,
        // so after the first hit each call is a map lookup.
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
        ((Toolbar) findCachedViewById(R.id.toolbar)).setNavigationOnClickListener(new WebViewCloseListener(this));

        // Any exception thrown while configuring the WebView or posting the load is caught below,
        // so onCreate still logs the screen view.
        try {
            ((WebView) findCachedViewById(R.id.web_view)).setWebChromeClient(new ProgressChromeClient());
            ((WebView) findCachedViewById(R.id.web_view)).setWebViewClient(new ReloadingWebViewClient());
            ((WebView) findCachedViewById(R.id.web_view)).getSettings().setJavaScriptEnabled(true);

            String urlExtra = getIntent().getStringExtra("url");
            // A missing url extra becomes the empty string, which is still passed to
            // WebViewLoadUrlTask.
            String url = urlExtra == null ? "" : urlExtra;

            ((WebView) findCachedViewById(R.id.web_view)).postDelayed(new WebViewLoadUrlTask(this, url), 500L);
        } catch (Exception e) {
            e.printStackTrace();
            // The stack frames are copied into a List for ShowStackTraceTask; runOnUiThread runs
            // it at once when already on the main thread.
            List stackTrace = ArraysKt.toList(e.getStackTrace());
            String message = e.getMessage();
            runOnUiThread(new ShowStackTraceTask(message, stackTrace, this));
        }
        // getTitle() is the activity's own title, not the title extra shown in the toolbar.
        logScreenView("Web View For " + getTitle(), this);
    }

    public final class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            WebViewActivity activity = WebViewActivity.this;
            // newProgress runs from 0 to 100. Example: 40 sets the bar to 40; at 100 the bar is
            // set full and then hidden with GONE, and nothing here shows it again.
            if ((ProgressBar) activity.findCachedViewById(R.id.progress_bar) != null) {
                ProgressBar progressBar = (ProgressBar) activity.findCachedViewById(R.id.progress_bar);
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
                ProgressBar loadedBar = (ProgressBar) activity.findCachedViewById(R.id.progress_bar);
                if (loadedBar != null && loadedBar.getProgress() == 100) {
                    ProgressBar hiddenBar = (ProgressBar) activity.findCachedViewById(R.id.progress_bar);
                    if (hiddenBar != null) {
                        hiddenBar.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
