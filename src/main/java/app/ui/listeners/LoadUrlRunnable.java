/*
 * Loads a fixed URL into the web_view WebView of the service-detail web screen when run; wrapping
 * the call in a Runnable lets it be posted to a handler or the UI thread, where WebView calls must
 * happen.
 */
package app.ui.listeners;

import android.webkit.WebView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.OurServiceDetailWebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoadUrlRunnable implements Runnable {

    public final OurServiceDetailWebViewActivity activity;
    /**
     * Captured at construction, so every run loads the same address.
     */
    public final String url;

    public LoadUrlRunnable(OurServiceDetailWebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {

        int index = OurServiceDetailWebViewActivity.DEFAULT_INDEX;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(url, "$strUrl");

        ((WebView)activity.findCachedViewById(R.id.web_view)).loadUrl(url);
    }
}
