/*
 * Click listener that closes the gallery screen by calling finish on the GalleryActivity it holds.
 */
package app.ui.listeners;

import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.GalleryActivity;

public final class GalleryCloseListener implements View.OnClickListener {
    public final GalleryActivity activity;

    public GalleryCloseListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = GalleryActivity.EMPTY_VALUE;
        activity.finish();
    }
}
