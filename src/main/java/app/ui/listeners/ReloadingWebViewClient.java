/*
 * WebViewClient that reloads a page each time it finishes loading with an empty title, using
 * Kotlin's case-sensitive StringsKt.equals for the comparison.
 */
package app.ui.listeners;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.text.StringsKt;

public final class ReloadingWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        CharSequence title = view == null ? null : view.getTitle();
        // A null view gives a null title, which does not equal "", so nothing reloads; a page
        // whose title stays empty reloads every time it finishes.
        if (StringsKt.equals((String) title, "", false) && view != null) {
            view.reload();
        }

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    }
}
