/*
 * Opens the product QR screen from the home screen on tap by starting ProductQrActivity with a
 * plain intent that carries no extras. The home activity is not finished, so it stays beneath in
 * the back stack.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.pelnolia.ecommerce.activities.ecommerce.HomeActivity;
import com.pelnolia.ecommerce.activities.ecommerce.ProductQrActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeQrClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeQrClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity.IntentFactory intentFactory = HomeActivity.companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(activity, "context");
        Intent intent = new Intent(activity, ProductQrActivity.class);
        activity.startActivity(intent);
    }
}
