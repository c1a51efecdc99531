/*
 * Runnable that loads a stored URL into the web view activity's cached web view. As a Runnable, it
 * can be posted to run later on the view's thread.
 */
package app.ui.listeners;

import android.webkit.WebView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewLoadUrlTask implements Runnable {
    public final WebViewActivity activity;
    public final String url;

    @Override
    public final void run() {
        int companion = WebViewActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Both the activity and the URL are null-checked before loadUrl, so a null URL throws here
        // instead of reaching the WebView.
        Intrinsics.checkNotNullParameter(url, "$strUrl");
        ((WebView) (activity.findCachedViewById(R.id.web_view))).loadUrl(url);
    }

    public WebViewLoadUrlTask(final WebViewActivity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }
}
