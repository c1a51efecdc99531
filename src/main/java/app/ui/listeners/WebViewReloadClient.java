/*
 * Reloads a web page once when it finishes loading with an empty title. A boolean flag limits this
 * to one retry per empty result, and the flag is cleared again whenever a page finishes with any
 * other title.
 */
package app.ui.listeners;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.text.StringsKt;

public final class WebViewReloadClient extends WebViewClient {
    /**
     * Set after the single retry, so a page that is still blank after the reload is not reloaded
     * again.
     */
    private boolean reloadedForEmptyTitle;
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // A page that finished with an empty title is loaded again once
        if (StringsKt.equals(webView == null ? null : webView.getTitle(), "", false) && webView != null) {
            if (!reloadedForEmptyTitle) {
                reloadedForEmptyTitle = true;
                webView.reload();
            }
        } else {
            // Any non-empty or null title ends the retry. For example, blank then blank gives one
            // reload, and blank, titled, blank gives two.
            reloadedForEmptyTitle = false;
        }
    }
}
