/*
 * Runnable that shows an error in the web view activity. It builds text from the message and each
 * stack trace array, then loads that text into the web view as a small HTML page.
 */
package app.ui.listeners;

import android.webkit.WebView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.WebViewActivity;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ShowStackTraceTask implements Runnable {
    public final String message;
    public final List stackTraceList;
    public final WebViewActivity activity;

    @Override
    public final void run() {

        int companion = WebViewActivity.INITIAL_INDEX;

        Intrinsics.checkNotNullParameter(stackTraceList, "$exStackList");
        Intrinsics.checkNotNullParameter(activity, "this$0");

        StringBuilder builder = new StringBuilder();
        builder.append("Message: " + message + "\nStacktrace:\n");

        // The raw list is cast on iteration, so any entry that is not a StackTraceElement array
        // throws ClassCastException here.
        for (StackTraceElement[] element : (List<StackTraceElement[]>) stackTraceList) {
            // trimIndent drops the blank first and last lines and the shared indent, leaving the
            // array text plus one newline, for example "[A.run(A.java:5)]\n".
            String trimIndent = StringsKt.trimIndent("\n                        " + Arrays.toString(element)
                    + "\n                        \n                        ");
            builder.append(trimIndent);
        }

        WebView webView = (WebView) activity.findCachedViewById(R.id.web_view);
        // A null MIME type makes the WebView default to text/html. HTML renders the newlines as
        // spaces.
        webView.loadData("<html><p><h4>" + builder + "</h4></p></html>", (String) null, "UTF-8");
    }

    public ShowStackTraceTask(final String message, final List stackTraceList, final WebViewActivity activity) {
        this.message = message;
        this.stackTraceList = stackTraceList;
        this.activity = activity;
    }
}
