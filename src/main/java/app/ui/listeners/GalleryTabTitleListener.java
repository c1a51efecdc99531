/*
 * Names the gallery's tabs as TabLayoutMediator configures them. Position 0 gets the photos label
 * and every other position gets the videos label, both taken from the application context's
 * strings.
 */
package app.ui.listeners;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.GalleryActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryTabTitleListener implements TabLayoutMediator.TabConfigurationStrategy {
    public final GalleryActivity activity;

    public GalleryTabTitleListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab it, int i) {
        int i2 = GalleryActivity.EMPTY_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(it, "tab");
        // Any index other than 0 gets the videos text, so tabs 1 and 2 would both read as videos.
        if (i == 0) {
            it.setText(activity.getApplicationContext().getString(R.string.lbl_photos));
        } else {
            it.setText(activity.getApplicationContext().getString(R.string.lbl_videos));
        }
    }
}
