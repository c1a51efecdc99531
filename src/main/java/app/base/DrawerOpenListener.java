/*
 * Opens the main activity's navigation drawer from its start edge on click. The back-stack
 * listener installs it as the toolbar navigation handler whenever no fragments are stacked.
 */
package app.base;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.MainActivity;

import java.util.Objects;

public final class DrawerOpenListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((DrawerLayout) Objects.requireNonNull(activity.findCachedViewById(R.id.drawer_layout))).openDrawer(Gravity.START);

    }
}
