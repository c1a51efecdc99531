/*
 * Toggles the branch search box on the shop location screen, using the activity's first-run flag
 * as the on/off state.
 */
package app.ui.listeners;

import android.view.View;


import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.ShopLocationActivity;

public final class ShopSearchToggleClickListener implements View.OnClickListener {
    public final ShopLocationActivity activity;

    @Override
    public final void onClick(View v) {
        // While the flag is true the box is shown, otherwise hidden. The flag is then flipped, so
        // clicks alternate show, hide, show, starting from true.
        if (activity.getFirstRun()) {
            activity.findViewById(R.id.et_search_branch).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.et_search_branch).setVisibility(View.GONE);
        }
        activity.setFirstRun(!activity.getFirstRun());
    }

    public ShopSearchToggleClickListener(ShopLocationActivity activity) {
        this.activity = activity;
    }
}
