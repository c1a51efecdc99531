/*
 * On click, closes the home screen's navigation drawer and then asks the activity to change the
 * app language to the code "my".
 */
package app.ui.listeners;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OpenMyAccountClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    @Override
    public void onClick(View view) {
        HomeActivity.IntentFactory companion = HomeActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((DrawerLayout)activity.getCachedView(R.id.drawer_layout)).closeDrawer(Gravity.START);
        // The drawer is closed at its START edge first, then the language change is applied
        // through the activity.
        activity.changeLanguage("my");
    }

    public OpenMyAccountClickListener(HomeActivity activity) {
        this.activity = activity;
    }
}
