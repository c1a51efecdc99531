/*
 * Shows an error message and its stack frames as HTML in the service-detail web view. The frames
 * list is walked in order, and each frame is added as a line of text under the message.
 */
package app.ui.listeners;

import android.webkit.WebView;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.OurServiceDetailWebViewActivity;

import java.util.List;

import kotlin.text.StringsKt;

public final class ErrorDetailsWebViewRunnable implements Runnable {
    public final String message;
    public final List<StackTraceElement> exStackList;
    public final OurServiceDetailWebViewActivity activity;

    public ErrorDetailsWebViewRunnable(String message, List<StackTraceElement> exStackList, OurServiceDetailWebViewActivity activity) {
        this.message = message;
        this.exStackList = exStackList;
        this.activity = activity;
    }

    @Override
    public final void run() {
        StringBuilder builder = new StringBuilder();
        // The header text is appended before any frames, so an empty frame list still shows the
        // message and a bare "Stacktrace:" label.
        builder.append("Message: " + message + "\nStacktrace:\n");
        for (StackTraceElement elements : exStackList) {
            // trimIndent drops the blank first and last lines and the shared 24-space indent, so
            // each frame is appended as its own text followed by a newline.
            builder.append(StringsKt.trimIndent("\n                        " + elements
                    + "\n                        \n                        "));
        }
        ((WebView) activity.findCachedViewById(R.id.web_view))
                .loadData("<html><p><h4>" + builder + "</h4></p></html>", null, "UTF-8");
    }
}
