/*
 * Close button handler for the web view screen. It checks the activity reference and then finishes
 * that activity.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.WebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewCloseListener implements View.OnClickListener {
    public final WebViewActivity activity;

    @Override
    public final void onClick(View view) {
        int companion = WebViewActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public WebViewCloseListener(final WebViewActivity activity) {
        this.activity = activity;
    }
}
