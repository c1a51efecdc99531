/*
 * Opens the application policy page from the home screen's navigation drawer. It closes the drawer
 * from the start edge first. It then launches WebViewActivity with the stored policy link as the
 * "url" extra and the application_policy string as the "title" extra.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pelnolia.ecommerce.R;
import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.activities.ecommerce.WebViewActivity;

import app.prefs.SessionStore;
import kotlin.jvm.internal.Intrinsics;

public final class PolicyClickListener implements View.OnClickListener {

    public final HomeActivity activity;

    public PolicyClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        HomeActivity.IntentFactory companion = HomeActivity.companion;

        Intrinsics.checkNotNullParameter(activity, "this$0");

        ((DrawerLayout) activity.getCachedView(R.id.drawer_layout)).closeDrawer(GravityCompat.START);

        SessionStore sessionStore = SessionStore.instance;
        // The link is read from SessionStore at click time; if it is null, the parameter check
        // below throws before any screen opens.
        String url = SessionStore.getApplicationPolicyLink();
        String str2 = activity.getString(R.string.application_policy);
        Intrinsics.checkNotNullExpressionValue(str2, "getString(R.string.application_policy)");

        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(str2, "title");

        Intent putExtra = new Intent(activity, WebViewActivity.class)
                .putExtra("url", url)
                .putExtra("title", str2);

        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(context, WebViewA\u2026.putExtra(\"title\", title)");

        // Started from the activity itself, so the new screen needs no new-task flag and stacks
        // above home.
        activity.startActivity(putExtra);
    }
}
