/*
 * Close-button handler that keeps the OurServiceDetailWebViewActivity it was built with. Each
 * click ends that activity and sends no result back.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.OurServiceDetailWebViewActivity;

public final class ServiceWebViewCloseClickListener implements View.OnClickListener {
    public final OurServiceDetailWebViewActivity activity;

    public ServiceWebViewCloseClickListener(OurServiceDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Closes the web view screen and returns to whatever launched it.
        activity.finish();
    }
}
