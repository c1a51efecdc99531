/*
 * Toolbar navigation handler installed while fragments are on the back stack. A tap runs the
 * activity's back handling, which pops the top fragment under default behaviour.
 */
package app.base;

import android.view.View;

import com.pelnolia.ecommerce.activities.MainActivity;

public final class NavigateBackListener implements View.OnClickListener {
    public final MainActivity activity;

    public NavigateBackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
